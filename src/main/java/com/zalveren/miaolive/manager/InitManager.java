package com.zalveren.miaolive.manager;

import com.appsflyer.AppsFlyerLib;
import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties the analytics SDKs to the logged-in user: the user idx becomes the Umeng profile and the
 * AppsFlyer customer id; a newly registered user is also counted as a registration.
 */
public final class InitManager {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final InitManager INSTANCE = new InitManager();

    private InitManager() {
    }

    public static InitManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param newUser  true for a user registered by this login (tourists never count)
     * @param userIdx  the logged-in user's idx
     * @param nickname the new user's nickname, or null when not newly registered
     */
    public void setUserTracking(boolean newUser, int userIdx, String nickname) {
        // Both SDKs get the same string, so user 10234 is "10234" in Umeng and in AppsFlyer.
        String id = String.valueOf(userIdx);
        // Runs on every login, not only for new users. Only registration tracking depends on
        // newUser.
        MobclickAgent.onProfileSignIn(id);
        AppsFlyerLib.getInstance().setCustomerUserId(id);
        if (newUser) {
            Map<String, String> map = new HashMap<>();
            map.put("userIdx", id);
            // Without a nickname the event carries only userIdx.
            if (nickname != null) {
                map.put("nickname", nickname);
            }
            MobclickAgent.onEvent(AppHolder.getInstance(), "register_success", map);
            AnalyticsTracker.getInstance().trackCompleteRegistration();
        }
    }
}
