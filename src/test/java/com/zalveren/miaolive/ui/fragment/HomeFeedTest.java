/*
 * Runs HomeActivity under Robolectric against the backend that AppTestSupport starts once for the
 * class, after HomeTestSupport logs Carol in as user 10003. One test polls the decor view's texts
 * until the live rooms appear, then checks that a room that is not live stays out. The other taps
 * the bottom tabs and checks which tagged fragment the activity's FragmentManager shows or hides.
 * Each test builds its own activity, so tab state does not carry from one test to the next.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home tab's hot feed, and switching the bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Starts the backend once for the whole class; the login at the start of each test needs it
     * running.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void homeTabShowsTheLiveRoomsOfTheBackend() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();

        // The feed loads asynchronously, so this polls with await; a plain assert straight after
        // setup would run before the rooms arrive.
        await("Alice's and Bob's live rooms", () ->
                texts(activity.getWindow().getDecorView()).containsAll(List.of("Alice", "Bob")));
        // Carol's room is not live, so it is not in the feed.
        assertTrue(!texts(activity.getWindow().getDecorView()).contains("Carol"));
    }

    @Test
    public void bottomTabsSwitchPages() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();

        click(activity.findViewById(R.id.tab_me));
        assertEquals("me", activity.getCurrentTab());
        Fragment me = activity.getSupportFragmentManager().findFragmentByTag("me");
        assertTrue(me instanceof MeFragment && me.isVisible());
        // The previous tab's fragment is hidden, not removed: it is still found by its tag, so
        // isHidden can be called on it without a null check.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home").isHidden());

        click(activity.findViewById(R.id.tab_find));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("find") instanceof MessageHomeFragment);

        click(activity.findViewById(R.id.tab_home));
        assertEquals("home", activity.getCurrentTab());
        // Going back home hides me again, so the switch is shown to work in both directions.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("me").isHidden());
    }
}
