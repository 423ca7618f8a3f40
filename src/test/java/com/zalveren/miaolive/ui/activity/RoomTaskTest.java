/*
 * Covers the room's daily task list for Dave (10004). One test claims the sign-in row, which is
 * first in the list and pays 10 coins. The other logs in through LoginController with a
 * non-password login type, sends a 10-coin Heart, then finds the gift task by its title and claims
 * its 20-coin reward. Rows are found again from the list on each check, because the RecyclerView
 * may rebind its child views after a claim.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.User;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * In a live room the viewer opens the daily tasks and claims today's sign-in reward; a gift sent in the room
 * finishes the gift task, whose reward is then claimed from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTaskTest {

    /**
     * Shared backend, read for Dave's coins.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    @Test
    public void theSignInRewardIsClaimedFromTheRoomsTaskList() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);
        // The task list opens as RoomTaskDialogFragment, looked up by tag.
        HomeTestSupport.click(HomeTestSupport.topLayer(room).findViewById(R.id.iv_my_task));
        await("the task list", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomTaskDialogFragment") != null);
        RecyclerView list = HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomTaskDialogFragment")
                .getView().findViewById(R.id.recycleView);
        // The list fills asynchronously, so a first row is awaited before the test reads it.
        await("the sign-in row", () -> list.getChildCount() > 0);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        TextView claim = list.getChildAt(0).findViewById(R.id.tv_state);
        assertEquals(room.getString(R.string.everyday_sign), title.getText().toString());
        // The row must start out claimable, or the reward check below would have nothing to
        // measure.
        assertEquals(room.getString(R.string.task_state_receive), claim.getText().toString());
        long before = state.coins(10004);

        HomeTestSupport.click(claim);

        // The sign-in pays 10 coins, e.g. 100 before becomes 110.
        await("the reward paid", () -> state.coins(10004) == before + 10);
        // The row is read again from the list rather than through claim, in case the view was
        // rebound.
        await("the row marked done", () -> room.getString(R.string.task_state_done)
                .equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString()));
    }

    @Test
    public void aGiftSentInTheRoomFinishesTheGiftTaskWhoseRewardIsClaimed() {
        // The task list is asked for after logins other than the password one (LoginController.onLoginSuccess);
        // type 4 is the login that follows a phone sign-up (PhoneActionFinishFragment).
        // A device starts the manifest's FacebookInitProvider with the app; a new user's login logs a registration event.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.zalveren.wanfenglive.FacebookInitProvider");
        // LoginController needs a host Activity. The await below treats the host finishing, with
        // User.get() holding 10004, as the end of the login.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginController.getInstance(host).login("dave", "dave123", 4, true, true);
        await("login as dave", () -> User.get().getIdx() == 10004 && host.isFinishing());
        // Opened without credentials, after the login above.
        RoomActivity room = HomeTestSupport.openAlicesRoom();
        View top = HomeTestSupport.topLayer(room);
        HomeTestSupport.click(top.findViewById(R.id.iv_gift));
        await("the gift panel", () -> HomeTestSupport.tappable(top, "Heart") != null);
        HomeTestSupport.click(HomeTestSupport.tappable(top, "Heart"));
        // Read just before sending, so the steps below measure from this balance.
        long before = state.coins(10004);
        HomeTestSupport.click(top.findViewById(R.id.gift_send));
        await("the gift paid", () -> state.coins(10004) == before - 10);

        HomeTestSupport.click(top.findViewById(R.id.iv_my_task));
        await("the task list", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomTaskDialogFragment") != null);
        View tasks = HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomTaskDialogFragment").getView();
        // The gift task is found by its title text. Its row is the title's parent view.
        await("the gift task", () -> HomeTestSupport.findText(tasks, "送礼物") != null);
        View row = (View) HomeTestSupport.findText(tasks, "送礼物").getParent();
        TextView claim = row.findViewById(R.id.tv_state);
        // The gift sent above must have made the task claimable.
        assertEquals(room.getString(R.string.task_state_receive), claim.getText().toString());

        HomeTestSupport.click(claim);

        // The Heart's 10 coins go out and the task's 20 come back, e.g. 100 becomes 90 and then
        // 110.
        await("the reward paid", () -> state.coins(10004) == before - 10 + 20);
        // A reward dialog appears after the claim and must be dismissed with btn_ok.
        await("the reward shown", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomTaskSplitDialogFragment") != null);
        HomeTestSupport.click(HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomTaskSplitDialogFragment")
                .getView().findViewById(R.id.btn_ok));
        await("the row marked claimed", () -> {
            // Each poll advances the main looper 100 ms so the list can redraw. The row is then
            // found again by its title.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View shown = HomeTestSupport.findText(tasks, "送礼物");
            return shown != null && room.getString(R.string.task_state_done).equals(
                    ((TextView) ((View) shown.getParent()).findViewById(R.id.tv_state)).getText().toString());
        });
    }
}
