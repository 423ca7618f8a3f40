package com.zalveren.miaolive.util;

/**
 * The identity of this build's distribution channel as the screens show it.
 */
public class Channel {

    /**
     * The string resource of this build's app name.
     */
    public static int getAppName() {
        // Returns a resource id, not text; resolve it with getString.
        return AppFlavor.getAppNameRes();
    }
}
