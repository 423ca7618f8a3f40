package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;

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

/** A23: following and unfollowing from a user's center page changes the backend's follow state; a live user's page leads to her room. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void followButtonFollowsAndUnfollows() {
        HomeTestSupport.login("carol", "carol123", 10003);
        BackendState state = BackendState.current();
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class,
                UserCenterActivity.getIntent(RuntimeEnvironment.getApplication(), 10002)).setup().visible().get();

        click(activity.findViewById(R.id.tv_follow));
        await("carol follows bob", () -> state.isFollowing(10003, 10002)
                && com.zalveren.miaolive.manager.FansManager.getInstance().hasFan(10002));

        click(activity.findViewById(R.id.tv_follow));
        // Unfollowing asks first.
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await("carol no longer follows bob", () -> !state.isFollowing(10003, 10002));
    }

    @Test
    public void theLiveEntryOfALiveAnchorOpensHerRoom() {
        HomeTestSupport.login("carol", "carol123", 10003);
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class,
                UserCenterActivity.getIntent(RuntimeEnvironment.getApplication(), 10001)).setup().visible().get();

        await("Alice's live entry", () -> activity.findViewById(R.id.ll_living).isShown());
        click(activity.findViewById(R.id.ll_living));
        android.content.Intent room = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        org.junit.Assert.assertEquals(10001, ((com.zalveren.miaolive.model.Anchor) room.getParcelableExtra(RoomActivity.EXTRA_ANCHOR)).getUserIdx());
    }
}
