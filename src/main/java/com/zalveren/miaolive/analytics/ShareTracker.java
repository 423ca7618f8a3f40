package com.zalveren.miaolive.analytics;

import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.AppHolder;

import java.util.HashMap;
import java.util.Map;

/** Counts the share sheet's platform clicks (Umeng "room_share", AppsFlyer "share_room"). */
public final class ShareTracker {

    /**
     * Static tracking only; never instantiated.
     */
    private ShareTracker() {
    }

    /** platform: weixin, friend, qq, qzone, sina, facebook, line ... */
    public static void trackShareRoom(String platform) {
        // A new map per call, so no parameters carry over between events.
        Map<String, String> map = new HashMap<>();
        map.put("platform", platform);
        // The application context from AppHolder is used, so calls need no Activity.
        MobclickAgent.onEvent(AppHolder.getInstance(), "room_share", map);
        // The same platform string goes to both services, keeping their counts comparable.
        AppsFlyerTracker.trackShareRoom(platform);
    }
}
