/*
 * Walks Bob through starting a chat lottery in Alice's room, entirely through the app's screens,
 * against the shared in-process backend. The room's more panel starts DrawLotteryActivity, which
 * the test then builds from the recorded intent, fills in and submits from its interaction tab.
 * The backend's newest lottery and Bob's balance confirm the start, and the room's banner and join
 * dialog then make him a joiner. Every step waits with await for the previous step's effect before
 * it touches the next view, because the server answers asynchronously.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.databinding.InteractionLotteryFragmentBinding;
import com.zalveren.miaolive.databinding.LotteryJoinBinding;
import com.zalveren.miaolive.ui.fragment.drawlottery.InteractionLotteryFragment;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A user with the lottery privilege starts a chat (interaction) lottery from the live room's "more" panel;
 * the room's banner opens its join dialog, and joining from there makes him one of the draw's joiners.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDrawLotteryTest {

    /**
     * Backend state shared by the tests. It grants the privilege up front and is read afterwards
     * for coins, lotteries and joiners.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        // Set once in @BeforeClass, so the range entry already exists when the test logs Bob in.
        state = AppTestSupport.backend().state();
        state.lotteryRange.put(10002, 2); // Bob may start lotteries in any room
    }

    /** The binding of the shown chat-lottery tab, or null. */
    private static InteractionLotteryFragmentBinding chatTab(DrawLotteryActivity draw) {
        // Scans every fragment the activity holds. A tab whose view is not yet created is skipped,
        // so the result stays null until the page is built. Callers therefore query it again on
        // each use rather than keeping it.
        for (Fragment f : draw.getSupportFragmentManager().getFragments()) {
            if (f instanceof InteractionLotteryFragment && f.getView() != null) return DataBindingUtil.getBinding(f.getView());
        }
        return null;
    }

    @Test
    public void aChatLotteryStartedFromTheMorePanelRunsInTheRoom() {
        // Bob (10002) logs in and opens Alice's room. The privilege set in backend() applies to
        // him.
        RoomActivity room = HomeTestSupport.openAlicesRoom("bob", "bob123", 10002);
        View top = HomeTestSupport.topLayer(room);
        HomeTestSupport.click(top.findViewById(R.id.maoliao_sd));
        // The lottery row only exists once the more dialog has built its view, so both the dialog
        // and the row are awaited.
        await("the lottery entry", () -> {
            DialogFragment more = HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomFunctionMoreDialogFragment");
            return more != null && HomeTestSupport.tappable(more.getView(), room.getString(R.string.lottery)) != null;
        });
        HomeTestSupport.click(HomeTestSupport.tappable(HomeTestSupport.dialog(room.getSupportFragmentManager(),
                "RoomFunctionMoreDialogFragment").getView(), room.getString(R.string.lottery)));
        // Robolectric records the intent instead of launching the activity. The test builds
        // DrawLotteryActivity itself from that same intent, so the room's extras reach it.
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals(DrawLotteryActivity.class.getName(), intent.getComponent().getClassName());
        DrawLotteryActivity draw = Robolectric.buildActivity(DrawLotteryActivity.class, intent).setup().visible().get();

        draw.getBinding().includeBinding.etDrawlotteryName.setText("Bob's coins");
        draw.getBinding().includeBinding.etDrawlotteryNumber.setText("1");
        // The price of 10 is what the balance check below expects to be deducted.
        draw.getBinding().includeBinding.etDrawlotteryPrice.setText("10");
        HomeTestSupport.click(draw.getBinding().tabLayout.getTabAt(2).view); // the "Interaction" tab
        // The tab's page is created lazily, so its binding is awaited before its edit box is used.
        await("the chat lottery tab", () -> chatTab(draw) != null && chatTab(draw).getRoot().isShown());
        chatTab(draw).chatContentEdit.setText("Me!");
        // Read just before sending, so the lottery's cost is the only change measured.
        long before = state.coins(10002);

        HomeTestSupport.click(chatTab(draw).sendButton);

        // The activity finishing is taken as the sign that the start went through. From here on
        // the backend is read directly.
        await("the lottery started", draw::isFinishing);
        // The newest lottery is the last one in the list. It is kept so the joiner check at the
        // end reads the same object.
        BackendState.Lottery started = state.lotteries().get(state.lotteries().size() - 1);
        assertEquals("Bob's coins", started.name);
        assertEquals(20001, started.roomId);
        // The price typed above is taken from Bob, e.g. 100 coins before leaves 90.
        assertEquals(before - 10, state.coins(10002));

        // Back in the room, the banner's join dialog shows the lottery; joining says its words.
        ViewGroup pages = (ViewGroup) ((ViewGroup) top.findViewById(R.id.lottery_banner).findViewById(R.id.viewpage)).getChildAt(0);
        // Waits for a page that has a click listener, not merely one that exists, since an unbound
        // page would ignore the tap.
        await("the lottery in the banner", () -> pages.getChildCount() > 0 && pages.getChildAt(0).hasOnClickListeners());
        HomeTestSupport.click(pages.getChildAt(0));
        await("the join dialog with the lottery", () -> {
            DialogFragment join = HomeTestSupport.dialog(room.getSupportFragmentManager(), "JoinLotteryDialogFragment");
            return join != null && HomeTestSupport.texts(join.getView()).contains("Bob's coins");
        });
        // The dialog is looked up again after the await, because the lambda's local is out of
        // reach.
        LotteryJoinBinding join = DataBindingUtil.getBinding(HomeTestSupport.dialog(room.getSupportFragmentManager(), "JoinLotteryDialogFragment").getView());
        HomeTestSupport.click(join.joinButton);
        // The joiner is recorded by the backend, so it is polled rather than asserted right after
        // the tap.
        await("Bob among the draw's joiners", () -> started.joiners.contains(10002));
    }
}
