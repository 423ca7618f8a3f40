/*
 * Starts LINE login for the profile scope and maps its result to LoginCallback. login launches the
 * SDK's login intent with request code 1 and returns false in every case. The host must forward
 * onActivityResult, which handles only request code 1 and only while a callback is still set.
 * logout only drops the callback, so results that arrive after it are logged as unsupported.
 */
package com.zalveren.miaolive.third.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.Arrays;

public class LineLogin implements LoginProvider {
    private LoginCallback callback;

    public LineLogin(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean login(Activity activity) {

        try {
            Intent loginIntent = LineLoginApi.getLoginIntent(activity, "",
                    new LineAuthenticationParams.Builder().scopes(Arrays.asList(Scope.PROFILE)).build());
            activity.startActivityForResult(loginIntent, 1);
        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }
        return false;
    }

    @Override
    public void logout() {
        callback = null;
    }

    /**
     * Reports whether the package manager knows the package. A null name or any lookup exception,
     * such as an unknown name, gives false. The GET_UNINSTALLED_PACKAGES flag also counts packages
     * removed with their data kept.
     */
    public static boolean isPackageInstalled(Context appContext, String packageName) {
        if (packageName == null) {
            return false;
        }

        try {
            PackageManager pm = appContext.getPackageManager();
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request Line login
        if (requestCode == 1 && callback != null) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            switch (result.getResponseCode()) {
                case SUCCESS:
                    // A success without a profile or a credential is reported as an error with an
                    // empty message.
                    if (result.getLineProfile() != null && result.getLineCredential() != null) {
                        String accessToken = result.getLineCredential().getAccessToken().getTokenString();
                        // Passes the LINE user id as openId, the access token string as
                        // accessToken, and the display name as username.
                        callback.onSuccess(result.getLineProfile().getUserId(), accessToken, result.getLineProfile().getDisplayName());
                    } else {
                        callback.onError("");
                    }
                    break;
                case CANCEL:
                    Log.e("ERROR", "LINE Login Canceled by user.");
                    callback.onCancel();
                    break;

                default:
                    Log.e("ERROR", "Login FAILED!");
                    callback.onError("Login FAILED!");
                    break;
            }
        } else {
            Log.e("ERROR", "Unsupported Request");
        }
    }
}
