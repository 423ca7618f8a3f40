/*
 * Shows SecuritySettingFragment, given the app name, and acts as its listener: a link click opens
 * a dialog with the matching explanation and a settings click opens the system details page for
 * this app.
 */
package com.zalveren.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.wanfenglive.R;

/**
 * Privacy permission settings: hosts SecuritySettingFragment, explains what each permission is used
 * for and sends the user to the system's app settings to change it.
 */
public class SecurityPrivacyActivity extends AppCompatActivity implements SecurityPageListener {

    /**
     * Indexed by the row index passed to onLinkClick, so the order must follow
     * SecurityPageListener's row numbers; an index outside 0 to 3 throws.
     */
    private static final int[] EXPLANATIONS = {
            R.string.auth_security_camera_use, R.string.auth_security_photo_use,
            R.string.auth_security_mic_use, R.string.auth_security_position_use};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_privacy);
        setTitle(R.string.auth_security_privacy);
        SecuritySettingFragment fragment = SecuritySettingFragment.newInstance(getString(AppFlavor.getAppNameRes()));
        fragment.setListener(this);
        // replace swaps out any fragment already in the container, such as one restored after
        // re-creation, for this one with its listener set.
        getSupportFragmentManager().beginTransaction().replace(R.id.security_container, fragment).commit();
    }

    @Override
    public void onLinkClick(int index) {
        new AlertDialog.Builder(this)
                .setMessage(EXPLANATIONS[index])
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onSettingClick() {
        // The package URI makes the settings page open on this app rather than on a list of apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
