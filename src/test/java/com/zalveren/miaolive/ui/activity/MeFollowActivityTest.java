/*
 * Drives the follow-related screens under Robolectric against the test backend, which is started
 * once per class: the home page's follow tab, the me page's follows and fans lists, and the fans
 * list when no backend answers. Each test logs a seeded account in through HomeTestSupport, opens
 * a screen, and polls with await until the backend's answer appears as text in the views. All
 * tests share one BackendState, so a test that changes it (the unfollow) puts it back before it
 * ends.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.databinding.UserItemBinding;
import com.zalveren.wanfenglive.R;
import com.zalveren.server.BackendState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home page's follow tab, the "my follows" and "my fans" lists of the me page, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class MeFollowActivityTest {

    /**
     * Starts the backend once for every test in the class; the seeded follows and fans it holds
     * are what the assertions below expect.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void followTabListsTheFollowedAnchors() {
        HomeTestSupport.login("alice", "alice123", 10001);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        click(home.findViewById(R.id.tab_follow));
        // The tab asks for the location first; Alice declines, and the list loads without it.
        await("the location question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));

        // The follow tab is found by its fragment tag; requireView throws if the tab's view has
        // not been created yet.
        View follow = home.getSupportFragmentManager().findFragmentByTag("follow").requireView();
        await("Bob in the follow tab", () -> texts(follow).contains("Bob"));
        RecyclerView list = HomeTestSupport.find(follow, RecyclerView.class);
        // A non-zero size and at least one child show that the list was laid out and bound, not
        // only filled with data.
        assertTrue(list.getWidth() > 0 && list.getHeight() > 0 && list.getChildCount() > 0);
    }

    @Test
    public void followListShowsTheFollowedUserAndItsBadgeUnfollows() {
        HomeTestSupport.login("alice", "alice123", 10001);
        MeFollowActivity activity = HomeTestSupport.openFromMe(MeFollowActivity.class, R.id.tv_user_follow);
        View root = activity.getWindow().getDecorView();
        await("Bob in the follow list", () -> texts(root).contains("Bob"));

        RecyclerView list = HomeTestSupport.find(root, RecyclerView.class);
        // Bob's row is the first child; its data binding gives direct access to the badge view,
        // which this list uses as the unfollow control.
        UserItemBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        click(row.ivVipBadge);
        await("alice no longer follows bob", () -> !BackendState.current().isFollowing(10001, 10002));
        await("Bob left the list", () -> !texts(root).contains("Bob"));
        // Restores the follow so that later tests, which share the same backend state, still find
        // Bob in alice's lists.
        BackendState.current().follow(10001, 10002);
    }

    @Test
    public void emptyFollowListShowsTheEmptyText() {
        HomeTestSupport.login("bob", "bob123", 10002);
        MeFollowActivity activity = HomeTestSupport.openFromMe(MeFollowActivity.class, R.id.tv_user_follow);
        await("the empty text", () -> texts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.home_no_follow)));
    }

    @Test
    public void fansListShowsTheFans() {
        HomeTestSupport.login("alice", "alice123", 10001);
        MeFansActivity activity = HomeTestSupport.openFromMe(MeFansActivity.class, R.id.tv_user_fans);
        await("Dave and Erin", () -> texts(activity.getWindow().getDecorView()).containsAll(java.util.List.of("Dave", "Erin")));
    }

    @Test
    public void unreachableBackendShowsTheNetworkError() {
        HomeTestSupport.login("alice", "alice123", 10001);
        // Saves the current backend address so the finally block can put it back for the tests
        // that run afterwards.
        String backend = System.getProperty("wanfeng.backend");
        // The test relies on nothing answering at this address, so the fans request fails and the
        // app shows its network-error toast.
        System.setProperty("wanfeng.backend", "http://127.0.0.1:9");
        try {
            MeFansActivity activity = HomeTestSupport.openFromMe(MeFansActivity.class, R.id.tv_user_fans);
            await("network error toast", () -> activity.getString(R.string.network_error)
                    .equals(ShadowToast.getTextOfLatestToast()));
            // The failed load must leave the list without any fan names.
            assertTrue(!texts(activity.getWindow().getDecorView()).contains("Dave"));
        } finally {
            System.setProperty("wanfeng.backend", backend);
        }
    }
}
