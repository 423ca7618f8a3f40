// Stand-in for the QQ Connect open SDK (com.tencent.tauth, not served by Maven Central). Sign-in completes
// for the person at the device with an openid of this install and a fresh token; sharing needs the QQ app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Tencent {
    /** Request codes of the SDK's login and share activities. */
    private static final int REQUEST_LOGIN = 11101;
    private static final int REQUEST_OLD_SHARE = 10102;
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;

    /** Error code given when neither the QQ app nor the web sign-in can be reached. */
    private static final int ERROR_UNAVAILABLE = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Starts a sign-in; the result reaches the listener on the main thread: the JSON of openid (the
     * same for this app and install each time), a fresh access_token and expires_in (seconds).
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("tencent_open_install", Context.MODE_PRIVATE);
        if (!prefs.contains("install_id")) {
            prefs.edit().putString("install_id", UUID.randomUUID().toString()).apply();
        }
        String openid = UUID.nameUUIDFromBytes((appId + "|" + prefs.getString("install_id", ""))
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0).put("openid", openid)
                    .put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase())
                    .put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
        return 0;
    }

    public void logout(Context context) {
    }

    /** Shares to a QQ friend: needs the QQ app, which is not here, so the listener gets an error. */
    public void shareToQQ(Activity activity, android.os.Bundle params, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(
                new UiError(ERROR_UNAVAILABLE, "QQ is not installed", "appId=" + appId)));
    }

    /** Shares to QZone: needs the QQ app, which is not here, so the listener gets an error. */
    public void shareToQzone(Activity activity, android.os.Bundle params, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(
                new UiError(ERROR_UNAVAILABLE, "QQ is not installed", "appId=" + appId)));
    }

    /**
     * Hands an activity result of the SDK's request codes to the listener: a cancelled result
     * cancels, "key_error_code" is an error, and the "key_response" JSON is the completed result.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_OLD_SHARE
                && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            listener.onCancel();
            return true;
        }
        int errorCode = data.getIntExtra("key_error_code", 0);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"),
                    data.getStringExtra("key_error_detail")));
            return true;
        }
        String response = data.getStringExtra("key_response");
        try {
            listener.onComplete(response == null ? new JSONObject() : new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "JSON parse error", response));
        }
        return true;
    }
}
