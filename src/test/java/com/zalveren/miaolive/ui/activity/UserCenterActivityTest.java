/*
 * Goes from a live room through the anchor's card to UserCenterActivity, then toggles follow.
 * Unfollowing is confirmed in an AlertDialog, following needs only the tap, and each change is
 * checked in both BackendState and the button label. A second test opens the page directly for a
 * user idx and checks that its live entry starts RoomActivity with an Anchor of that idx.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The anchor's page, opened from her card in her room, shows and changes whether the user follows her; a live user's page leads to her room. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void followButtonShowsTheStateAndUnfollowsAndFollows() {
        // The assertions read the backend's own record through this state, not the app's view of
        // it.
        BackendState state = BackendState.current();
        // Dave follows Alice; he opens her room, her card and from its head her page.
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);
        click(HomeTestSupport.topLayer(room).findViewById(R.id.iv_player_head));
        await("Alice's card", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "UserCardDF") != null
                && texts(HomeTestSupport.dialog(room.getSupportFragmentManager(), "UserCardDF").requireView()).contains("Alice"));
        // Tapping the head on the card starts UserCenterActivity by intent, and the test builds
        // the page from that queued intent.
        click(HomeTestSupport.dialog(room.getSupportFragmentManager(), "UserCardDF").requireView().findViewById(R.id.iv_head));
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, shadowOf(room).getNextStartedActivity())
                .setup().visible().get();
        TextView follow = page.findViewById(R.id.tv_follow);
        // The width check also waits until the button has been laid out, not just labelled.
        await("the button shows Alice followed", () -> follow.getText().toString().equals(page.getString(R.string.followed))
                && follow.getWidth() > 0);

        // With the anchor followed, this tap opens a confirmation dialog, which the next statement
        // accepts.
        click(follow);
        // Unfollowing asks first.
        click(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE));
        // Both the backend record and the label must flip, so a change in only one of them keeps
        // the poll waiting.
        await("dave no longer follows alice", () -> !state.isFollowing(10004, 10001)
                && follow.getText().toString().equals(page.getString(R.string.addfollow)));

        // Following back needs only this tap, with no dialog.
        click(follow);
        await("dave follows alice again", () -> state.isFollowing(10004, 10001)
                && follow.getText().toString().equals(page.getString(R.string.followed)));
    }

    @Test
    public void theLiveEntryOfALiveAnchorOpensHerRoom() {
        HomeTestSupport.login("carol", "carol123", 10003);
        // getIntent takes the idx of the user whose page is shown.
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class,
                UserCenterActivity.getIntent(RuntimeEnvironment.getApplication(), 10001)).setup().visible().get();

        // isShown also needs every parent to be visible, so this waits until the page has loaded
        // the live state and shown the row.
        await("Alice's live entry", () -> activity.findViewById(R.id.ll_living).isShown());
        click(activity.findViewById(R.id.ll_living));
        android.content.Intent room = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // The room intent carries an Anchor parcelable under EXTRA_ANCHOR, whose user idx equals
        // the idx the page was opened for.
        org.junit.Assert.assertEquals(10001, ((com.zalveren.miaolive.model.Anchor) room.getParcelableExtra(RoomActivity.EXTRA_ANCHOR)).getUserIdx());
    }
}
