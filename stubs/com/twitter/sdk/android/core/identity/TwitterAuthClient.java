// Stand-in for Twitter Kit (com.twitter.sdk.android.core, not served by Maven Central). Signing in needs
// the Twitter app or Twitter's OAuth servers, which are not here: authorize reports a failure.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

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
        Twitter.getLogger().w("Twitter", "Twitter sign-in is not available");
        new Handler(Looper.getMainLooper()).post(() -> callback.failure(new TwitterException("Authorize failed.")));
    }

    /** No sign-in activity is ever started here, so there is no pending result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
