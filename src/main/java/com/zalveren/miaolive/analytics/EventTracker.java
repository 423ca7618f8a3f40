package com.zalveren.miaolive.analytics;

/**
 * Analytics events of the "me" page, sent through AppsFlyerTracker.
 */
public final class EventTracker {

    /**
     * Static forwarding only; never instantiated.
     */
    private EventTracker() {
    }

    /** The "my coins" entry of the me page was tapped. */
    public static void trackMyMiaocoinClick() {
        // Goes only to AppsFlyer, unlike ShareTracker, which also reports to Umeng.
        AppsFlyerTracker.trackMyMiaocoinClick();
    }
}
