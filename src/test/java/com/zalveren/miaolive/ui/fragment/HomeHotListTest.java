/*
 * Drives the hot list inside the home fragment against the shared backend. The tests cover a
 * banner ad that opens a web page, a barrage sent by a second socket session that shows on a
 * recommended card, another tab's row that opens SameListActivity, and the follow suggestions
 * shown to a newly registered user. hotList waits until the home fragment's child
 * HotAnchorFragment has a view, and item finds a RecyclerView row by its text; every test builds
 * on one or both. The BackendState captured before the class lets the last test read the following
 * list the backend stored.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.find;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.ui.view.StickyLayout;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.SameListActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.view.homeBarrage.HomeBarrageControlLayout;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The hot list's ad banner, the home barrage over a recommended room, the row of another home tab that
 * opens that tab's list, and the anchors suggested to a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHotListTest {

    /**
     * Backend state shared by all tests of the class; newUserFollowsTheSuggestedAnchors reads
     * Carol's following list from it.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    /**
     * Polls the home fragment's child fragments until the hot list has a view, then scans them
     * again to return it, since the await lambda only yields a boolean; if none is found on the
     * second scan it throws AssertionError.
     */
    private static HotAnchorFragment hotList(HomeActivity activity) {
        await("the hot list", () -> {
            Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // A fragment whose view is still null is not laid out yet, so it does not count as
                // ready.
                if (f instanceof HotAnchorFragment && f.getView() != null) return true;
            }
            return false;
        });
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager().getFragments()) {
            if (f instanceof HotAnchorFragment) return (HotAnchorFragment) f;
        }
        throw new AssertionError();
    }

    /** The item of a RecyclerView whose texts contain text. */
    private static View item(RecyclerView list, String text) {
        // Only children attached at this moment are checked, so a row that is off screen gives
        // null; callers wrap this in await or scroll first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void bannerAdTapOpensItsLink() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View hot = hotList(activity).requireView();

        BannerViewPager<?, ?> banner = find(hot, BannerViewPager.class);
        // Waits for exactly two ads, so index 1 used below refers to the campaign page.
        await("the banner", () -> banner.getVisibility() == View.VISIBLE
                && find(banner, ViewPager2.class).getAdapter() != null
                && find(banner, ViewPager2.class).getAdapter().getItemCount() == 2);
        // The second ad is the campaign page (the first one is a live room).
        ViewPager2 pages = find(banner, ViewPager2.class);
        pages.setCurrentItem(1, false);
        // The ViewPager2's first child is its inner RecyclerView; the page view is taken from that
        // list's layout manager.
        RecyclerView pageList = (RecyclerView) pages.getChildAt(0);
        // setCurrentItem does not lay out the page at once, so the page view is awaited before it
        // is tapped.
        await("the campaign ad page", () -> pageList.getLayoutManager().findViewByPosition(1) != null);
        click(pageList.getLayoutManager().findViewByPosition(1));

        // Robolectric records started intents instead of launching them; the next one must be a
        // WebActivity carrying the ad's link.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://live.streamhost.example/H5/Active/Index", next.getStringExtra(WebActivity.WEB_URL));
    }

    @Test
    public void aBarrageInARecommendedRoomFliesOverItsCardAtHome() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View hot = hotList(activity).requireView();
        await("the recommended rooms", () -> find(hot, HomeBarrageControlLayout.class).isShown());
        // Alice's card is the first; its barrage rows scroll each item across and then drop it.
        List<String> shown = new java.util.ArrayList<>();
        // The first child of the barrage layout holds the rows. Each row gets a listener because
        // items are added to a row and later removed as they scroll, and texts are collected when
        // an item is added. That way the barrage is caught even if it has already left the row by
        // the time await checks.
        ViewGroup rows = (ViewGroup) find(hot, HomeBarrageControlLayout.class).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((ViewGroup) rows.getChildAt(i)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    shown.addAll(texts(child));
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }

        // Dave, on a connection of his own, shoots a barrage in Alice's room.
        BaseSocket dave = HomeTestSupport.session("dave", "dave123");
        // Dave must be in the room before he shoots the barrage; the text goes out as its raw
        // bytes.
        dave.enterRoom(20001, 1, 0, "");
        dave.shotBarrage(10001, "hello home".getBytes(), 0);
        await("the barrage on Alice's card", () -> shown.contains("hello home"));
        // Dave leaves so the shared backend does not keep him in the room for the following tests.
        dave.exitRoom(0);
    }

    @Test
    public void theVideoRoomsRowOpensTheirList() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View hot = hotList(activity).requireView();
        RecyclerView list = hot.findViewById(R.id.anchor_recycler_view);
        // The row of the other home tab shows up only once the list has bound it, so its label is
        // awaited.
        await("the video rooms' row", () -> item(list, "Video rooms主播") != null);
        // A swipe up moves the header away and the list up.
        find(hot, StickyLayout.class).scrollBy(0, hot.getHeight());
        // item is called after the scroll, so the row it returns is one that is on screen for the
        // click.
        click(item(list, "Video rooms主播"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SameListActivity.class.getName(), next.getComponent().getClassName());
        // The tab arrives as a Parcelable under the key HomeTab; 101 is the id the backend gives
        // this row's tab.
        assertEquals(101, next.<HomeTab>getParcelableExtra("HomeTab").getTabid());
    }

    @Test
    public void newUserFollowsTheSuggestedAnchors() {
        // A device starts the manifest's FacebookInitProvider with the app; a new user's login logs a registration event.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.zalveren.wanfenglive.FacebookInitProvider");
        // A first login after registering (LoginController's newUser flag).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The awaited conditions below show when this login is done: the user id is 10003 and the
        // controller has finished the host activity.
        LoginController.getInstance(host).login("carol", "carol123", 0, true, true);
        await("login", () -> User.get().getIdx() == 10003 && host.isFinishing());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // The hot list shows the dialog in the home page's fragments.
        androidx.fragment.app.FragmentManager fm = hotList(activity).getParentFragmentManager();

        // The suggestions arrive after the dialog opens, so this waits for the view and for Bob's
        // row to be bound in its list.
        await("the suggestions", () -> {
            Fragment df = fm.findFragmentByTag("SuggestFollowDialogFragment");
            return df != null && df.getView() != null
                    && item(df.requireView().findViewById(R.id.recyclerView), "Bob") != null;
        });
        View dialog = fm.findFragmentByTag("SuggestFollowDialogFragment").requireView();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // Bob is left out; Alice stays picked.
        click(item(list, "Bob"));
        // Follows everyone still picked; with Bob unpicked, only Alice, 10001, is left.
        click(dialog.findViewById(R.id.btn_follow));

        await("followed", () -> activity.getString(R.string.follow_success).equals(ShadowToast.getTextOfLatestToast()));
        // The toast alone does not show what was stored, so the backend's list for 10003 must be
        // exactly 10001.
        assertEquals(List.of(10001), state.following(10003));
    }
}
