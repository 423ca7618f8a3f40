/*
 * Drives the home page's search button into SearchActivity under a zh-rCN configuration. It
 * submits a nickname prefix and reads the user results fragment. One query matches a live user,
 * whose badge leads to RoomActivity; a second query with a name no user has brings up the
 * no-result text. results() looks up the fragment tagged "user" afresh each time, so every check
 * reads its current view.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Searching users by nickname from the home page's search box (a Chinese-locale device gets the screen with city search). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SearchActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /**
     * requireView throws if the fragment has no view, so this is only called once the search
     * screen has been set up.
     */
    private static android.view.View results(SearchActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("user").requireView();
    }

    @Test
    public void searchFindsALiveAnchor() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        HomeTestSupport.click(home.findViewById(R.id.search));
        // The click only queues an intent; the test then builds SearchActivity from that intent
        // itself.
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().visible().get();

        // Alice is live: her row carries the living badge and its animation.
        activity.getSearchView().setQuery("Ali", true);

        // setQuery with submit set to true starts the search, and the answer comes back
        // asynchronously, so the result is polled.
        await("Alice in the results", () -> texts(results(activity)).contains("Alice"));
        // The prefix must not match everyone: a user whose name lacks it stays out of the list.
        assertFalse(texts(results(activity)).contains("Erin"));
        android.view.View badge = results(activity).findViewById(R.id.item_search_live_badge);
        assertTrue(badge.isShown());
        // Its tap asks where she is live and opens her room (the login's own start of home may come first).
        HomeTestSupport.click(badge);
        // Each poll pops one queued intent and drops it unless it targets RoomActivity, so intents
        // queued earlier do not fail the check.
        await("her room", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && RoomActivity.class.getName().equals(next.getComponent().getClassName());
        });
        String noResult = activity.getString(R.string.home_search_no_result);
        // The no-result text is checked as absent while results are shown, so the later check
        // proves that the text appeared, not that it was left over.
        assertFalse(texts(results(activity)).contains(noResult));

        activity.getSearchView().setQuery("nobody-has-this-name", true);
        // The same fragment gets the new query, and its list is replaced by the no-result text
        // once the empty answer arrives.
        await("the no-result view", () -> texts(results(activity)).contains(noResult));
    }
}
