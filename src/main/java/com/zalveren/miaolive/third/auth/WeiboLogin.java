/*
 * Runs Weibo SSO authorization for scope "all" and reports the token to LoginCallback. login
 * builds AuthInfo with the redirect URL and an SsoHandler, then starts authorization with an
 * AuthListener. The host must forward activity results to onActivityResult, which hands them to
 * the SsoHandler once login has created it.
 */
package com.zalveren.miaolive.third.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboLogin implements LoginProvider {

    //微博 SSO 授权处理
    private SsoHandler ssoHandler;

    /**
     * 微博认证授权类的对象
     */
    private AuthInfo authInfo;
    /**
     * 微博授权成功的Token
     */
    private Oauth2AccessToken accessToken;

    private LoginCallback callback;

    public WeiboLogin(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean login(Activity activity) {
        authInfo = new AuthInfo(activity, "", "https://api.weibo.com/oauth2/default.html", "all");
        ssoHandler = new SsoHandler(activity, authInfo);
        ssoHandler.authorize(new AuthListener());
        return true;
    }

    @Override
    public void logout() {
        callback = null;
    }

    /**
     * Results forwarded before the first login are dropped, because ssoHandler is still null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Inner class so it can store the parsed token in the enclosing helper and reach its callback.
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {

            // 从 Bundle 中解析 Token
            accessToken = Oauth2AccessToken.parseAccessToken(values);
            // A valid session reports the uid and the token. Otherwise, any code in the bundle is
            // appended after a newline to "Auth fail : " before onError is called.
            if (accessToken.isSessionValid()) {
                callback.onSuccess(accessToken.getUid(), accessToken.getToken(), null);
            } else {
                String code = values.getString("code");
                String message = "Auth fail : ";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                callback.onError(message);
            }
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // SDK exceptions are reported as "Auth exception : " followed by the exception
            // message.
            callback.onError("Auth exception : " + e.getMessage());
        }
    }
}
