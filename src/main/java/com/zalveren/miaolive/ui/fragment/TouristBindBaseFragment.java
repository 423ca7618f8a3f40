/*
 * Base dialog that links a tourist account to a third-party login. Subclasses set loginType and
 * start a provider, and the provider's result comes back through onActivityResult, which forwards
 * it to the SDK that matches loginType, and then through the LoginCallback methods. onSuccess
 * builds a signed GET request for that platform and shows a wait dialog. On a response it logs out
 * through LoginController, stores the area and the login time, and logs in again with the returned
 * id and token. Both dialogs close when the request ends, whether it succeeded or failed.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.rxjava.rxlife.RxLife;
import com.tencent.tauth.Tencent;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.crypto.SignUtil;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.third.auth.FacebookLogin;
import com.zalveren.miaolive.third.auth.GoogleLogin;
import com.zalveren.miaolive.third.auth.LoginCallback;
import com.zalveren.miaolive.third.auth.LoginProvider;
import com.zalveren.miaolive.third.auth.QqLogin;
import com.zalveren.miaolive.third.auth.TwitterLogin;
import com.zalveren.miaolive.third.auth.WeiboLogin;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.URLEncoder;


public class TouristBindBaseFragment extends BaseDialogFragment implements LoginCallback {

    /**
     * Uses the codes listed in onSuccess. It is saved in instance state so that a result arriving
     * after the fragment is recreated still reaches the right provider.
     */
    public int loginType;
    /**
     * Set by subclasses for QQ and Weibo only. It is used to route results in onActivityResult and
     * is logged out in onDestroy.
     */
    public LoginProvider loginPlatform;

    protected TwitterLogin twitterLogin;
    protected FacebookLogin facebookLogin;
    protected GoogleLogin googleLogin;
    /**
     * Result of the Play services check, where 0 means available. The Google button checks it
     * again before signing in.
     */
    protected int playServicesStatus;
    /**
     * True in the logout dialog. The bind subclass sets it to false after super.onCreate, and
     * onLoginSuccess passes it to updateLoginState.
     */
    public boolean logoutMode = true;
    private boolean roomFlag;
    public View.OnClickListener clickListener;
    public WaitDialog waitDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            loginType = savedInstanceState.getInt("loginType");
        }
        playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity());
        // 0 means Google Play services are available
        if (playServicesStatus == 0 && googleLogin == null) {
            // Created only when Play services are available, so it can stay null. Every use
            // null-checks it first.
            googleLogin = new GoogleLogin(getActivity(), this, getLifecycle());
        }
        // The Facebook and Twitter providers are rebuilt on each onCreate with this fragment as
        // their callback, so subclasses can call them without a null check.
        facebookLogin = new FacebookLogin(this);
        twitterLogin = new TwitterLogin(getActivity());
        twitterLogin.setCallback(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("loginType", loginType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Gives the window a transparent background and the RealNameDialog animation before the
        // base class inflates the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.RealNameDialog;
        }
        setCancelable(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSuccess(String openId, String token, String name) {
        showWaitDialog();
        // For any loginType without a branch below, such as 0, the request stays null and the
        // method returns without a network call.
        RxHttp request = null;
        // login types: 1 QQ, 2 WeChat, 3 Weibo, 6 Facebook, 7 Twitter, 8 Google, 9 Huawei
        if (loginType == 3) {
            // Weibo, QQ and Huawei sign openId, while WeChat, Facebook and Google sign the token.
            // In each case the value is joined to a fixed suffix with "&" and passed through
            // SignUtil.sign as key.
            request = RxHttp.get(ApiUrls.buildLiveUrl("/Account/sinaWeiboLogin"))
                    .add("uid", openId)
                    .add("access_token", token)
                    .add("deviceType", "android")
                    .add("key", SignUtil.sign(openId + "&" + "sign.example"));
        } else if (loginType == 2) {
            request = RxHttp.get(ApiUrls.buildLiveUrl("/Account/WeiXinLogin"))
                    .add("code", token)
                    .add("deviceType", "android")
                    .add("appType", 14)
                    .add("key", SignUtil.sign(token + "&" + "sign.example"));
        } else if (loginType == 1) {
            request = RxHttp.get(ApiUrls.buildLiveUrl("/Account/QQLogin"))
                    .add("openid", openId)
                    .add("access_code", token)
                    .add("deviceType", "android")
                    .add("key", SignUtil.sign(openId + "&" + "sign.example"));
        } else if (loginType == 9) {
            // The Huawei token is URL-encoded before it is added, which no other branch does.
            request = RxHttp.get(ApiUrls.buildLiveUrl("/Account/HuaweiLogin"))
                    .add("openid", openId)
                    .add("access_code", URLEncoder.encode(token))
                    .add("deviceType", "android")
                    .add("key", SignUtil.sign(openId + "&" + "sign.example"));
        } else if (loginType == 7) {
            // Twitter, Facebook and Google go to the buildTw1Url host instead of the live host.
            // Twitter sends openId as token_secret and signs "twitter" + token + "|" + name.
            request = RxHttp.get(ApiUrls.buildTw1Url("/Account/Twitter"))
                    .add("token", token)
                    .add("token_secret", openId)
                    .add("key", SignUtil.sign("twitter" + token + "|" + name + "&" + "sign.example"))
                    .add("screen_name", name)
                    .add("deviceType", "android");
        } else if (loginType == 6) {
            request = RxHttp.get(ApiUrls.buildTw1Url("/Account/Facebook"))
                    .add("access_code", token)
                    .add("deviceType", "android")
                    .add("key", SignUtil.sign(token + "&" + "sign.example"));
        } else if (loginType == 8) {
            request = RxHttp.get(ApiUrls.buildTw1Url("/Account/Google"))
                    .add("access_code", token)
                    .add("key", SignUtil.sign(token + "&" + "sign.example"))
                    .add("deviceType", "android");
        }
        if (request == null) return;
        // The response is parsed as ThirdUser and handled on the main thread. doFinally closes
        // both dialogs after either outcome, and RxLife ends the subscription with this fragment's
        // lifecycle.
        addDisposable(request.asResponse(ThirdUser.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissDialog())
                .as(RxLife.as(this))
                .subscribe(user -> onLoginSuccess(user),
                        e -> onLoginError(e)));
    }

    private void dismissDialog() throws Exception {
        dismissAllowingStateLoss();
        dismissWaitDialog();
    }

    /**
     * A ret of 1 marks a newly registered account. It is tracked by platform and passed to login
     * as isNewUser.
     */
    private void onLoginSuccess(ThirdUser user) throws Exception {
        boolean isNewUser = false;
        if (user.getRet() == 1) {
            AppsFlyerTracker.trackRegistrationPlatform(loginType);
            isNewUser = true;
        }
        // Both modes give logout(false) here. Bind mode passes (true, false) and logout mode
        // passes (false, true), so redirect2main && slideRight is false in each case.
        updateLoginState(!logoutMode, logoutMode);
        AppHolder.getInstance().setAreaId(user.getAreaId());
        KeyValueStore.putLong("login_time", System.currentTimeMillis());
        LoginController loginController = LoginController.getInstance(getActivity());
        // The redirect flag is set on the controller before login is called.
        loginController.setRedirectToLogin(true);
        loginController.login(String.valueOf(user.getIdx()), user.getToken(), loginType, isNewUser, false);
    }

    /**
     * String.valueOf turns a null message into "null", which matches no case, so the switch cannot
     * throw. Only "101" and "102" show a toast. "103" and any other message are silent, and false
     * is always returned.
     */
    static boolean onLoginError(Throwable e) throws Exception {
        String message = e.getLocalizedMessage();
        switch (String.valueOf(message)) {
            case "101":
                ToastUtil.showToastRes(R.string.parameter_err);
                break;
            case "102":
                ToastUtil.showToastRes(R.string.third_failed);
                break;
            case "103":
                break;
        }
        return false;
    }

    /**
     * The logout redirects only when both flags are true. For example, the logout row passes
     * (true, true) and gets logout(true).
     */
    public void updateLoginState(boolean redirect2main, boolean slideRight) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        LoginController.getInstance(activity).logout(redirect2main && slideRight);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login request codes
        if ((requestCode == 11101 || requestCode == 10102) && data != null) {
            // The cast assumes loginPlatform is a QqLogin whenever these request codes arrive with
            // data.
            if (loginPlatform != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, ((QqLogin) loginPlatform).listener);
            }
        }
        // Weibo receives every result, whatever the request code.
        if (loginPlatform != null && loginPlatform instanceof WeiboLogin) {
            ((WeiboLogin) loginPlatform).onActivityResult(requestCode, resultCode, data);
        }
        // Facebook, Twitter and Google are chosen by the saved loginType, not by the request code.
        // Twitter also requires code 140, and Google requires its own request code.
        if (loginType == 6) {
            if (facebookLogin == null) return;
            facebookLogin.onActivityResult(requestCode, resultCode, data);
        }
        if (loginType == 7) {
            if (twitterLogin == null) return;
            if (requestCode == 140)
                twitterLogin.onActivityResult(requestCode, resultCode, data);
        }
        if (loginType == 8) {
            if (googleLogin == null) return;
            if (requestCode == googleLogin.requestCode) {
                googleLogin.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only QQ and Weibo are stored in loginPlatform, so only those sessions are logged out
        // when the fragment is destroyed.
        if (loginPlatform != null) {
            loginPlatform.logout();
        }
        dismissWaitDialog();
    }

    /**
     * A provider failure or cancel only shows a toast and hides the wait dialog. The bind dialog
     * stays open so the user can try again.
     */
    @Override
    public void onError(String msg) {
        ToastUtil.showToastTextWithDuration(msg, true);
        dismissWaitDialog();
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastResWithDuration(R.string.auth_canceled, true);
        dismissWaitDialog();
    }

    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismissAllowingStateLoss();
        }
    }

    public void showWaitDialog() {
        // Created lazily and reused for every later login attempt.
        if (waitDialog == null) {
            waitDialog = new WaitDialog();
        }
        // Returns when the wait dialog is already added or showing, because adding the same
        // fragment instance a second time throws IllegalStateException.
        if (waitDialog.isShowing() || waitDialog.isAdded() ||
                waitDialog.isAdded() || waitDialog.isVisible() ||
                waitDialog.isShowing()) {
            return;
        }
        // Added as a child fragment with commitAllowingStateLoss, so it can still be shown when a
        // login result arrives after the state has been saved.
        getChildFragmentManager()
                .beginTransaction()
                .add(waitDialog, "WaitDialog")
                .commitAllowingStateLoss();
    }

    public void setFlagRoom(boolean flagRoom) {
        this.roomFlag = flagRoom;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
