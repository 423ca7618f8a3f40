package com.zalveren.miaolive.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.zalveren.miaolive.AppHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports ad clicks, login results and promotion events to Umeng as custom events with their
 * details as attributes. Calls without a context use the application.
 */
public class AdClickReporter {

    /**
     * Splash ad click.
     */
    public static void report(int adId, String link, String imageUrl) {
        // No context is given, so the application is used.
        onEvent(null, "splash_ad_click", adAttributes(adId, link, imageUrl));
    }

    /**
     * Click on a home banner ad.
     */
    public static void reportHotTopClick(int adId, String link, String imageUrl) {
        onEvent(null, "hot_top_ad_click", adAttributes(adId, link, imageUrl));
    }

    /**
     * Click on an ad slot inside the hot list.
     */
    public static void reportAdSpotClick(Context context, int userIdx, int adId) {
        Map<String, String> map = new HashMap<>();
        map.put("useridx", String.valueOf(userIdx));
        map.put("adid", String.valueOf(adId));
        onEvent(context, "ad_spot_click", map);
    }

    /**
     * Click on the activity banner inside a room.
     */
    public static void reportInRoomAdClick(int adId, int userIdx, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("adid", String.valueOf(adId));
        map.put("useridx", String.valueOf(userIdx));
        // String.valueOf turns a null url into "null", so the map never holds null values. The
        // same holds for the other string attributes.
        map.put("url", String.valueOf(url));
        onEvent(null, "room_ad_click", map);
    }

    public static void reportLoginFail(Context context, String account, int loginType, String reason) {
        Map<String, String> map = new HashMap<>();
        map.put("account", String.valueOf(account));
        map.put("logintype", String.valueOf(loginType));
        map.put("reason", String.valueOf(reason));
        onEvent(context, "login_fail", map);
    }

    public static void reportLoginOut(Context context, int userIdx) {
        Map<String, String> map = new HashMap<>();
        map.put("useridx", String.valueOf(userIdx));
        onEvent(context, "login_out", map);
    }

    /**
     * A finished promotion share: who shared, for whom, the share kind, the platform and the task.
     */
    public static void reportPromoShare(Context context, int userIdx, int roomId, int targetIdx,
                                        String shareType, String platform, int taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("useridx", String.valueOf(userIdx));
        map.put("roomid", String.valueOf(roomId));
        map.put("targetidx", String.valueOf(targetIdx));
        map.put("sharetype", String.valueOf(shareType));
        map.put("platform", String.valueOf(platform));
        map.put("taskid", String.valueOf(taskId));
        onEvent(context, "promo_share", map);
    }

    /**
     * The logged-in user, for promotion attribution.
     */
    public static void reportPromoUserInfo(Context context, int userIdx) {
        Map<String, String> map = new HashMap<>();
        map.put("useridx", String.valueOf(userIdx));
        // Tags the user with this build's distribution channel.
        map.put("channel", AppFlavor.getChannel());
        onEvent(context, "promo_user_info", map);
    }

    public static void submitVipPromo(int userIdx) {
        Map<String, String> map = new HashMap<>();
        map.put("useridx", String.valueOf(userIdx));
        onEvent(null, "vip_promo", map);
    }

    private static Map<String, String> adAttributes(int adId, String link, String imageUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("adid", String.valueOf(adId));
        map.put("link", String.valueOf(link));
        // These keys are the attribute names on the reported event; renaming one splits the data
        // already collected.
        map.put("image", String.valueOf(imageUrl));
        return map;
    }

    private static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        // Falls back to AppHolder's instance, so callers outside any screen can still report.
        Context target = context != null ? context : AppHolder.getInstance();
        MobclickAgent.onEvent(target, eventId, attributes);
    }
}
