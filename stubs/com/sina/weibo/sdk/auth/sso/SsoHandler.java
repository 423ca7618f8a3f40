// Stand-in for the old Weibo Android SDK 3.x (com.sina.weibo.sdk, not served by Maven Central). Sign-in completes
// for the person at the device with the uid of this install and a fresh token.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SsoHandler {
    /** Request code of the Weibo app's SSO activity. */
    private static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /**
     * Starts a sign-in; the outcome reaches the listener on the main thread: uid (the same for this
     * install each time), a fresh access_token and expires_in (seconds).
     */
    public void authorize(WeiboAuthListener listener) {
        // This completes at once with no sign-in screen, unlike the SDK, which opens the Weibo app
        // or a web page first.
        this.listener = listener;
        SharedPreferences prefs = activity.getSharedPreferences("weibo_sdk_install", Context.MODE_PRIVATE);
        if (!prefs.contains("install_id")) {
            prefs.edit().putString("install_id", UUID.randomUUID().toString()).apply();
        }
        long uid = UUID.nameUUIDFromBytes(prefs.getString("install_id", "").getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits() & Long.MAX_VALUE;
        Bundle values = new Bundle();
        values.putString("uid", String.valueOf(1000000000L + uid % 9000000000L));
        values.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", "157679999");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
    }

    /**
     * Hands on an SSO activity result: cancelled is a cancel, an "error" extra is a failure,
     * anything else completes with the result's extras.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.getStringExtra("error") != null) {
            listener.onWeiboException(new WeiboException(data.getStringExtra("error")));
        } else {
            listener.onComplete(data.getExtras());
        }
    }
}
