/*
 * Drives the home screen's start-of-session overlays against the test backend: each test sets
 * links on the shared BackendState, logs a user in, builds HomeActivity with Robolectric and polls
 * the fragment manager for tagged fragments. The popup and poster test checks their order and that
 * each tap starts WebActivity with its link. The lucky-guide test checks the web dialog's URL for
 * the user index and a token. The gift-guide test walks from the home feed into a RoomActivity and
 * checks that the guide closes on a tap and is remembered as seen.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The backend's popup, the home poster ad and the lucky guide at home start; the gift guide of a first live room. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupTest {

    /**
     * Shared by every test here; the links set on it decide which overlays HomeActivity shows when
     * it starts.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    @After
    public void noPopups() {
        // Cleared after each test so that a link set by one test cannot make a later test's home
        // screen show an unexpected popup, poster or guide.
        state.popupLink = null;
        state.homePosterLink = null;
        state.luckyGuideLink = null;
        AdManager.getInstance().clearAds(); // the app keeps the ad list for a minute
    }

    /**
     * Returns the fragment only once its view exists, so a fragment that is added but not yet
     * created counts as not shown.
     */
    private static Fragment shown(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        return f != null && f.getView() != null ? f : null;
    }

    private static String nextWebUrl(HomeActivity activity) {
        // Consumes the next started intent, so a second call returns a different one; fails unless
        // that intent targets WebActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(WebActivity.WEB_URL);
    }

    @Test
    public void popupThenPosterOpenTheirLinks() {
        state.popupLink = "https://live.streamhost.example/H5/Active/Popup";
        state.homePosterLink = "https://live.streamhost.example/H5/Active/Poster";
        HomeTestSupport.login("dave", "dave123", 10004);
        // setup() runs create, start and resume, and visible() attaches the window so that dialog
        // views get laid out.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        FragmentManager fm = activity.getSupportFragmentManager();

        await("the popup", () -> shown(fm, "PopupDF") != null);
        Fragment popup = shown(fm, "PopupDF");
        click(popup.requireView().findViewById(R.id.view_photo_popup));
        assertEquals(state.popupLink, nextWebUrl(activity));
        // The poster waits until the popup is closed.
        assertEquals(null, fm.findFragmentByTag("PosterDF"));
        click(popup.requireView().findViewById(R.id.iv_close));

        await("the poster", () -> shown(fm, "PosterDF") != null);
        click(shown(fm, "PosterDF").requireView().findViewById(R.id.iv_poster));
        assertEquals(state.homePosterLink, nextWebUrl(activity));
        // After opening its link the poster removes itself, so its tag disappears from the
        // fragment manager.
        await("the poster closes", () -> fm.findFragmentByTag("PosterDF") == null);
    }

    @Test
    public void luckyGuideOpensItsPageForTheUser() {
        state.luckyGuideLink = "https://live.streamhost.example/H5/Lucky/Index";
        HomeTestSupport.login("dave", "dave123", 10004);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        FragmentManager fm = activity.getSupportFragmentManager();

        // Only the fragment's presence is awaited, not its view, because its arguments are
        // readable as soon as it is added.
        await("the guide page", () -> fm.findFragmentByTag("WebDialogFragment") != null);
        String url = fm.findFragmentByTag("WebDialogFragment").requireArguments().getString("url");
        // For user 10004 the URL must begin with the guide link followed by ?useridx=10004&token=;
        // the token's value itself is not checked.
        assertTrue(url, url.startsWith(state.luckyGuideLink + "?useridx=10004&token="));
        // With only the guide link set, neither the popup nor the poster fragment may exist.
        assertEquals(null, fm.findFragmentByTag("PopupDF"));
        assertEquals(null, fm.findFragmentByTag("PosterDF"));
    }

    /**
     * Looks for the guide among the child fragments of the room's top layer; it returns null while
     * the main dialog, its top layer or a guide with a view is absent, so callers can poll it.
     */
    private static GuideSequenceFragment guide(RoomActivity room) {
        MainDialogFragment main = (MainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment");
        if (main == null || main.getTopLayerFragment() == null || !main.getTopLayerFragment().isAdded()) return null;
        for (Fragment f : main.getTopLayerFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof GuideSequenceFragment && f.getView() != null) return (GuideSequenceFragment) f;
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string; partial
     * matches are not returned.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void firstLiveRoomVisitShowsTheGiftGuideOnce() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        await("Alice's live room in the feed", () -> texts(home.getWindow().getDecorView()).contains("Alice"));
        View item = withText(home.getWindow().getDecorView(), "Alice");
        // The name label itself has no click listener, so the loop climbs through its parents to
        // the first view that has one, which is the feed item.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
        // Robolectric does not launch the started intent by itself, so the intent recorded by the
        // feed click is used to build the RoomActivity.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();

        await("the gift button guide", () -> guide(room) != null);
        // A tap on the guide's root view is what dismisses it.
        click(guide(room).requireView());
        await("the guide closes", () -> guide(room) == null);
        // The default is true, so this passes only if the app really stored false under that key
        // when the guide was dismissed.
        assertFalse(KeyValueStore.getBoolean("room_gift_open_guide", true));
    }
}
