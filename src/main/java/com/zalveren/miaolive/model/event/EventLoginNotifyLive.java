package com.zalveren.miaolive.model.event;

/**
 * Login-time setting: whether the user gets notified when followed anchors go live.
 */
public class EventLoginNotifyLive {

    /**
     * Defaults to false, so no go-live notifications until set.
     */
    private boolean isNotifyLive;

    public boolean isNotifyLive() {
        return isNotifyLive;
    }

    public void setIsNotifyLive(boolean isNotifyLive) {
        this.isNotifyLive = isNotifyLive;
    }
}
