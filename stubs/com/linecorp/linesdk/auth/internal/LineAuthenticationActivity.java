// Stand-in for the LINE SDK (com.linecorp.linesdk, not served by Maven Central): its sign-in
// activity. It signs in the person at the device: a SUCCESS result with the user id of this install
// (for the channel) and a fresh access token.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LineAuthenticationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("linesdk_install", MODE_PRIVATE);
        if (!prefs.contains("install_id")) {
            prefs.edit().putString("install_id", UUID.randomUUID().toString()).apply();
        }
        // This user id changes when app data is cleared, unlike LINE's, which follows the account.
        String userId = "U" + UUID.nameUUIDFromBytes((getIntent().getStringExtra("channel_id") + "|"
                + prefs.getString("install_id", "")).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        setResult(RESULT_OK, new Intent()
                .putExtra("response_code", "SUCCESS")
                .putExtra("user_id", userId)
                .putExtra("display_name", "LINE " + userId.substring(1, 7))
                .putExtra("access_token", UUID.randomUUID().toString().replace("-", "")));
        finish();
    }
}
