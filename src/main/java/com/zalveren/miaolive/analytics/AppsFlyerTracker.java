/*
 * Reports user actions to AppsFlyer through static methods, and most of them also mirror the event
 * to AnalyticsTracker for Facebook and Firebase. Every track method first returns early unless
 * AppFlavor.isMoreinApp(). Simple counters go through trackEventWithQuantity with quantity 1, then
 * trackEventWithParams, then AppsFlyerLib.trackEvent with the application object. A few methods
 * build their own parameter maps, and the banner clicks and Google Pay consume go to AppsFlyer
 * only. Both SDK handles are cached in static fields on first use.
 */
package com.zalveren.miaolive.analytics;

import com.appsflyer.AppsFlyerLib;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.util.AppFlavor;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {

    /**
     * Both fields start null and are filled on first use by getAppsFlyer and getAnalyticsTracker.
     */
    private static AppsFlyerLib appsFlyer;
    private static AnalyticsTracker analyticsTracker;

    /**
     * Reports a registration, mapping the login type code to its method name.
     */
    public static void trackRegistrationPlatform(int loginType) {

        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        // These codes differ from trackLoginResult: phone is 4 here, and 0 falls into "other". For
        // example, 5, 10 or 0 all report the registration method "other".
        switch (loginType) {
            case 1:
                trackRegistration("qq");
                break;
            case 2:
                trackRegistration("wechat");
                break;
            case 3:
                trackRegistration("sina");
                break;
            case 4:
                trackRegistration("phone");
                break;
            case 6:
                trackRegistration("facebook");
                break;
            case 7:
                trackRegistration("twitter");
                break;
            case 8:
                trackRegistration("google");
                break;
            case 9:
                trackRegistration("huawei");
                break;
            case 11:
                trackRegistration("line");
                break;
            default:
                trackRegistration("other");
                break;
        }

    }

    public static void trackRegistration(String registrationMethod) {

        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_registration_method", registrationMethod);
        // The registration method reaches AppsFlyer only. The mirrored
        // fb_mobile_complete_registration event carries no method value.
        trackEventWithParams("af_complete_registration", eventValue);

        getAnalyticsTracker().trackCompleteRegistration();
    }

    /**
     * @param isSuccess  whether the login succeeded; otherwise the login button was clicked
     * @param loginType  login type code
     */
    public static void trackLoginResult(boolean isSuccess, int loginType) {

        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        String eventName;
        // Only codes 0, 6 and 7 have their own success and click names. Any other code, such as 8,
        // reports click_other_login_button.
        switch (loginType) {
            case 0:
                if (isSuccess) {
                    eventName = "mobile_login_success";
                } else {
                    eventName = "click_mobile_login_button";
                }
                break;

            case 6:
                if (isSuccess) {
                    eventName = "facebook_login_success";
                } else {
                    eventName = "click_facebook_login_button";
                }
                break;
            case 7:
                if (isSuccess) {
                    eventName = "twitter_login_success";
                } else {
                    eventName = "click_twitter_login_button";
                }
                break;
            default:
                eventName = "click_other_login_button";
                break;
        }
        trackEventWithQuantity(eventName, 1);
        // Mirrored through logLoggedEvent, which is a plain pass-through to
        // AnalyticsTracker.logEvent.
        getAnalyticsTracker().logLoggedEvent(eventName);
    }

    /**
     * Reports that a third-party login authorization was cancelled.
     *
     * @param loginType login type code
     */
    public static void trackCancelAuth(int loginType) {

        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        String eventName;
        // Only codes 6 and 7 get named cancel events; every other code reports other_cancel_auth.
        switch (loginType) {
            case 6:
                eventName = "cancel_facebook_authorization";
                break;
            case 7:
                eventName = "cancel_twitter_authorization";
                break;
            default:
                eventName = "other_cancel_auth";
                break;
        }
        trackEventWithQuantity(eventName, 1);
        getAnalyticsTracker().logOtherEvent(eventName);
    }

    public static void trackPurchase(float amountDollar, String paymentType, String currencyCode) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        // Runs before the purchase events, so when the first-recharge task applies,
        // task_first_recharge is sent ahead of af_purchase.
        trackFirstRecharge();

        Map<String, Object> eventPurchase = new HashMap<>();
        // amountDollar is stored as a boxed Float under af_revenue, and the currency goes
        // separately under af_currency. The amount is not converted with the currency code.
        eventPurchase.put("af_revenue", amountDollar);
        eventPurchase.put("af_content_type", "coin");
        eventPurchase.put("af_content_id", paymentType);
        eventPurchase.put("af_currency", currencyCode);
        // Facebook and Firebase receive the purchase before AppsFlyer does. Each service gets its
        // own parameters: this map and the Bundle built in logPurchase are separate.
        getAnalyticsTracker().logPurchase(amountDollar, paymentType, currencyCode);
        trackEventWithParams("af_purchase", eventPurchase);
    }

    public static void trackTaskSign() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("task_sign", 1);
        getAnalyticsTracker().logTaskSign();
    }

    public static void trackFollow(int followUserIdx, int connectFlag) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        // only a follow (flag 1) is reported
        if (connectFlag == 1) {
            Map<String, Object> infoMap = new HashMap<>();
            // The followed user's id is sent as a string, and only to AppsFlyer. The mirrored
            // follow event carries no parameters.
            infoMap.put("followUserIdx", String.valueOf(followUserIdx));
            trackEventWithParams("follow", infoMap);
            getAnalyticsTracker().logFollow();
        }
    }

    public static void trackPublicChat() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("public_chat", 1);
        getAnalyticsTracker().logPublicChat();
    }

    public static void trackPrivateChat() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("private_chat", 1);
        getAnalyticsTracker().logPrivateChat();
    }


    public static void trackShareRoom(String sharePlatForm) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        Map<String, Object> eventValue = new HashMap<>();
        // The share platform reaches AppsFlyer only; AnalyticsTracker logs a bare share_room.
        eventValue.put("shareType", sharePlatForm);
        trackEventWithParams("share_room", eventValue);
        getAnalyticsTracker().logShareRoom();
    }

    public static void trackSendGift() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        trackEventWithQuantity("send_gift", 1);
        getAnalyticsTracker().logSendGift();
    }

    public static void trackRandomPkClick() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("room_randomPK_click", 1);
        getAnalyticsTracker().logRandomPkClick();
    }

    public static void trackRoomPkClick() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("room_pk_click", 1);
        getAnalyticsTracker().logRoomPkClick();
    }

    public static void trackSendGiftSpree() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        trackEventWithQuantity("task_send_gift_spree", 1);

        getAnalyticsTracker().logTaskSendGiftSpree();
    }

    public static void trackSendGiftLuck() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        trackEventWithQuantity("task_send_gift_luck", 1);

        getAnalyticsTracker().logTaskSendGiftLuck();
    }

    /**
     * Reports the first-recharge task when it applies.
     */
    private static void trackFirstRecharge() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        // Whether the event fires depends only on TaskManager's current task state, read at this
        // moment.
        if (TaskManager.getInstance().getTask().firstRechargeTask()) {
            trackEventWithQuantity("task_first_recharge", 1);

            getAnalyticsTracker().logTaskFirstRecharge();
        }
    }

    public static void trackMyMiaocoinClick() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("personal_myMiaocoin_click", 1);
        getAnalyticsTracker().logMyMiaocoinClick();

    }

    public static void trackCustomEvent(String eventName) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity(eventName, 1);
        getAnalyticsTracker().logCustomEvent(eventName);
    }

    public static void trackAddCoinFailed() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("add_coin_failed", 1);

        getAnalyticsTracker().logAddCoinFailed();
    }

    public static void trackGooglePayConsume() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        // Reported to AppsFlyer only; there is no matching AnalyticsTracker call.
        trackEventWithQuantity("google_pay_consume", 1);
    }

    public static void trackRoomOpenPn() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("ROOM_OPEN_PN", 1);
        // AnalyticsTracker has no dedicated method for this event, so it calls the shared logEvent
        // directly with the same name.
        getAnalyticsTracker().logEvent("ROOM_OPEN_PN");
    }

    public static void trackUserCancelPay() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("user_cancel_pay", 1);
        getAnalyticsTracker().logUserCancelPay();
    }

    public static void trackGetOrderFailed() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("get_order_failed", 1);
        getAnalyticsTracker().logGetOrderFailed();
    }

    public static void trackCancelLoginOut() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        trackEventWithQuantity("cancel_login_out", 1);

        getAnalyticsTracker().logCancelLoginOut();
    }

    public static void trackClickLoginOut() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("click_login_out", 1);

        getAnalyticsTracker().logClickLoginOut();
    }

    /**
     * Banner click; reported to AppsFlyer only.
     */
    public static void trackClickBanner(int id) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        Map<String, Object> eventValue = new HashMap<>();
        // The map is built by hand instead of using trackEventWithQuantity, because banner_id has
        // to go into the same parameter map as af_quantity.
        eventValue.put("af_quantity", 1);
        eventValue.put("banner_id", id);
        trackEventWithParams("click_banner", eventValue);
    }

    /**
     * Corner banner click; reported to AppsFlyer only.
     */
    public static void trackClickCornerBanner(int id) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_quantity", 1);
        eventValue.put("banner_id", id);
        trackEventWithParams("click_cornerbanner", eventValue);
    }

    public static void trackTipsMiaocoinClick() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        trackEventWithQuantity("personal_tipsMiaocoin_click", 1);
        getAnalyticsTracker().logTipsMiaocoinClick();
    }

    public static void trackPaySuccess() {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }
        trackEventWithQuantity("pay_success", 1);

        getAnalyticsTracker().logPaySuccess();
    }


    public static void trackCountedEvent(String eventName) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        // trackCountedEvent and trackLoggedEvent do the same thing: quantity 1 to AppsFlyer, then
        // a pass-through to AnalyticsTracker.logEvent.
        trackEventWithQuantity(eventName, 1);
        getAnalyticsTracker().logCountedEvent(eventName);
    }

    public static void trackLoggedEvent(String eventName) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        trackEventWithQuantity(eventName, 1);
        getAnalyticsTracker().logTrackedEvent(eventName);
    }


    /**
     * Tracks an AppsFlyer event with a quantity value.
     *
     * @param eventName event name
     * @param quantity  value for the quantity parameter
     */
    public static void trackEventWithQuantity(String eventName, int quantity) {
        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        // Every counter event sends af_quantity as a boxed Integer. All callers in this class pass
        // 1.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_quantity", quantity);
        trackEventWithParams(eventName, eventValue);
    }


    public static void trackEventWithParams(String eventName, Map<String, Object> params) {

        if (!AppFlavor.isMoreinApp()) {
            return;
        }

        // Every AppsFlyer event in this class reaches the SDK through this single call, using the
        // application object from AppHolder as the context.
        getAppsFlyer().trackEvent(AppHolder.getInstance(), eventName, params);
    }

    public static AppsFlyerLib getAppsFlyer() {
        // Caches the SDK's shared instance the first time it is needed. Later calls return the
        // cached field.
        if (appsFlyer == null) {
            appsFlyer = AppsFlyerLib.getInstance();
        }
        return appsFlyer;
    }


    public static AnalyticsTracker getAnalyticsTracker() {
        // The first call here also triggers AnalyticsTracker construction, so AppHolder must
        // already hold the application object by then.
        if (analyticsTracker == null) {
            analyticsTracker = AnalyticsTracker.getInstance();
        }

        return analyticsTracker;
    }

}
