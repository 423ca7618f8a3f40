/*
 * Grants only the camera permission and then builds SecurityPrivacyActivity through create, start
 * and resume. It checks that the granted camera row shows the security_open text while the
 * ungranted microphone row shows security_setting. Clicking the microphone row must start the
 * system's app-details settings screen for this app's own package.
 */
package com.zalveren.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy page shows each permission's state and leads to the system settings. */
@RunWith(RobolectricTestRunner.class)
public class SecurityPrivacyActivityTest {

    /** The app's start sends its requests to the backend stand-in, never outside. */
    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void showsPermissionStatesAndOpensSystemSettings() {
        // Granting only the camera leaves the microphone denied, so the two rows must show
        // different labels.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // setup() drives the activity through onCreate, onStart and onResume, so the rows are
        // filled before they are read.
        SecurityPrivacyActivity activity = Robolectric.buildActivity(SecurityPrivacyActivity.class).setup().get();

        TextView camera = activity.findViewById(R.id.tv_set_camera);
        TextView mic = activity.findViewById(R.id.tv_set_mic);
        assertEquals(activity.getString(R.string.security_open), camera.getText().toString());
        assertEquals(activity.getString(R.string.security_setting), mic.getText().toString());

        mic.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The app-details screen is addressed by a "package:" URI carrying the app's own package
        // name.
        assertEquals("package:" + activity.getPackageName(), next.getData().toString());
    }
}
