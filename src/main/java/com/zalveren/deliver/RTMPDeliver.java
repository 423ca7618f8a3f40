package com.zalveren.deliver;

import java.util.ArrayList;
import java.util.List;

/**
 * The RTMP push session of the anchor's stream. {@link #pushUrl} is the last push address the
 * room server gave (the live fragments restart from it after a network drop or a CDN change).
 * One deliver pushes to one address at a time, trying the resolved addresses in order.
 */
public class RTMPDeliver {

    /** Last push address given by the room server; shared by the live and PK fragments. */
    public static String pushUrl;

    /**
     * Non-empty addresses of the last connect, in the given order; only the first becomes
     * currentUrl.
     */
    private final List<String> urls = new ArrayList<>();
    private String currentUrl;
    private boolean pushing;
    private long startedAt;
    private long framesSent;

    /** Starts pushing to the first of the given addresses. */
    public boolean connect(List<String> addresses) {
        // Null or all-empty input ends any running push and returns false.
        urls.clear();
        if (addresses != null) {
            for (String a : addresses) {
                if (a != null && !a.isEmpty()) urls.add(a);
            }
        }
        if (urls.isEmpty()) {
            disconnect();
            return false;
        }
        currentUrl = urls.get(0);
        pushing = true;
        startedAt = System.currentTimeMillis();
        // The counters restart on each successful connect; a failed connect keeps the old values.
        framesSent = 0;
        return true;
    }

    public void disconnect() {
        pushing = false;
        currentUrl = null;
    }

    public void sendFrame() {
        // Frames sent while not pushing are not counted.
        if (pushing) framesSent++;
    }

    public boolean isPushing() {
        return pushing;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public long getFramesSent() {
        return framesSent;
    }

    public long getStartedAt() {
        return startedAt;
    }
}
