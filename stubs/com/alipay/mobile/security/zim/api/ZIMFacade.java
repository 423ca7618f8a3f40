// Stand-in for the Alipay/ZOLOZ face verification SDK (com.alipay.mobile.security.zim, vendor aar, not served by Maven Central).
// Face verification needs the vendor's camera module and servers, which are not here: verify
// reports a system error (code 1001). getMetaInfos describes this device for the server.
package com.alipay.mobile.security.zim.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {
    ZIMFacade() {
    }

    public static void install(Context context) {
    }

    /** The device description that the server's verification request needs, as JSON text. */
    public static String getMetaInfos(Context context) {
        JSONObject o = new JSONObject();
        try {
            o.put("appName", context.getPackageName());
            String version = "";
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
                // No version for an unknown package.
            }
            o.put("appVersion", version == null ? "" : version);
            o.put("deviceType", "android");
            o.put("deviceModel", Build.MODEL);
            o.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException ignored) {
            // Only string values are put.
        }
        return o.toString();
    }

    /** Runs the verification of zimId; the outcome reaches the callback on the main thread. */
    public void verify(String zimId, Map<String, String> params, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = 1001;
        response.reason = "face verification is not available";
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
