/*
 * Builds full request URLs by joining a host field with a path, and lets the app move its hosts to
 * another domain at run time. The build methods read the static host fields on every call, so a
 * URL built after setDomain2 uses the new domain, while strings built earlier keep the old one.
 * Public fields hold fixed media, publish and third-party endpoints, plus path fragments that
 * callers join to a host themselves.
 */
package com.zalveren.miaolive.util;

import androidx.annotation.NonNull;

import com.zalveren.miaolive.net.BaseSocket;

/**
 * All members are static, so the host fields are shared by the whole process and a call to
 * setDomain2 from any thread changes every later build call.
 */
public class ApiUrls {

    private static String payHost = "https://pay.streamhost.example";
    private static String altPayHost = "https://pay.altstream.example";
    private static String apiHost = "https://api.streamhost.example";
    private static String liveApiHost = "https://liveapi.streamhost.example";
    private static String tgApiHost = "https://tgapi.streamhost.example";
    private static String liveImgHost = "https://liveimg.streamhost.example";
    private static String liveGlHost = "https://livegl.streamhost.example";
    private static String catchatApiHost = "https://catchatapi.streamhost.example";
    /**
     * These public fields are mutable and setDomain2 rewrites them too, so read them when they are
     * needed rather than copying them once.
     */
    public static String liveHdlUrl = "http://pili-live-hdl.mediahost.example";
    public static String publishUrl = "http://pili-publish.mediahost.example";
    public static String publishHost = "pili-publish.mediahost.example";
    public static String publishRtmpUrl = "rtmp://pili-publish.mediahost.example";
    public static String pushHost = "push.mediahost.example";
    public static String pushRtmpUrl = "rtmp://push.mediahost.example";
    public static String fengkongUrl = "http://api.fengkongcloud.com/v3/event";
    public static String ipLookupUrl = "http://whois.pconline.com.cn/ipJson.jsp?json=true";
    public static String gamesUrl = "http://games.gamehost.example/";
    public static String giftPackageUrl = "https://liveapi.gifthost.example/Active/GiftPackage/index.aspx";
    /**
     * Each path starts with a slash because the build methods join it directly to a host that has
     * no trailing slash.
     */
    public static String hotLiveYtPath = "/Room/HotLiveYt";
    public static String roomPicUploadPath = "/MultiRoom/RoomPicUpload";
    public static String roomAdminPath = "/MultiRoom/GetRoomAdmin";
    public static String myMultiRoomPath = "/MultiRoom/MyMultiRoom";
    public static String myVoiceRoomPath = "/VoiceRoom/MyVoiceRoom";
    public static String multiRoomFollowPath = "/MultiRoom/Follow";
    public static String voiceRoomFollowPath = "/VoiceRoom/Follow";
    public static String voiceRoomAdminPath = "/VoiceRoom/GetVoiceRoomAdmin";

    //-----多人 H5排名
    public static String multiRoomRankPath = "/H5/Ranking/MultiRoomRank";
    public static String multiRoomSongerRankPath = "/H5/Ranking/MultiRoomSongerRank";
    public static String voiceRoomRankPath = "/H5/Ranking/VoiceRoomRank";

    private static String tw1Host = "https://tw1.altstream.example";

    /**
     * Plain concatenation with no separator or encoding: the path must begin with "/", and a null
     * path yields the host followed by the text null.
     */
    @NonNull
    public static String buildImgUrl(String path) {
        return liveImgHost + path;
    }

    @NonNull
    public static String buildLiveApiUrl(String path) {
        return liveApiHost + path;
    }

    @NonNull
    public static String buildTgApiUrl(String path) {
        return tgApiHost + path;
    }

    private static String liveHost = "https://live.streamhost.example";
    private static String livePayHost = "https://livepay.streamhost.example";

    /**
     * Copied from liveHost when the class loads, so it must stay declared after liveHost;
     * setDomain2 never reassigns it, so buildBaseUrl keeps the load-time domain.
     */
    private static String baseHost = liveHost;

    @NonNull
    public static String buildLiveUrl(String path) {
        return liveHost + path;
    }

    @NonNull
    public static String buildPayUrl(String path) {
        return payHost + path;
    }


    @NonNull
    public static String buildAltPayUrl(String path) {
        return altPayHost + path;
    }

    @NonNull
    public static String buildBaseUrl(String path) {
        return baseHost + path;
    }

    @NonNull
    public static String buildApiUrl(String path) {
        return apiHost + path;
    }

    @NonNull
    public static String buildLiveGlUrl(String path) {
        return liveGlHost + path;
    }

    @NonNull
    public static String buildTw1Url(String path) {
        return tw1Host + path;
    }

    public static String buildLivePayUrl(String path) {
        return livePayHost + path;
    }

    /**
     * The first entry is the text that setDomain2 searches for in every host.
     */
    private static final String[] knownDomains = new String[]{"streamhost.example", "backuphost.example"};
    public static final String[] appPackages = new String[]{"com.zalveren.miaolive", "com.zalveren.miaolive.huawei", "com.acfantastic.moreinlive"};

    /**
     * Passes the domain to the socket first, then swaps the part of each host that matches
     * knownDomains[0] for the new domain, so live.<first known domain> becomes live.<domain>.
     */
    public static void setDomain2(String domain) {
        BaseSocket.getInstance().setDomain(domain);
        // Skips the rewrite when the live host already holds the domain, so a repeated call with
        // the same value changes nothing here; the socket is updated either way.
        if (liveHost.contains(domain)) return;

        // String.replace changes every match and leaves a host alone when it lacks
        // knownDomains[0]; once a host is rewritten it no longer holds that text, so a later call
        // with another domain leaves it as it is.
        tw1Host = tw1Host.replace("https", "https").replace(knownDomains[0], domain);
        liveHost = liveHost.replace("https", "https").replace(knownDomains[0], domain);
        livePayHost = livePayHost.replace("https", "https").replace(knownDomains[0], domain);
        payHost = payHost.replace("https", "https").replace(knownDomains[0], domain);
        apiHost = apiHost.replace("https", "https").replace(knownDomains[0], domain);
        liveApiHost = liveApiHost.replace("https", "https").replace(knownDomains[0], domain);
        tgApiHost = tgApiHost.replace("https", "https").replace(knownDomains[0], domain);
        liveImgHost = liveImgHost.replace("https", "https").replace(knownDomains[0], domain);
        liveGlHost = liveGlHost.replace("https", "https").replace(knownDomains[0], domain);
        catchatApiHost = catchatApiHost.replace("https", "https").replace(knownDomains[0], domain);
        liveHdlUrl = liveHdlUrl.replace(knownDomains[0], domain);
        publishUrl = publishUrl.replace(knownDomains[0], domain);
        publishHost = publishHost.replace(knownDomains[0], domain);
        publishRtmpUrl = publishRtmpUrl.replace(knownDomains[0], domain);
        pushHost = pushHost.replace(knownDomains[0], domain);
        pushRtmpUrl = pushRtmpUrl.replace(knownDomains[0], domain);
    }
}
