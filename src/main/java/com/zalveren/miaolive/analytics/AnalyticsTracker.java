/*
 * Sends named analytics events to both Facebook App Events and Firebase Analytics through one
 * lazily created singleton. Most methods pass a fixed or given event name to logEvent. logEvent
 * drops the event unless AppFlavor.isMoreinApp(), and otherwise sends the bare name to Facebook
 * and the name with an empty Bundle to Firebase. logPurchase and logLevelAchieved build their own
 * bundles and call both loggers directly.
 */
package com.zalveren.miaolive.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.util.AppFlavor;

public class AnalyticsTracker {

    /**
     * Set once by getInstance; the private constructor is called nowhere else, so this is the only
     * instance.
     */
    private static AnalyticsTracker instance;
    private FirebaseAnalytics firebaseAnalytics;
    private AppEventsLogger facebookLogger;

    /**
     * Both loggers use the application object from AppHolder, so AppHolder must already hold the
     * application before the first getInstance call.
     */
    private AnalyticsTracker() {
        facebookLogger = AppEventsLogger.newLogger(AppHolder.getInstance());
        firebaseAnalytics = FirebaseAnalytics.getInstance(AppHolder.getInstance());

    }

    public AppEventsLogger getFacebookLogger() {
        return facebookLogger;
    }

    public static AnalyticsTracker getInstance() {

        // The outer null check skips the lock once the instance exists. The inner check stops a
        // second thread that was waiting on the lock from building another instance.
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }

        return instance;
    }

    /**
     * APP安装激活
     */
    public void trackActivateApp() {
        logEvent("fb_mobile_activate_app");
    }


    /**
     * 统计注册
     */
    public void trackCompleteRegistration() {
        logEvent("fb_mobile_complete_registration");
    }

    /**
     * logLoggedEvent, logOtherEvent, logCustomEvent, logCountedEvent and logTrackedEvent all just
     * forward to logEvent. They differ only in name, so they share its flavor check and its empty
     * Firebase bundle.
     */
    public void logLoggedEvent(String eventName) {
        logEvent(eventName);
    }

    public void logOtherEvent(String eventName) {

        logEvent(eventName);
    }

    public void logPurchase(float amountDollar, String paymentType, String currencyCode) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        //Facebook

        Bundle bundle = new Bundle();
        // The same bundle goes to both services, so the Firebase morein_coin event also carries
        // these fb_-prefixed keys.
        bundle.putString("fb_currency", currencyCode);  //货币类型
        bundle.putString("fb_content_type", "coin");
        bundle.putString("contentId", paymentType);
        // instance is the same object as this, because an AnalyticsTracker can only come from
        // getInstance, which stores it there first. Facebook receives amountDollar as the purchase
        // value, for example 4.99f with currency "USD".
        instance.getFacebookLogger().logEvent("fb_mobile_purchase", amountDollar, bundle);

        //Firebase
        firebaseAnalytics.logEvent("morein_coin", bundle);
    }

    //用户登录
    public void logLoginWithLevel(int level) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        // The login event passes through logEvent, which checks the flavor again. That check
        // always passes here, because the same check has just succeeded above.
        logEvent("login");
        logLevelAchieved(level);
    }


    /**
     * Has no flavor check of its own, so callers other than logLoginWithLevel send it to both
     * services whatever the flavor.
     */
    public void logLevelAchieved(int level) {

        Bundle bundle = new Bundle();
        bundle.putInt("LEVEL", level);

        facebookLogger.logEvent("fb_mobile_level_achieved", bundle);

        // Firebase receives the event name "LEVEL" with the same "LEVEL" integer key in its
        // bundle. For example, level 12 arrives as LEVEL with LEVEL=12.
        firebaseAnalytics.logEvent("LEVEL", bundle);

    }

    public void logPublicChat() {
        logEvent("public_chat");
    }

    public void logFollow() {
        logEvent("follow");
    }

    public void logSendGift() {
        logEvent("send_gift");
    }

    public void logPrivateChat() {
        logEvent("private_chat");
    }

    public void logCustomEvent(String eventName) {
        logEvent(eventName);
    }

    public void logMyMiaocoinClick() {
        logEvent("personal_myMiaocoin_click");
    }

    public void logAddCoinFailed() {
        logEvent("add_coin_failed");
    }

    public void logUserCancelPay() {
        logEvent("user_cancel_pay");
    }

    public void logGetOrderFailed() {
        logEvent("get_order_failed");
    }

    public void logCancelLoginOut() {
        logEvent("cancel_login_out");
    }

    public void logClickLoginOut() {
        logEvent("click_login_out");
    }

    public void logTipsMiaocoinClick() {
        logEvent("personal_tipsMiaocoin_click");
    }

    public void logPaySuccess() {
        logEvent("pay_success");
    }

    public void logCountedEvent(String eventName) {
        logEvent(eventName);
    }

    public void logTrackedEvent(String eventName) {
        logEvent(eventName);
    }

    public void logTaskSign() {
        logEvent("task_sign");
    }

    public void logShareRoom() {
        logEvent("share_room");
    }

    public void logTaskSendGiftSpree() {
        logEvent("task_send_gift_spree");
    }

    public void logTaskSendGiftLuck() {
        logEvent("task_send_gift_luck");
    }

    public void logTaskFirstRecharge() {
        logEvent("task_first_recharge");
    }

    public void logRandomPkClick() {
        logEvent("room_randomPK_click");
    }

    public void logRoomPkClick() {
        logEvent("room_pk_click");
    }

    /**
     * The common route for nearly every event method in this class, and the place where the flavor
     * check for them happens.
     */
    public void logEvent(String eventName) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        //Facebook
        facebookLogger.logEvent(eventName);
        //Firebase
        Bundle bundle = new Bundle();
        // Firebase receives an empty, non-null Bundle, so each event arrives with its name only
        // and no parameters.
        firebaseAnalytics.logEvent(eventName, bundle);
    }

}
