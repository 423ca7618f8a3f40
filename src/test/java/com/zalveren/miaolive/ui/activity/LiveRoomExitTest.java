/*
 * Covers two ways a viewer's live room ends. In the first, carol opens Alice's room through
 * LiveRoomChatTest.openAlicesRoom and waits until the backend lists her in room 20001's audience.
 * She then taps the main dialog's close button, and the test checks that the activity finishes and
 * the backend drops her. In the second, a session as alice enters and then exits the room while
 * dave watches; the room then shows WatchEndFragment instead of finishing.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Exit: the close button of a live room closes it and takes the viewer out of the room's audience. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomExitTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void closingTheRoomLeavesIt() {
        BackendState state = AppTestSupport.backend().state();
        Fragment topLayer = LiveRoomChatTest.openAlicesRoom();
        RoomActivity room = (RoomActivity) topLayer.requireActivity();
        // Waits for the backend's record first, so the later removal check cannot pass merely
        // because she was never added.
        await("Carol in the audience", () -> state.audience(20001).contains(10003));

        HomeTestSupport.click(room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment")
                .requireView().findViewById(R.id.iv_close));
        // The activity is already finishing right after the click, while the backend's removal
        // arrives later and is polled for.
        assertTrue(room.isFinishing());
        await("Carol out of the audience", () -> !state.audience(20001).contains(10003));
    }

    /** End screen: when Alice ends her live (her app leaves the room as anchor), the viewer's room shows the watch-end screen. */
    @Test
    public void theAnchorStoppingShowsTheWatchEndScreen() {
        BaseSocket alice = HomeTestSupport.session("alice", "alice123");
        alice.enterRoom(20001, 1, 0, ""); // Alice broadcasting in her live room
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);

        // Alice's session leaves the room while Dave's app stays in it.
        alice.exitRoom();
        LiveBroadcastFragment live = room.getLiveBraFragment();
        await("the watch-end screen", () -> {
            // The end screen is looked up by tag in the broadcast fragment's parent manager, and
            // it counts only once its view is shown.
            Fragment end = live.getParentFragmentManager().findFragmentByTag("WatchEndFragment");
            return end != null && end.getView() != null && end.getView().isShown();
        });
        // The viewer's activity stays open to show the end screen rather than closing.
        assertFalse(room.isFinishing());
    }
}
