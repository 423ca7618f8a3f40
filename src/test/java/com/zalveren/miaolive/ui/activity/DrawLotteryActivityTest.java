/*
 * Tests the anchor's lottery screen against the room server. anchorInRoom logs the socket in,
 * starts it and enters a room, and fill builds DrawLotteryActivity and types the name, count and
 * price. Each test then calls startDrawLottery with an interaction lottery model, or clicks the
 * other page's send button, and checks the server's BackendState. A started lottery is stored and
 * its prizes paid, and the screen closes. A missing name or an overlong anchor id sends nothing.
 * An over-budget lottery leaves the screen open with the server's error.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.DrawLottery;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.drawlottery.FiveHundredLotteryFragment;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The anchor starts a room lottery through the room server. */
@RunWith(RobolectricTestRunner.class)
public class DrawLotteryActivityTest {

    /**
     * The backend is started once for the class, so this state carries over between tests, and
     * counts are taken before each action rather than assumed.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    /** Logs the socket in and enters the anchor's room (commands run in order on the server). */
    private static void anchorInRoom(String account, String password, int idx, int roomId) {
        // The socket commands are queued, so login, start and enter run in this order on the
        // server.
        BaseSocket socket = BaseSocket.getInstance();
        socket.login(account, password, 0);
        socket.startServer();
        socket.enterRoom(roomId, 0, 0, "");
        // Also sets the app-side user to the same idx, so the activity acts as that anchor.
        LotteryScreensTest.loginAs(idx);
    }

    /**
     * Returns the activity with its three fields filled but nothing sent yet.
     */
    private static DrawLotteryActivity fill(String name, String count, String price) {
        DrawLotteryActivity activity = Robolectric.buildActivity(DrawLotteryActivity.class).setup().get();
        activity.getBinding().includeBinding.etDrawlotteryName.setText(name);
        activity.getBinding().includeBinding.etDrawlotteryNumber.setText(count);
        activity.getBinding().includeBinding.etDrawlotteryPrice.setText(price);
        return activity;
    }

    /**
     * The lottery model's type, condition, chat text and 60-unit duration are the same for every
     * test, so only the form fields differ between tests.
     */
    private static DrawLottery chatLottery() {
        DrawLottery model = new DrawLottery();
        model.type = DrawLottery.INTERACTION_LOTTERY;
        model.setCondition(1);
        model.setChatContent("hello");
        model.setLotteryDuration(60);
        return model;
    }

    @Test
    public void startingALotteryPaysThePrizesAndClosesTheScreen() {
        anchorInRoom("alice", "alice123", 10001, 20001);
        long before = state.coins(10001);
        // Counting first means the index of the new lottery is lotteries, whatever earlier tests
        // stored.
        int lotteries = state.lotteries().size();
        DrawLotteryActivity activity = fill("Chat lottery", "2", "10");

        activity.startDrawLottery(chatLottery());

        // The activity finishes only after the server accepts the lottery, so waiting on it also
        // waits for the reply.
        await("lottery started", activity::isFinishing);
        assertEquals(lotteries + 1, state.lotteries().size());
        assertEquals("Chat lottery", state.lotteries().get(lotteries).name);
        // Prizes are paid up front: 2 prizes × 10 coins each = 20 coins taken from the anchor.
        assertEquals(before - 20, state.coins(10001));
    }

    @Test
    public void aLotteryWithoutNameIsNotSent() {
        anchorInRoom("alice", "alice123", 10001, 20001);
        int lotteries = state.lotteries().size();
        DrawLotteryActivity activity = fill("", "2", "10");

        activity.startDrawLottery(chatLottery());

        assertEquals("Please enter the lottery name", ShadowToast.getTextOfLatestToast());
        // A null pending request shows that validation stopped the call before anything went to
        // the server.
        assertTrue(activity.getPending() == null);
        assertEquals(lotteries, state.lotteries().size());
    }

    @Test
    public void anAnchorIdTooLongForANumberIsNotSent() {
        anchorInRoom("alice", "alice123", 10001, 20001);
        int lotteries = state.lotteries().size();
        DrawLotteryActivity activity = Robolectric.buildActivity(DrawLotteryActivity.class).setup().visible().get();
        // The activity is made visible and its pager moved to the second page so that
        // FiveHundredLotteryFragment is created with a view to type into.
        activity.getBinding().viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FiveHundredLotteryFragment).findFirst().get().requireView();

        ((EditText) page.findViewById(R.id.et_anchor_id)).setText("99999999999");
        // Eleven nines (99,999,999,999) exceed the int range, whose maximum is 2,147,483,647; the
        // test expects nothing pending and no lottery stored.
        HomeTestSupport.click(page.findViewById(R.id.btn_send_lottery));

        assertTrue(activity.getPending() == null);
        assertEquals(lotteries, state.lotteries().size());
    }

    @Test
    public void notEnoughCoinsShowsTheServersError() {
        anchorInRoom("carol", "carol123", 10003, 20003);
        // 5 prizes × 1000 coins = 5000 coins, more than the server lets carol spend, as the
        // expected error shows.
        DrawLotteryActivity activity = fill("Too rich", "5", "1000");

        activity.startDrawLottery(chatLottery());

        // The pending request is cleared when the server's reply arrives, so the toast checked
        // next is the server's error text.
        await("error", () -> activity.getPending() == null);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
