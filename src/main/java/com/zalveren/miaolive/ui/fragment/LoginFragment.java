/*
 * Runs the login screen. Each provider icon click stores a channel code in loginType and starts
 * that provider's SDK flow, and the SDK reports back through onSuccess, onError or onCancel.
 * onSuccess turns the returned ids and tokens into a signed GET to that channel's account
 * endpoint, then passes the resulting ThirdUser to LoginController, whose loginResult and
 * onIndexChanged callbacks come back here. loginType is the shared state that ties these steps
 * together: onActivityResult uses it to route SDK results, and it is saved in the instance state.
 * A background video player is paused, resumed and stopped with the fragment, and the host
 * activity's wait dialog covers the time from auth to login result.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.tauth.Tencent;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.callback.LoginListener;
import com.zalveren.miaolive.callback.WaitDialogListener;
import com.zalveren.miaolive.crypto.SignUtil;
import com.zalveren.miaolive.databinding.LoginBinding;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.ThirdUser;
import com.zalveren.miaolive.third.auth.FacebookLogin;
import com.zalveren.miaolive.third.auth.GoogleLogin;
import com.zalveren.miaolive.third.auth.LineLogin;
import com.zalveren.miaolive.third.auth.LoginCallback;
import com.zalveren.miaolive.third.auth.LoginProvider;
import com.zalveren.miaolive.third.auth.QqLogin;
import com.zalveren.miaolive.third.auth.TwitterLogin;
import com.zalveren.miaolive.third.auth.WeChatLogin;
import com.zalveren.miaolive.third.auth.WeiboLogin;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.debug.MiaoDebugActivity;
import com.zalveren.miaolive.util.AdClickReporter;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.NetworkUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.UnionIdUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.param.RxHttp;
import io.reactivex.disposables.Disposable;

public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginListener, LoginCallback {

    private LoginBinding binding;
    private FacebookLogin facebookLoginHelper;
    private GoogleLogin googleLoginHelper;
    private TwitterLogin twitterLoginHelper;
    /**
     * Result of the Play services availability check. Only 0 lets Google sign-in run; any other
     * value makes the Google icon show a toast instead.
     */
    private int googleServiceStatus;
    /**
     * Helper for whichever of QQ, WeChat, Weibo or Line was started last. onActivityResult
     * downcasts it and onDestroy logs it out.
     */
    private LoginProvider thirdLoginHelper;

    // Login channel: 0 9158, 1 QQ, 2 WeChat, 3 Weibo, 6 Facebook, 7 Twitter, 8 Google, 9 Huawei, 11 Line
    private int loginType;
    /**
     * Set to false by the first 9158 tap that shows the agreement hint, so the next tap goes on to
     * the 9158 login page.
     */
    private boolean firstLaunch = true;
    private TXVodPlayer player;

    /**
     * Uptime stamps of the last five portrait taps, oldest at index 0.
     */
    private long[] clickTimes = new long[5];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the channel so that an SDK result delivered after recreation still reaches the
        // matching helper in onActivityResult.
        if (savedInstanceState != null) {
            loginType = savedInstanceState.getInt("loginType");
        }
        googleServiceStatus = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity());

        // 0 means Google Play services are available
        if (googleServiceStatus == 0) {
            // The helper is only built when services are available. Otherwise it stays null and
            // the Google case stops with a toast.
            googleLoginHelper = new GoogleLogin(getActivity(), this);
        }
        facebookLoginHelper = new FacebookLogin(this);
        twitterLoginHelper = new TwitterLogin(getActivity());
        twitterLoginHelper.setCallback(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("loginType", loginType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_normal, container, false);
        binding.setListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.loginModule.agreeSignText.setHtmlText(R.string.login_agree_sign);
        // The player is bound to videoView here, paused and resumed in onPause and onResume, and
        // stopped in onDestroy. onResume calls it directly, so this must run first.
        player = new TXVodPlayer(requireContext());
        player.setPlayerView(binding.videoView);
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setCacheFolderPath(FileUtil.getCacheDir(requireContext(), "video").getPath());
    }

    @Override
    public void onClick(View view) {
        onLoginButtonClick(view);
    }

    public void onLoginButtonClick(View view) {
        // Repeated taps are dropped, and offline taps stop with a toast, before any channel
        // starts. Neither path reaches the tracking call at the end.
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
            ToastUtil.showToastRes(R.string.network_error);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_9158:
                if (getActivity() == null) {
                    return;
                }
                if (!AppFlavor.isMoreinApp()) {
                    // Outside the Moreinapp flavor and while isLChinese() is false, the first tap
                    // only reveals the agreement hint and swaps the icon. Returning here skips
                    // both the 9158 page and the tracking call.
                    if (firstLaunch && !AppHolder.getInstance().isLChinese()) {
                        binding.agreeLayout.hintLayout.setVisibility(View.VISIBLE);
                        firstLaunch = !firstLaunch;
                        ((ImageView) view).setImageResource(R.drawable.icon_logo_9158);
                        return;
                    }
                }
                ((LoginActivity) getActivity()).skip9158LoginPage();
                loginType = 0;
                break;

            case R.id.iv_facebook:
                loginType = 6;
                facebookLoginHelper.login(getActivity());
                break;

            case R.id.iv_google:
                // loginType changes before the availability check, so a failed check still
                // overwrites it but returns before tracking.
                loginType = 8;
                if (googleLoginHelper == null || googleServiceStatus != 0) {
                    ToastUtil.showToastText(getString(R.string.pleaseCheckGoogleInstall));
                    return;
                }

                googleLoginHelper.signIn();

                break;

            case R.id.iv_twitter:
                loginType = 7;
                twitterLoginHelper.login(getActivity());
                break;
            case R.id.iv_line:
                loginType = 11;
                showWaitDialog3();
                thirdLoginHelper = new LineLogin(this);
                thirdLoginHelper.login(getActivity());
                break;
            case R.id.iv_qq:
                showWaitDialog3();
                loginType = 1;
                thirdLoginHelper = new QqLogin(this);
                thirdLoginHelper.login(getActivity());
                break;

            case R.id.iv_wx:
                loginType = 2;
                // An existing WeChat helper is reused and any other helper type is replaced. If
                // login() returns false, the failure toast shows and no wait dialog opens, but
                // tracking below still runs.
                if (thirdLoginHelper == null || !thirdLoginHelper.getClass().equals(WeChatLogin.class)) {
                    thirdLoginHelper = new WeChatLogin(this);
                }
                if (!thirdLoginHelper.login(getActivity())) {
                    ToastUtil.showToastRes(R.string.register_weixin_fail);
                    break;
                }
                showWaitDialog3();
                break;

            case R.id.iv_weibo:
                loginType = 3;
                showWaitDialog3();
                thirdLoginHelper = new WeiboLogin(this);
                thirdLoginHelper.login(getActivity());
                break;

            case R.id.portrait:
                // Five taps within three seconds open the debug page
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 3000)) {
                    // Clearing the history means five fresh taps are needed to open the page
                    // again.
                    clickTimes = new long[5];
                    startActivity(new Intent(getActivity(), MiaoDebugActivity.class));
                }
                break;

        }
        // Reached by every click that passes the early returns, including portrait taps, with
        // whatever loginType holds at that moment.
        AppsFlyerTracker.trackLoginResult(false, loginType);
    }

    @Override
    public void onSuccess(String openid, String accessToken, String name) {
        ToastUtil.showToastRes(R.string.auth_success);
        // The wait dialog stays up until onLoginError or loginResult dismisses it.
        showWaitDialog3();
        String key;
        String baseUrl = null;
        RxHttp request = null;
        // Channels differ in host, parameter names and signed input. QQ, Weibo and type 9 sign the
        // openid; WeChat, Facebook and Google sign the access token; Twitter signs a prefix plus
        // token, "|" and name. Types 1, 2, 3 and 9 use buildLiveUrl, and the rest use buildTw1Url.
        switch (loginType) {
            case 1:
                key = SignUtil.sign(openid + "&auth.example");

                baseUrl = ApiUrls.buildLiveUrl("/Account/QQLogin");

                request = RxHttp.get(baseUrl).add("openid", openid).add("access_code", accessToken)
                        .add("deviceType", "android").add("key", key);
                break;

            case 2:
                key = SignUtil.sign(accessToken + "&auth.example");

                baseUrl = ApiUrls.buildLiveUrl("/Account/WeiXinLogin");

                request = RxHttp.get(baseUrl).add("code", accessToken).add("deviceType", "android")
                        .add("appType", 14).add("key", key);
                break;

            case 3:
                key = SignUtil.sign(openid + "&auth.example");

                baseUrl = ApiUrls.buildLiveUrl("/Account/sinaWeiboLogin");

                request = RxHttp.get(baseUrl).add("uid", openid).add("access_token", accessToken)
                        .add("deviceType", "android").add("key", key);
                break;

            case 9:
                key = SignUtil.sign(openid + "&auth.example");

                String path = "/Account/HuaweiLogin";
                baseUrl = ApiUrls.buildLiveUrl(path);
                request = RxHttp.get(baseUrl).add("openid", openid).add("access_code", accessToken)
                        .add("deviceType", "android").add("key", key)
                        .add("thirdName", "demoapp");
                break;

            case 6:
                key = SignUtil.sign(accessToken + "&auth.example");

                baseUrl = ApiUrls.buildTw1Url("/Account/Facebook");
                request = RxHttp.get(baseUrl).add("access_code", accessToken)
                        .add("deviceType", "android").add("key", key);
                break;

            case 7:
                key = SignUtil.sign("twitter" + accessToken + "|" + name + "&auth.example");

                baseUrl = ApiUrls.buildTw1Url("/Account/Twitter");
                // For Twitter the openid argument carries the token secret.
                request = RxHttp.get(baseUrl).add("token", accessToken).add("token_secret", openid)
                        .add("key", key).add("screen_name", name).add("deviceType", "android");
                break;

            case 8:
                key = SignUtil.sign(accessToken + "&auth.example");

                baseUrl = ApiUrls.buildTw1Url("/Account/Google");
                request = RxHttp.get(baseUrl).add("access_code", accessToken).add("key", key)
                        .add("deviceType", "android");
                break;

            case 11:
                baseUrl = ApiUrls.buildTw1Url("/Account/Line");
                // Line sends no separate key. The signed access token itself goes out as
                // access_code, while the raw openid goes out as id.
                request = RxHttp.get(baseUrl).add("id", openid).add("name", name)
                        .add("access_code", SignUtil.sign(accessToken + "&auth.example"));
                break;
        }
        // loginType 0 or any unlisted value builds no request, so nothing is sent.
        if (request == null) {
            return;
        }
        // The response is parsed as ThirdUser and delivered on the main thread, bound to this
        // fragment's lifecycle by RxLife, and the subscription is registered with the base class.
        // Failures go to onLoginError along with the openid for reporting.
        addDisposables(new Disposable[]{request.asResponse(ThirdUser.class).as(RxLife.asOnMain(this))
                .subscribe(this::handleLoginUser, t -> onLoginError(openid, t))});
    }

    private void handleLoginUser(ThirdUser thirdUser) throws Exception {
        boolean isFirst = false;
        // A ret of 1 is handled as a first-time account: the clipboard invite code is checked,
        // install attribution is recorded, and the login is flagged as first.
        if (thirdUser.getRet() == 1) {
            checkInviteReward(thirdUser.getIdx(), thirdUser.getUid());
            LoginController.getInstance(getActivity()).handleInstallAttribution(loginType, thirdUser.getIdx());
            isFirst = true;
        }
        AppHolder.getInstance().setAreaId(thirdUser.getAreaId());
        KeyValueStore.putLong("login_time", System.currentTimeMillis());

        // This fragment becomes the listener, so LoginController's loginResult closes the wait
        // dialog and onIndexChanged can open the freeze dialog.
        LoginController loginController = LoginController.getInstance(getActivity());
        loginController.setLoginListener(this);
        loginController.login(String.valueOf(thirdUser.getIdx()), thirdUser.getToken(), loginType, isFirst, true);
    }

    boolean onLoginError(String openid, Throwable t) throws Exception {
        // The failure report carries the openid, the channel and the error text, and the wait
        // dialog is closed before the message is shown.
        AdClickReporter.reportLoginFail(getActivity(), openid, loginType, t.getLocalizedMessage());
        dismissWaitDialog2();
        ToastUtil.showToastText(t.getMessage());
        return false;
    }

    // Sends an alphanumeric invite code found on the clipboard to the server
    private void checkInviteReward(int useridx, String userid) {
        if (getActivity() == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        CharSequence charSequence = clipboardManager.getText();

        // An empty clipboard or one holding no text sends nothing.
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }

        String inviteCode = charSequence.toString().trim();

        // Only letters and digits pass. For example, "AB12cd" is posted while "AB-12" is not. The
        // post is fire-and-forget, and its result is not read.
        if (inviteCode.matches("^[a-zA-Z0-9]*$")) {
            RxHttp.postForm(ApiUrls.buildLiveUrl("/Account/InviteReward")).add("userid", userid)
                    .add("useridx", useridx).add("inviteCode", inviteCode)
                    .add("unionid", UnionIdUtil.getUnionId())
                    .asString().subscribe();
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToastTextWithDuration(error, true);
        dismissWaitDialog2();
        // onError and onCancel both end here after closing the wait dialog.
        cancelAuthTracking();
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastResWithDuration(R.string.auth_canceled, true);
        dismissWaitDialog2();
        cancelAuthTracking();
    }

    private void cancelAuthTracking() {
        // Facebook and Twitter also log a MobclickAgent event, and every channel is reported to
        // the AppsFlyer tracker.
        if (loginType == 6) {
            MobclickAgent.onEvent(getActivity(), "cancel_facebook_authorization");
        } else if (loginType == 7) {
            MobclickAgent.onEvent(getActivity(), "cancel_twitter_authorization");
        }
        AppsFlyerTracker.trackCancelAuth(loginType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by loginType, since the result itself does not say which SDK started
        // the flow.
        switch (loginType) {
            case 6:
                if (facebookLoginHelper == null) {
                    return;
                }
                // The Facebook helper receives every request code, and this is the only case that
                // also forwards to super.
                facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
                break;

            case 8:
                // Google results are only accepted for the helper's own request code, and Twitter
                // results only for 140.
                if (googleLoginHelper == null || requestCode != googleLoginHelper.requestCode) {
                    return;
                }
                googleLoginHelper.onActivityResult(requestCode, resultCode, data);
                break;

            case 7:
                if (twitterLoginHelper == null || requestCode != 140) {
                    return;
                }
                twitterLoginHelper.onActivityResult(requestCode, resultCode, data);
                break;

            case 1:
                // Request codes used by the QQ SDK for login
                if (requestCode == 11101 || requestCode == 10102) {
                    if (thirdLoginHelper instanceof QqLogin) {
                        // Hands the result to the Tencent SDK together with the QqLogin helper's
                        // listener, so its outcome reaches this fragment's callbacks.
                        Tencent.onActivityResultData(requestCode, resultCode, data, ((QqLogin) thirdLoginHelper).listener);
                    }
                }
                break;

            case 3:
                if (thirdLoginHelper instanceof WeiboLogin) {
                    ((WeiboLogin) thirdLoginHelper).onActivityResult(requestCode, resultCode, data);
                }
                break;

            case 11:
                if (thirdLoginHelper instanceof LineLogin) {
                    ((LineLogin) thirdLoginHelper).onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        player.resume();
        // The title is read again on every resume, not once at creation.
        binding.logoTitle.setText(AppFlavor.getNewUserNameRes());
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
        MobclickAgent.onPause(getActivity());
    }

    private void dismissWaitDialog2() {
        FragmentActivity activity = getActivity();
        // Does nothing if the host activity does not implement WaitDialogListener; the same holds
        // for showWaitDialog3.
        if (activity instanceof WaitDialogListener) {
            ((WaitDialogListener) activity).dismissWaitDialog();
        }
    }

    private void showWaitDialog3() {
        FragmentActivity activity = getActivity();
        if (activity instanceof WaitDialogListener) {
            ((WaitDialogListener) activity).showWaitDialog();
        }
    }

    @Override
    public void onDestroy() {
        if (thirdLoginHelper != null) {
            thirdLoginHelper.logout();
        }
        player.stopPlay(true);
        binding.videoView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onIndexChanged(int index) {
        // getParentFragmentManager needs the fragment to be attached, so the dialog is skipped
        // once the fragment is detached.
        if (!isAdded()) {
            return;
        }
        AccountFreezeDialogFragment newInstance = AccountFreezeDialogFragment.newInstance(index);
        newInstance.showIfNotShowing(getParentFragmentManager());
    }

    @Override
    public void loginResult(boolean b) {
        // The wait dialog is closed whether the login succeeded or not.
        dismissWaitDialog2();
    }
}
