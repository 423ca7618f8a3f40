package com.zalveren.miaolive.util;

import android.text.TextUtils;

/**
 * Builds the play URL of a live stream from the flv address the server gives.
 */
public class StreamUrlBuilder {

    /**
     * A bare stream name is placed on the live HDL host as "name.flv"; a full URL is kept. preview
     * marks the small muted previews in lists, which play the same stream. Null or empty gives "".
     */
    public static String buildUrl(String flv, boolean preview) {
        // preview is passed on but does not change the URL.
        return buildUrlWithMode(flv, preview, 0);
    }

    /**
     * mode 0 is the normal line; any other mode is added as the "mode" query parameter, so a
     * switch of line gives a different URL and restarts the player.
     */
    public static String buildUrlWithMode(String flv, boolean preview, int mode) {
        if (TextUtils.isEmpty(flv)) {
            return "";
        }
        String url = flv.trim();
        // Anything without "://" is a stream name, e.g. "abc" becomes liveHdlUrl + "/abc.flv", and
        // "abc.flv" gets no second ".flv".
        if (!url.contains("://")) {
            url = ApiUrls.liveHdlUrl + "/" + (url.endsWith(".flv") ? url : url + ".flv");
        }
        if (mode != 0) {
            // e.g. mode 2 on "x.flv?k=1" gives "x.flv?k=1&mode=2".
            url += (url.contains("?") ? "&" : "?") + "mode=" + mode;
        }
        return url;
    }
}
