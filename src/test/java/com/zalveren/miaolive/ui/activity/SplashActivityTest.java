/*
 * Starts SplashActivity under Robolectric and follows the first-start agreement dialogs and the
 * no-network path. The agreement tips are found by the tag SplashTipDF plus a type: 0 for the
 * first ask and 1 for the ask after declining. Accepting finishes the splash and starts
 * LoginActivity, while declining and then exiting finishes it. The last test points the backend
 * property at a closed port and clears the active network before the lazily made application
 * starts. It then checks that a network prompt appears in place of the agreement and that the
 * process is not killed.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.ui.fragment.NetworkErrorDF;
import com.zalveren.miaolive.ui.fragment.SplashTipDF;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowProcess;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /**
     * Looks the tip up by the tag it was added under, e.g. "SplashTipDF0" for the first agreement;
     * the result is null while no such fragment is added.
     */
    private static SplashTipDF tip(SplashActivity activity, int type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(SplashTipDF.class.getSimpleName() + type);
        return (SplashTipDF) f;
    }

    @Test
    public void firstStartShowsTheAgreementAndThenTheLoginPage() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The tip shows up asynchronously, so the test waits until it is added and its dialog is
        // showing before clicking.
        await("agreement tip", () -> tip(activity, 0) != null && tip(activity, 0).isDialogShowing());

        SplashTipDF agreement = tip(activity, 0);
        // Here bt2 accepts; bt, used in the next test, declines.
        agreement.binding.bt2.performClick();

        await("login page", () -> activity.isFinishing());
        // Accepting also removes the agreement fragment before the splash finishes.
        assertFalse(agreement.isAdded());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementAsksAgainAndExitCloses() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await("agreement tip", () -> tip(activity, 0) != null && tip(activity, 0).isDialogShowing());

        // Declining the first tip brings the type-1 tip, whose bt button exits.
        tip(activity, 0).binding.bt.performClick();
        await("second tip", () -> tip(activity, 1) != null && tip(activity, 1).isDialogShowing());
        tip(activity, 1).binding.bt.performClick();

        assertTrue(activity.isFinishing());
    }

    /** The app is made after the backend is set unreachable, as a device without network starts it. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void noNetworkShowsTheNetworkPromptInsteadOfDying() throws Exception {
        // Kept so the finally block can restore it for later tests.
        String backend = System.getProperty("wanfeng.backend");
        // Binding port 0 takes a free port, and closing it at once leaves a port nothing listens
        // on, so requests to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("wanfeng.backend", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            // With LazyApplication ON, this first getApplication call creates the app, after the
            // backend property has been changed above.
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network, as on a device that is offline.
            shadowOf(cm).setActiveNetworkInfo(null);
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // No event marks the end of the failing requests, so the test waits a fixed 3 seconds
            // of wall time.
            long settled = System.currentTimeMillis() + 3000;
            await("the start's requests to fail", () -> System.currentTimeMillis() > settled);

            NetworkErrorDF prompt = (NetworkErrorDF) activity.getSupportFragmentManager()
                    .findFragmentByTag(NetworkErrorDF.class.getSimpleName());
            assertTrue(prompt != null && prompt.isDialogShowing());
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
            // The agreement tip is not shown alongside the network prompt.
            assertTrue(tip(activity, 0) == null);
        } finally {
            System.setProperty("wanfeng.backend", backend);
        }
    }
}
