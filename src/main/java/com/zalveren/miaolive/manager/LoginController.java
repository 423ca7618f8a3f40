/*
 * Drives a socket-based account login and keeps the shared User singleton filled from the events
 * the server sends back. A caller gets the singleton with the current Activity, then calls login.
 * Results arrive on the main thread as EventBus events. Four of those events each set one bit of a
 * step mask, and navigation to the home screen happens only when all four bits are set. The same
 * instance also handles logout, blocked-account redirects and the locally stored list of login
 * names.
 */
package com.zalveren.miaolive.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.tencent.bugly.Bugly;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AnalyticsTracker;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.callback.LoginListener;
import com.zalveren.miaolive.crypto.AesCipher;
import com.zalveren.miaolive.crypto.SignUtil;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.model.AddUserInfo;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.SimpleUser;
import com.zalveren.miaolive.model.StarAnchor;
import com.zalveren.miaolive.model.Tourist;
import com.zalveren.miaolive.model.TouristLoginSuccess;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventExInfo;
import com.zalveren.miaolive.model.event.EventLoginCash;
import com.zalveren.miaolive.model.event.EventLoginFail;
import com.zalveren.miaolive.model.event.EventLoginNotifyLive;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.EventRtmpInfo;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.model.prop.PropManager;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.PacketHeader;
import com.zalveren.miaolive.notify.PushHelper;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.activity.SplashActivity;
import com.zalveren.miaolive.ui.kid.KidActivity;
import com.zalveren.miaolive.ui.voiceroom.voicesmall.VoiceFloatController;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AdClickReporter;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Process-wide singleton: the Activity, listener and credentials of the current attempt are held
 * in fields that every event handler reads.
 */
public class LoginController {
    private static LoginController instance;
    /**
     * Weak so a finished Activity can be collected; reset nulls it, so handlers that read it
     * assume a login is in progress.
     */
    private WeakReference<Activity> activityRef;
    private String account;
    private String password;
    /**
     * 0 marks the password-based type, which signs the password, loads the area id from
     * EventExInfo and skips getTaskInfo; 4 is sent to the socket as 0.
     */
    private int loginType;
    private boolean newUser;
    /**
     * When set, a login failure removes the last saved login and opens the login page.
     */
    private boolean redirectToLogin;
    private LoginListener loginListener;
    /**
     * Bitmask of completed post-login steps: 1 login packet, 2 real-name info, 4 star-anchor info,
     * 8 extended info.
     */
    private int loginSteps;
    /**
     * When false, markStepDone only posts TouristLoginSuccess and never records steps or
     * navigates.
     */
    private boolean touristLogin;

    /**
     * Registers once for the instance's lifetime, so every onEvent below receives events from any
     * later login.
     */
    private LoginController() {
        EventBus.getDefault().register(this);
    }

    /**
     * Each call rebinds the Activity and restores the defaults redirectToLogin=false and
     * touristLogin=true, so callers must set options after this call.
     */
    public static LoginController getInstance(Activity activity) {
        if (instance == null) {
            synchronized (LoginController.class) {
                if (instance == null) {
                    instance = new LoginController();
                }
            }
        }
        instance.activityRef = new WeakReference<>(activity);
        instance.redirectToLogin = false;
        instance.touristLogin = true;
        return instance;
    }

    /**
     * Uses the defaults newUser=false and touristLogin=true.
     */
    public void login(String account, String password, int loginType) {
        login(account, password, loginType, false, true);
    }

    public void login(String account, String password, int loginType, boolean newUser, boolean touristLogin) {
        // Clears the step mask so events from an earlier attempt do not count toward this one.
        loginSteps = 0;
        this.account = account;
        this.password = password;
        this.loginType = loginType;
        this.newUser = newUser;
        this.touristLogin = touristLogin;

        // Only type 0 sends a signed password; other types pass the credential unchanged.
        String finalPwd = this.loginType == 0 ? SignUtil.sign(this.password) : this.password;
        // The socket login is queued before startServer connects.
        BaseSocket.getInstance().login(this.account, finalPwd, loginType == 4 ? 0 : loginType);
        BaseSocket.getInstance().startServer();
    }


    public void setRedirectToLogin(boolean redirectToLogin) {
        this.redirectToLogin = redirectToLogin;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Called once per step bit; navigation happens on the call that completes the mask.
     */
    private void markStepDone(int step) {
        // 如果是游客登录，游客登录成功后不跳转，直接更新UI
        if (!touristLogin) {
            EventBus.getDefault().post(new TouristLoginSuccess());
            return;
        }

        // A repeated event for a step already recorded is ignored, so duplicates cannot trigger
        // navigation twice.
        if ((loginSteps & step) != 0) {
            return;
        }

        loginSteps |= step;

        // Example: steps 1, 4 and 2 give 7 and return here; step 8 then makes 15 (0xF) and falls
        // through.
        if (loginSteps != 0xF) {
            return;
        }

        // The Activity may already be gone, in which case nothing navigates and reset is not
        // called.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // The splash screen handles its own transition; any other Activity opens home with its own
        // deep-link Uri, or the stored one, and then closes.
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).loginSuccess();
        } else {
            Uri uri = activity.getIntent().getData();
            HomeActivity.startActivity(activity, false, uri != null ? uri : AppHolder.getInstance().getUriIntent());
            // The stored Uri is consumed so a later launch does not reuse it.
            AppHolder.getInstance().setUri(null);
            activity.finish();
        }

        KeyValueStore.putBoolean("tourist_first_install", false);
        // Clears the Activity and listener, so the next attempt needs getInstance again.
        reset();
    }


    /**
     * Reports the registration platform, and for the current package also asks OpenInstall for
     * install data that may name an inviter.
     */
    public void handleInstallAttribution(int platform, final int userIdx) {
        AppsFlyerTracker.trackRegistrationPlatform(platform);
        if (AppFlavor.isCurrentPackage()) {
            OpenInstall.reportRegister();
            OpenInstall.getInstall(new com.fm.openinstall.listener.AppInstallAdapter() {
                @Override
                public void onInstall(com.fm.openinstall.model.AppData appData) {
                    // Install data that is null or empty means no inviter, so no request is sent.
                    if (TextUtils.isEmpty(appData.getData())) {
                        return;
                    }
                    inviteNewUser(appData.getData(), userIdx);
                }
            });
        }
    }

    private void inviteNewUser(String data, int userIdx) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optLong gives 0 when the key is missing, so data without an inviter id is skipped.
            if (jsonObject.optLong("fuseridx") == 0) {
                return;
            }
            // Fire-and-forget POST linking inviter and new user; the result is not read.
            httpsender.wrapper.param.RxHttp.postForm(ApiUrls.buildLiveUrl("/Account/InviteNewUser"))
                    .add("fuseridx", jsonObject.optLong("fuseridx"))
                    .add("useridx", userIdx)
                    .asString().subscribe();
        } catch (Exception e) {
            // Malformed JSON is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Runs before markStepDone(1), so the User and local login record are set up before any
     * navigation.
     */
    private void onLoginSuccess(PacketHeader packet) {
        Activity activity = activityRef.get();
        // The stored token is the plain password when encryption returns null; otherwise it is the
        // encrypted bytes in Base64 without line breaks.
        String token = password;

        byte[] encodeByte = AesCipher.getInstance().encrypt("REPLACE_WITH_32_BYTE_SECRET_KEY!".getBytes(), password);
        if (encodeByte != null) {
            token = Base64.encodeToString(encodeByte, Base64.NO_WRAP);
        }

        // Task info is requested only for non-zero login types; prop info and language are sent
        // for every login.
        if (loginType != 0) {
            BaseSocket.getInstance().getTaskInfo();
        }

        BaseSocket.getInstance().getPropInfo();
        BaseSocket.getInstance().setSystemLang(AppHolder.getInstance().getLanguageType());

        // Saves this login locally with its token and timestamp; getLastLogin and deleteLogin in
        // the failure path work on these records.
        LocalDbManager.getInstance(activity).saveLogin(packet.nickName, token, packet.sourceId,
                loginType, System.currentTimeMillis());

        // The User singleton is filled from the packet first, then overwritten with the raw
        // password and the values of this attempt.
        User user = User.get();
        user.init(packet);
        user.setPassword(password);
        user.setLoginType(loginType);
        user.setNewUser(newUser);

        AdClickReporter.submitVipPromo(user.getIdx());
        AdClickReporter.reportPromoUserInfo(activity, packet.sourceId);

        UserListManager.getInstance().loadUsers();

        MobclickAgent.onProfileSignIn(String.valueOf(loginType), String.valueOf(packet.sourceId));
        if (loginListener != null) {
            loginListener.loginResult(true);
        }

        KeyValueStore.putBoolean("fans_tip", true);
        KeyValueStore.putBoolean("first_enter_room", true);

        if (AppFlavor.isMoreinApp()) {
            AnalyticsTracker.getInstance().logLoginWithLevel(packet.targetId);
            AppsFlyerTracker.trackLoginResult(true, loginType);
        }

        Bugly.setUserId(activity, String.valueOf(user.getIdx()));
        // Counts as a newly registered user only when flagged new and the User is not a tourist;
        // only then is the nickname passed for tracking.
        boolean regNewUser = newUser && !user.isTourist();
        InitManager.getInstance().setUserTracking(regNewUser, user.getIdx(), regNewUser ? user.getNickname() : null);
        //KID 登录
        KidManager.Companion.login(0, AppFlavor.isMoreinApp() ? activity.getString(R.string.morein_app_name) :
                        activity.getString(R.string.app_name),
                String.valueOf(user.getIdx()), "contact@mail.example", KidActivity.class);
    }

    /**
     * Reports and shows the failure; the Activity is read from activityRef, so this runs only
     * while an attempt is in progress.
     */
    private void onLoginFailed(EventLoginFail fail) {
        Activity activity = activityRef.get();
        AdClickReporter.reportLoginFail(activity, account, loginType, String.valueOf(fail.getErrNum()));

        ToastUtil.showToastText(fail.getContent());
        // The last saved login is removed before showing the login page, so it is not offered
        // again.
        if (redirectToLogin) {
            SimpleUser lastLogin = LocalDbManager.getInstance(activity).getLastLogin();
            if (lastLogin != null) {
                LocalDbManager.getInstance(activity).deleteLogin((long) lastLogin.getIdx());
            }
            if (activity instanceof SplashActivity) {
                ((SplashActivity) activity).goLoginPage();
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }

        // The no-network report is sent only when a listener is attached.
        if (loginListener != null) {
            loginListener.loginResult(false);
            LiveApi.reportNoNetwork("登录失败:" + fail.getContent());
        }

        // Error 2 keeps the Activity and listener for another attempt; every other code clears
        // them.
        if (fail.getErrNum() != 2) {
            reset();
        }
    }

    private void applyNotifyLive(EventLoginNotifyLive event) {
        User.get().setNotifyLive(event.isNotifyLive());
    }

    private void applyRtmpInfo(EventRtmpInfo info) {
        User user = User.get();
        user.setLiveId(info.getLiveId());
        user.setLiveUrl(info.getLiveUrl());
    }

    /**
     * Dispatches socket login events by type; each case casts the payload to the type that code
     * carries.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin event) {
        Object object = event.getObject();
        switch (event.getType()) {
            // The login packet counts as step bit 1.
            case 100:
                onLoginSuccess((PacketHeader) object);
                markStepDone(1);
                break;

            case 101:
                onLoginFailed((EventLoginFail) object);
                break;

            // Star-anchor data counts as step bit 4.
            case 102:
                User.get().setStarAnchor((StarAnchor) object);
                markStepDone(4);
                break;

            // Ends the attempt after telling the listener the new index.
            case 103:
                if (loginListener != null) {
                    loginListener.onIndexChanged((Integer) object);
                }
                reset();
                break;

            case 104:
                User.get().setOnline((Integer) object);
                break;

            case 105:
                applyNotifyLive((EventLoginNotifyLive) object);
                break;

            case 106:
                User.get().setCheckHeadStatus((Integer) object);
                break;

            case 107:
                applyRtmpInfo((EventRtmpInfo) object);
                break;

            default:
                break;
        }
    }

    /**
     * Cash updates are stored without affecting the step mask.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLoginCash event) {
        User.get().setCash(event.getCash());
    }

    /**
     * Real-name data counts as step bit 2.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RealNameAuth realNameAuth) {
        User.get().setRealNameAuto(realNameAuth);
        markStepDone(2);
    }

    /**
     * Copies extended profile data into the User, then records step bit 8.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventExInfo exInfo) {
        User user = User.get();
        user.setGradeLevel(exInfo.getGradeLevel());
        user.setCurExp(exInfo.getCurExp());
        user.setNextExp(exInfo.getNextExp());
        user.setOldIdx(exInfo.getUserIDx());
        user.setCheckHeadStatus(exInfo.getCheckHeadStatus());
        user.setCanModGender(exInfo.getCanModGender());
        user.setRegion(exInfo.getRegion());
        user.setnLotteryMode(exInfo.getnLotteryMode());
        user.setExInfo(exInfo);
        user.setRegisterCoin(exInfo.getRegisterCoin());
        user.setChargedUser(exInfo.isChargedUser());
        // Only type-0 logins take the area id from the region in this event.
        if (loginType == 0) {
            AppHolder.getInstance().setAreaId(String.valueOf(exInfo.getRegion()));
        }
        PushHelper.bindUser();
        // Can trigger navigation, so the calls below may run after the Activity has finished.
        markStepDone(8);
        //获取游戏中心配置
        ConfigManager.getInstance().loadGameCenter();

        //免费弹幕
        BarrageFreeManager.getInstance().setBroadcastLeft(exInfo.broacastleft);
        BarrageFreeManager.getInstance().setShotBarrageLeft(exInfo.shotbarrageleft);

    }

    /**
     * Stores phone binding state only; it plays no part in the step mask.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneBindInfo phoneInfo) {
        User user = User.get();
        Log.e("yy_team", "PhoneBindInfo onEvent: " + phoneInfo.getPhoneNum());
        user.setPhoneNum(phoneInfo.getPhoneNum());
        user.setBindPhone(phoneInfo.isBind());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Tourist tourist) {
        User.get().setTourist(tourist.isTourist());

    }

    /**
     * Message type 10021 sends the user to the login page with the block text.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage eventRoomMessage) {
        int type = eventRoomMessage.getMsgType();
        Object msg = eventRoomMessage.getMsgContent();
        if (type == 10021) {
            showUserBlockedLogin(msg);
        }
    }

    /**
     * Drops the Activity and listener but keeps the credentials and step mask until the next
     * login.
     */
    private void reset() {
        activityRef.clear();
        activityRef = null;
        loginListener = null;
    }

    /**
     * Logs out and redirects home.
     */
    public void logout() {
        logout(true);
    }

    /**
     * Without a live Activity nothing is cleared, because the local data calls need it as context.
     */
    public void logout(boolean redirect) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Clear user's info.
        PushHelper.unbindUser();
        AppHolder.getInstance().setAreaId("0");
        // The id is read before User.get().clear() below wipes it.
        int useridx = User.get().getIdx();
        AdClickReporter.reportLoginOut(activity, useridx);
        LocalDbManager.getInstance(activity).deleteLogin((long) useridx);
        LocalDbManager.getInstance(activity).setRecentUsers((List) null);
        RedPackageManager.getInstance().clear();
        TaskManager.getInstance().clear();
        ShareTaskManager.getInstance().setShareInfo(null);
        AdManager.getInstance().clearAds();
        User.get().clear();
        PropManager.update = false;
        UserListManager.getInstance().clearUsers();
        AppHolder.getInstance().setVipExpired(null);
        BaseSocket.getInstance().exitLogin();
        MobclickAgent.onEvent(activity, "click_login_out");
        AppsFlyerTracker.trackClickLoginOut();
        MobclickAgent.onProfileSignOff();
        // The Facebook session is closed only if a token exists.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        //kid 登出
        KidManager.Companion.logout(activity);

        VoiceFloatController.getInstance().stopFloatService(activity);//关闭语音房消息回调等

        // Home is opened with the logout flag and interception off; when redirect is false the
        // caller chooses the next screen.
        if (redirect) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("intercept", false);
            intent.putExtra("logout", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /** Leaves the current (tourist) session, without going home, for the account login page. */
    public void switchToAccountLogin() {
        // Checks for null because reset may already have dropped the reference.
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            return;
        }
        // Clears the session without redirecting, so the Activity is still open for the next line.
        logout(false);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is required;
     * CLEAR_TOP removes screens above an existing login page.
     */
    private void showUserBlockedLogin(Object msg) {
        AppHolder.getInstance().clearLoginActivityTask();
        Intent intent = new Intent(AppHolder.getInstance().getApplicationContext(),
                LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("user_block_content", msg == null ? null : msg.toString());
        intent.putExtra("user_block", 10021);
        AppHolder.getInstance().startActivity(intent);
    }

    /**
     * Keeps a JSON list of login names under "login_user"; the password is saved only when
     * rememberMe is true, otherwise as an empty string.
     */
    public void saveLoginUser(boolean rememberMe, String loginName, String password) {
        if (TextUtils.isEmpty(loginName)) {
            return;
        }
        String user = KeyValueStore.getString("login_user", "");
        try {
            // An empty store starts a new one-item list in the else branch.
            if (!"".equals(user)) {
                List<AddUserInfo> model = GsonUtils.fromJsonArray(user, AddUserInfo[].class);

                boolean flag = false;
                for (int i = 0; i < model.size(); i++) {
                    // A name already present is updated in place with a new time and saved, so
                    // names are never duplicated.
                    if (model.get(i).getUser().equals(loginName)) {
                        model.get(i).setPwd(rememberMe ? password : "");
                        model.get(i).setCreateTime(System.currentTimeMillis());
                        KeyValueStore.putString("login_user", new Gson().toJson(model));
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    return;
                }
                List<AddUserInfo> temps = new ArrayList<>(model);
                AddUserInfo info = new AddUserInfo();
                info.setUser(loginName);
                info.setPwd(rememberMe ? password : "");
                info.setCreateTime(System.currentTimeMillis());
                // Inserting at model.size() appends, so new names go after existing ones.
                temps.add(model.size(), info);
                KeyValueStore.putString("login_user", new Gson().toJson(temps));

            } else {
                List<AddUserInfo> temps = new ArrayList<>();
                AddUserInfo info = new AddUserInfo();
                info.setUser(loginName);
                info.setPwd(rememberMe ? password : "");
                info.setCreateTime(System.currentTimeMillis());
                temps.add(0, info);
                KeyValueStore.putString("login_user", new Gson().toJson(temps));
            }
        } catch (Exception ex) {
            // A stored value that cannot be parsed is logged, and the list is left unchanged.
            ex.printStackTrace();
        }
    }
}
