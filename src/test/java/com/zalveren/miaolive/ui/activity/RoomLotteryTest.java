/*
 * Runs a lottery with two sessions at once. A BaseSocket logged in as Alice enters her room and
 * starts a coin lottery, while Dave (10004) uses the app. Dave opens the lottery from the room
 * banner and joins it through the join dialog. The test checks both the backend's joiner list and
 * the client's LotteryDrawManager model. After the lottery's ten seconds, the test waits for the
 * draw dialog and checks that Dave is listed and paid the prize.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.databinding.LotteryJoinBinding;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.drawlottery.LotteryDrawManager;
import com.zalveren.server.BackendState;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

/**
 * A lottery Alice starts shows in her room's banner; a viewer joins it from there by saying its words, and
 * when its time is up the room shows the draw with the viewer as winner.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomLotteryTest {

    /**
     * Shared backend, read for lotteries and coins.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    @Test
    public void aViewerJoinsTheAnchorsLotteryFromTheBannerAndWinsTheDraw() throws Exception {
        // Alice's own session (a second room-server connection) is in her room before the viewer logs in.
        Constructor<BaseSocket> make = BaseSocket.class.getDeclaredConstructor();
        make.setAccessible(true);
        // getDeclaredConstructor with setAccessible lets the test build its own BaseSocket
        // instance, whatever the constructor's access.
        BaseSocket alice = make.newInstance();
        // Login, then startServer, then enterRoom. Alice must be connected and in room 20001
        // before she can send the lottery.
        alice.login("alice", "alice123", 0);
        alice.startServer();
        alice.enterRoom(20001, 1, 0, ""); // the room server runs one command after another

        // Dave enters after Alice, so he is in the room when her lottery is sent.
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);
        View top = HomeTestSupport.topLayer(room);

        // A coin lottery in her room (range 1) of 10 coins for whoever says "I'm in" (condition 1) within ten seconds.
        alice.sendMsg(20800, 10001, 1, 1, 0, 1, 10, 1, 0, 0, 10, 0, new StringField("Lucky coins", 64), new StringField("I'm in", 64));
        // The banner's pager keeps its pages in its first child.
        ViewGroup pages = (ViewGroup) ((ViewGroup) top.findViewById(R.id.lottery_banner).findViewById(R.id.viewpage)).getChildAt(0);
        await("the lottery in the banner", () -> pages.getChildCount() > 0 && pages.getChildAt(0).hasOnClickListeners());
        HomeTestSupport.click(pages.getChildAt(0));
        await("the join dialog", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "JoinLotteryDialogFragment") != null);
        LotteryJoinBinding join = DataBindingUtil.getBinding(HomeTestSupport.dialog(room.getSupportFragmentManager(), "JoinLotteryDialogFragment").getView());

        HomeTestSupport.click(join.joinButton);

        // Lotteries from other tests may remain in the shared state, so the lottery is matched by
        // name as well as by Dave's id.
        await("Dave among the joiners", () -> {
            for (BackendState.Lottery l : state.lotteries()) {
                if ("Lucky coins".equals(l.name) && l.joiners.contains(10004)) return true;
            }
            return false;
        });
        // Separate from the backend: the client's own current lottery must also be marked as
        // joined.
        await("the banner's lottery marked joined", () -> {
            LotteryDrawModel current = LotteryDrawManager.getInstance().getCurrentLottery();
            return current != null && current.isJoin();
        });
        // Read after joining and before the draw, so the rise checked below is the prize alone.
        long daveBefore = state.coins(10004);

        // Appears only once the lottery's time is up, so this await spans the draw's countdown.
        await("the draw's result", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "DrawLotteryDialogFragment") != null);
        View result = HomeTestSupport.dialog(room.getSupportFragmentManager(), "DrawLotteryDialogFragment").getView();
        await("the winners listed", () -> HomeTestSupport.texts(result).contains("Dave"));
        assertTrue(HomeTestSupport.texts(result).contains("恭喜你中奖啦！"));
        // The prize in Alice's message is 10 coins, e.g. 50 before becomes 60.
        assertEquals(daveBefore + 10, state.coins(10004));
        // Takes Alice's extra session out of the room.
        alice.exitRoom(0);
    }
}
