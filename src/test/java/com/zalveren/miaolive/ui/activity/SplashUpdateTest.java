/*
 * Starts SplashActivity against a backend whose latest version is set per test, and checks both
 * outcomes. A higher version shows UpdateDF; its download button queues the APK in
 * DownloadManager, and the completion broadcast then opens the package installer. An equal version
 * skips the dialog and goes on to LoginActivity. @Before stores the splash agreement flag and
 * @After puts the version back to 1.0.0, so one test's version never leaks into the next.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.ui.fragment.UpdateDF;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.server.BackendState;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The backend's /About/getAppVersion decides by the version the app sends (1.0.0). */
@RunWith(RobolectricTestRunner.class)
public class SplashUpdateTest {

    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    @Before
    public void agreed() {
        KeyValueStore.putBoolean("splash_tip_agreed", true);
    }

    @After
    public void resetVersion() {
        state.latestAppVersion = "1.0.0";
    }

    /**
     * Returns null when no UpdateDF has been added, which the same-version test relies on.
     */
    private static UpdateDF update(SplashActivity activity) {
        return (UpdateDF) activity.getSupportFragmentManager().findFragmentByTag(UpdateDF.class.getSimpleName());
    }

    @Test
    public void aNewerVersionOnTheBackendOffersTheUpdate() {
        state.latestAppVersion = "1.0.1";
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The dialog is added only after the version request returns, so the test polls for both
        // the fragment and a showing dialog.
        await("update prompt", () -> update(activity) != null && update(activity).isDialogShowing());
        Dialog dialog = update(activity).getDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The message names the version the backend reported, which here is the one set at the top
        // of the test.
        assertEquals("Version 1.0.1", message.getText().toString());

        // Download: the system's DownloadManager fetches the backend's APK; when it is done the installer opens it.
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's main-thread work, so the download is queued before the shadow is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // getRequest(0) is the first request queued in the shadow DownloadManager, and its URL
        // carries the same version the backend reported.
        assertEquals("https://live.streamhost.example/download/app-1.0.1.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // The completion broadcast is sent by hand with download id 0L; the installer intent is
        // read only after it.
        activity.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        // The installer is started from the application context, so its intent is read from the
        // application's shadow, not the activity's.
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theSameVersionGoesOnToTheLoginPage() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        await("login page", activity::isFinishing);
        // Null means UpdateDF was never added, not merely hidden.
        assertNull(update(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
