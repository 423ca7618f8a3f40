/*
 * Signs in with the Twitter SDK. The constructor builds an SDK configuration with debug logging
 * and initializes Twitter globally. login lazily creates a TwitterAuthClient and starts
 * authorization. The host must forward activity results through onActivityResult, which ignores
 * them until login has created the client. setCallback must be called first, because no
 * constructor takes a callback and a null callback drops every result.
 */
package com.zalveren.miaolive.third.auth;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public class TwitterLogin {

    private TwitterAuthClient identityClient;
    private LoginCallback callback;

    public TwitterLogin(Context context) {
        TwitterAuthConfig config = new TwitterAuthConfig("", "");
        TwitterConfig twitterConfig =
                new TwitterConfig.Builder(context)
                        .logger(new DefaultLogger(Log.DEBUG))
                        .twitterAuthConfig(config)
                        .debug(true)
                        .build();
        Twitter.initialize(twitterConfig);

    }

    public void login(FragmentActivity activity) {

        // The client is created once and reused by later login calls.
        if (identityClient == null) {
            identityClient = new TwitterAuthClient();
        }
        identityClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterAuthToken token = result.data.getAuthToken();
                if (callback != null) {
                    // Unlike the other helpers, the arguments carry the token, the token secret,
                    // and the numeric user id as text.
                    callback.onSuccess(token.token, token.secret, String.valueOf(result.data.getUserId()));
                }
            }

            @Override
            public void failure(TwitterException exception) {
                if (callback != null) {
                    // Failures reach the callback with an empty message, and the exception text is
                    // not passed on.
                    callback.onError("");
                }
            }
        });

    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (identityClient == null) return;
        identityClient.onActivityResult(requestCode, resultCode, data);
    }
}
