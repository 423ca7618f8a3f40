/*
 * Exercises RoomActivity's main UI. One test enters from the home feed: it finds the anchor's
 * item, climbs to its clickable ancestor, captures the started Intent and builds RoomActivity from
 * it. The other tests open the room through HomeTestSupport.openAlicesRoom and reach
 * MainDialogFragment by tag. swipeOpenTheDrawer fakes a leftward drag that slides the anchor
 * drawer in, and the drawer and live-start tests build on it. The follow test opens the same room
 * for two users in turn and compares their tv_follow buttons.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A live room of the home feed opens with the room UI and its top layer; a swipe opens its anchor drawer,
 * where the room's own anchor begins her broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void aLiveRoomOfTheHomeFeedOpensWithItsTopLayer() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // The feed fills asynchronously, so findText below runs only after the name has been
        // rendered.
        await("Alice's live room in the feed", () -> texts(home.getWindow().getDecorView()).containsAll(List.of("Alice")));
        View item = HomeTestSupport.findText(home.getWindow().getDecorView(), "Alice");
        // The matched text view has no listener of its own; the climb stops at the first ancestor
        // that has one, which is the feed item.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        HomeTestSupport.click(item);

        // Robolectric records the next activity but does not launch it, so the Intent is checked
        // and then used to build RoomActivity by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
        await("the room UI with its top layer", () -> {
            MainDialogFragment main = (MainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment");
            // Each level may still be null while the room sets up, so all three are checked in
            // order before any is used.
            return main != null && main.getTopLayerFragment() != null && main.getTopLayerFragment().getView() != null;
        });
    }

    /** Swipes from the room's right edge to the left, over the chat, by the drawer's width; returns the drawer once open. */
    private static View swipeOpenTheDrawer(MainDialogFragment main) {
        // Events go to main_root, which holds both the chat and the drawer, so the room's own
        // touch handling decides whether the drag opens the drawer.
        View slide = main.getView().findViewById(R.id.main_root);
        View drawer = slide.findViewById(R.id.anchor_recycleView);
        // Three quarters down the root's height puts the gesture over the chat; for example, an
        // 800 px tall root gives y = 600.
        float y = slide.getHeight() * 3 / 4f;
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px inside the right edge. Every event shares downTime t, as one
        // gesture requires.
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slide.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 30 ms apart, each step left by a tenth of the drawer's width. With a 300
            // px drawer on a 1080 px root, x runs 1040, 1010, and so on down to 770.
            slide.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, slide.getWidth() - 10 - i * drawer.getWidth() / 10f, y, 0));
        }
        // The release lands a full drawer width left of the start, at 330 ms, just after the last
        // move at 300 ms.
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, slide.getWidth() - 10 - drawer.getWidth(), y, 0));
        // The drawer counts as open when translationX has settled at 0 and the drawer lists the
        // room's anchor.
        await("the drawer open with the room's anchor", () -> drawer.getTranslationX() == 0 && texts(drawer).contains("Alice"));
        return drawer;
    }

    private static MainDialogFragment main(RoomActivity room) {
        // Callers use this only after the room has added the fragment; otherwise it returns null.
        return (MainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment");
    }

    @Test
    public void aSwipeToTheLeftOpensTheAnchorDrawer() {
        MainDialogFragment main = main(HomeTestSupport.openAlicesRoom("carol", "carol123", 10003));
        // The drawer must start closed, so the later assertTrue shows that the swipe is what
        // changed the state.
        assertFalse(main.isSlideMicOpen());

        swipeOpenTheDrawer(main);

        assertTrue(main.isSlideMicOpen());
        // With the drawer open, ll_water must be GONE, not merely invisible.
        assertEquals(View.GONE, main.getView().findViewById(R.id.ll_water).getVisibility());
    }

    @Test
    public void theAnchorBeginsLiveFromHerOwnHeadInTheDrawer() {
        // Logged in as 10001 here, so the head tapped in the drawer is the user's own.
        RoomActivity room = HomeTestSupport.openAlicesRoom("alice", "alice123", 10001);
        View drawer = swipeOpenTheDrawer(main(room));

        HomeTestSupport.click(drawer.findViewById(R.id.iv_head));
        // The confirmation is looked up straight after the click, without await, so it must
        // already have been added by then.
        AlertDialogFragment confirm = (AlertDialogFragment) room.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        // Pressing the positive button of the confirmation is the step that starts the broadcast.
        HomeTestSupport.click(((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // LiveDialogFragment appears asynchronously, so LiveFragment is checked only after this
        // wait.
        await("the camera preview", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "LiveDialogFragment") != null);
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("LiveFragment") != null);
    }

    @Test
    public void theWaitingPreviewOpensTheAnchorDrawer() {
        // With no other anchor to preview, its place shows the waiting image; a tap opens the room's anchor list.
        MainDialogFragment main = main(HomeTestSupport.openAlicesRoom("carol", "carol123", 10003));
        // A plain click, with no swipe, must be enough to set isSlideMicOpen.
        HomeTestSupport.click(main.getView().findViewById(R.id.iv_private_anchor));
        await("the drawer open", main::isSlideMicOpen);
    }

    @Test
    public void theFollowButtonShowsOnlyToAViewerWhoDoesNotFollowTheAnchor() {
        // Dave follows Alice: her room shows him no Follow button.
        View davesFollow = HomeTestSupport.topLayer(HomeTestSupport.openAlicesRoom("dave", "dave123", 10004)).findViewById(R.id.tv_follow);
        // The wait covers the follow status arriving from the backend; the button must end up
        // GONE.
        await("no Follow for Dave", () -> davesFollow.getVisibility() == View.GONE);
        // Carol does not: she sees it.
        View carolsFollow = HomeTestSupport.topLayer(HomeTestSupport.openAlicesRoom("carol", "carol123", 10003)).findViewById(R.id.tv_follow);
        // isShown needs the view and every ancestor to be visible, so a Follow button inside a
        // hidden container would also fail this check.
        await("Follow for Carol", carolsFollow::isShown);
    }
}
