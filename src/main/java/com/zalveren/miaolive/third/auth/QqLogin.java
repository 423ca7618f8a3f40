/*
 * Signs in through the Tencent SDK and reports the result to LoginCallback. login creates the
 * Tencent instance, signs out any previous session, and starts a login with scope "all" using the
 * shared listener. onComplete reads openid, access_token and expires_in from the JSON result into
 * the protected fields.
 */
package com.zalveren.miaolive.third.auth;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqLogin implements LoginProvider {
    
    private LoginCallback callback;
    private Tencent tencent;
    protected String accessToken = null;
    protected String openId = null;
    /**
     * Absolute expiry time in milliseconds; onComplete treats a positive value as success.
     */
    protected long expiresAt = 0l;
    
    public QqLogin(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean login(Activity activity) {
        tencent= Tencent.createInstance("", activity);
        // 先注销再登录
        tencent.logout(activity);
        tencent.login(activity, "all", listener);
        return true;
    }

    public IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object resultObject) {
            if (resultObject != null) {

                try {
                    JSONObject jsonObject = (JSONObject) resultObject;
                    openId = jsonObject.optString("openid");
                    accessToken = jsonObject.optString("access_token");
                    String expiresinstring = jsonObject.optString("expires_in");
                    // expires_in is in seconds, so 7200, for example, sets an expiry 7,200,000 ms
                    // after the current time.
                    expiresAt = System.currentTimeMillis() + (Long.parseLong(expiresinstring) * 1000);
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            }
            // Success is decided only by expiresAt being positive, not by the token or openid
            // values.
            if (expiresAt > 0) {

                callback.onSuccess(openId, accessToken, null);
            } else {
                callback.onError("");
            }
        }

        @Override
        public void onError(UiError e) {
            callback.onError(e.errorCode + ":" + e.errorMessage);

        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }


    };

    @Override
    public void logout() {
        callback = null;
    }

}
