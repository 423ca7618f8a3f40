package com.zalveren.miaolive.model.event;

/**
 * Login-time push server of the user: its port (liveId) and host (liveUrl).
 */
public class EventRtmpInfo {

    /**
     * Both default to 0 and null, so an unset event carries no usable push server.
     */
    private int liveId;
    private String liveUrl;

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
}
