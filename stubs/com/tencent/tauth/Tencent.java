// Stand-in for the QQ Connect open SDK (com.tencent.tauth, not served by Maven Central). QQ sign-in
// needs the QQ app or Tencent's servers, which are not here: login reports an error to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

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
     * Starts a sign-in; the result reaches the listener on the main thread. Here it is always an
     * error, as the QQ app and its servers cannot be reached.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(
                new UiError(ERROR_UNAVAILABLE, "QQ sign-in is not available", "appId=" + appId)));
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
