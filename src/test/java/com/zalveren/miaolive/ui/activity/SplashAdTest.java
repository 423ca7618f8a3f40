/*
 * Sets the backend's startup ad link, starts SplashActivity and taps the ad image once it is shown
 * in the SplashAdDF dialog. After the tap the splash finishes, AppHolder keeps an ad with the same
 * link, and the next started screen is LoginActivity.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.fragment.SplashAdDF;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.server.BackendState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The backend's startup ad is shown on the splash screen; a tap keeps it for the home page and goes on. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private static final String LINK = "https://live.streamhost.example/H5/Active/Index";
    /**
     * Shared backend state; tests assign its fields directly to steer what the backend answers.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    @Test
    public void tappingTheStartupAdKeepsItAndGoesOn() {
        // The link is set before the activity is built, so the splash's ad request already sees
        // it.
        state.startupAdLink = LINK;
        // The splash_tip_agreed flag is stored before the activity is built, so it is there when
        // the splash screen starts.
        KeyValueStore.putBoolean("splash_tip_agreed", true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        await("startup ad", () -> activity.getSupportFragmentManager().findFragmentByTag(SplashAdDF.class.getSimpleName()) != null);
        SplashAdDF ad = (SplashAdDF) activity.getSupportFragmentManager().findFragmentByTag(SplashAdDF.class.getSimpleName());
        // The ad is shown as a dialog, so its views sit in the dialog window's decor view, not the
        // activity's.
        RecyclerView pages = HomeTestSupport.find(ad.getDialog().getWindow().getDecorView(), RecyclerView.class);
        // The RecyclerView binds its pages only after layout, so the test waits for a first child
        // before looking for the PhotoView.
        await("the ad's page", () -> pages.getChildCount() > 0);
        HomeTestSupport.click(HomeTestSupport.find(pages, PhotoView.class));

        await("login page", activity::isFinishing);
        // The link kept on AppHolder equals the one set on the backend, so the kept ad is the one
        // the backend served.
        assertEquals(LINK, ((AppHolder) activity.getApplication()).getAd().getLink());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
