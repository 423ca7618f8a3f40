// Stand-in for Twitter Kit (com.twitter.sdk.android.core, not served by Maven Central). Sign-in completes
// for the person at the device with the user id of this install and its OAuth 1.0a token and secret.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TwitterAuthClient {

    public TwitterAuthClient() {
        Twitter.getInstance();
    }

    /** Starts a sign-in; the outcome reaches the callback on the main thread. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        SharedPreferences prefs = activity.getSharedPreferences("twitter_kit_install", Context.MODE_PRIVATE);
        if (!prefs.contains("install_id")) {
            prefs.edit().putString("install_id", UUID.randomUUID().toString()).apply();
        }
        String installId = prefs.getString("install_id", "");
        long userId = UUID.nameUUIDFromBytes(installId.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits()
                & Long.MAX_VALUE;
        // OAuth 1.0a user tokens do not expire: the same user and app get the same token and secret.
        String token = userId + "-" + UUID.nameUUIDFromBytes(("token|" + installId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        String secret = UUID.nameUUIDFromBytes(("secret|" + installId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        TwitterSession session = new TwitterSession(new TwitterAuthToken(token, secret), userId);
        new Handler(Looper.getMainLooper()).post(() -> callback.success(new Result<>(session)));
    }

    /** No sign-in activity is started here, so there is no pending result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
