// Stand-in for Twitter Kit (com.twitter.sdk.android.core, not served by Maven Central): an OAuth 1.0a
// user token and secret.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
