/*
 * Runs a Facebook sign-in and turns it into a LoginCallback result. login first clears any current
 * session, then initialises the SDK and a fresh CallbackManager, registers the result handler and
 * asks for public_profile. The host activity must forward onActivityResult so the CallbackManager
 * can deliver the outcome. On success, a Graph "me" request fetches the profile asynchronously,
 * and onProfileResult reports the joined business ids (or the plain id), the token string and the
 * profile name. Cancellation and errors both reach onError with a localized message.
 */
package com.zalveren.miaolive.third.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.FaceBookUser;
import com.zalveren.wanfenglive.R;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Facebook授权登录
 */
public class FacebookLogin {

    /**
     * Recreated by every login call; onActivityResult dereferences it, so results must not be
     * forwarded before the first login.
     */
    private CallbackManager callbackManager;
    private LoginCallback callback;
    /**
     * Lazily filled by getLoginManager with LoginManager.getInstance().
     */
    private LoginManager loginManager;

    public FacebookLogin( LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * 登陆
     */
    public void login(Activity activity) {

        /**
         *登录之前先确保注销了
         */
        logout();

        // Must run before registerCallback2, which registers against the CallbackManager created
        // here.
        initSdk();

        registerCallback2();

        // The outcome arrives through onActivityResult and reaches the callback registered just
        // above.
        getLoginManager().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    /**
     * 初始化Facebook Sdk
     */
    private void initSdk() {

        FacebookSdk.fullyInitialize();
        callbackManager = CallbackManager.Factory.create();
    }


    /**
     * 返回LoginManage实例，单例
     *
     * @return LoginManager
     */
    private LoginManager getLoginManager() {
        if (loginManager == null) {
            loginManager = LoginManager.getInstance();
        }
        return loginManager;
    }

    /**
     * 注册登录回调
     */
    private void registerCallback2() {
        // Each login registers a new callback against a new CallbackManager on the same
        // LoginManager instance.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            /**
             * 处理登录成功结果
             * @param loginResult 登录结果
             */
            public void handleLoginResult(LoginResult loginResult){
                requestUserInfo(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {

                if (callback != null) {
                    // Cancellation is reported through onError with the localized cancel text, not
                    // through LoginCallback.onCancel.
                    callback.onError(AppHolder.getInstance().getString(R.string.auth_canceled));
                }
            }

            @Override
            public void onError(FacebookException exception) {
                // An authorization failure also signs out any current token before the error is
                // reported.
                if (exception instanceof FacebookAuthorizationException) {
                    logout();
                }
                if (callback != null) {
                    callback.onError(AppHolder.getInstance().getString(R.string.auth_fail) + exception.toString());
                }
            }
        });
    }

    /**
     * 请求用户信息
     * @param token 授权登录之后的AccessToken
     */
    private void requestUserInfo(AccessToken token) {
        // The lambda captures the token so that onProfileResult can return its string alongside
        // the profile.
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> onProfileResult(token,object,response));
        Bundle bundle = new Bundle();
        // ids_for_business is requested because onProfileResult prefers it over the plain id.
        bundle.putString("fields", "id,name,birthday,email,picture,locale,updated_time,timezone,first_name,last_name,ids_for_business");
        request.setParameters(bundle);
        request.executeAsync();

    }

    private void onProfileResult(AccessToken token,JSONObject object,GraphResponse response){

        if (object != null) {
            // The JSON is re-parsed by Gson into FaceBookUser; facebookId holds the profile name
            // and is passed as the username argument.
            FaceBookUser faceBookUser = new Gson().fromJson(object.toString(), FaceBookUser.class);
            String facebookId = faceBookUser.getName();
            StringBuilder builder = new StringBuilder();
            if (faceBookUser.getIds_for_business() != null) {
                List<FaceBookUser.IdsForBusinessBean.DataBeanX> list = faceBookUser.getIds_for_business().getData();
                // For example, business ids a and b give "a,b", because a comma is added only once
                // the builder already has text. An empty list or a missing ids_for_business falls
                // back to the single id.
                if (!list.isEmpty()) {
                    for (FaceBookUser.IdsForBusinessBean.DataBeanX dataBean : list) {
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append(",");
                        }
                        builder.append(dataBean.getId());
                    }
                } else {
                    builder.append(faceBookUser.getId());
                }
            } else {
                builder.append(faceBookUser.getId());
            }

            if (callback != null) {
                callback.onSuccess(builder.toString(), token.getToken(), facebookId);
            }
        } else if (callback != null) {
            // A null object means the Graph call gave no profile, so the response error is
            // appended to the localized failure text.
            callback.onError(AppHolder.getInstance().getString(R.string.auth_fail) + response.getError());
        }
    }

    /**
     * 处理FaceBook相关回调通知
     * @param requestCode 请求码
     * @param resultCode 响应码
     * @param data 数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Feeds the result into the CallbackManager from the last login, which then fires the
        // registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 注销登录
     */
    public void logout() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            getLoginManager().logOut();
        }
    }

}
