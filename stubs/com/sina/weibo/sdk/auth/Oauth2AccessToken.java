// Stand-in for the old Weibo Android SDK 3.x (com.sina.weibo.sdk, not served by Maven Central): an OAuth 2
// access token read from a sign-in result bundle.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private long expiresTime;

    /** Reads "uid", "access_token" and "expires_in" (seconds from now). */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Oauth2AccessToken t = new Oauth2AccessToken();
        t.uid = bundle.getString("uid", "");
        t.token = bundle.getString("access_token", "");
        String expiresIn = bundle.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                long seconds = Long.parseLong(expiresIn);
                t.expiresTime = seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000L;
            } catch (NumberFormatException ignored) {
                t.expiresTime = 0;
            }
        }
        return t;
    }

    /** A token that is present and not yet expired. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
