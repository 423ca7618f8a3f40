/*
 * Holds app-wide configuration filled from a deserialized response: a home mount list, a gift
 * version, a big-gift config, a game list, live and speak config lists, and an IP. Only getters
 * exist, so the fields are set from outside by deserialization.
 */
package com.zalveren.miaolive.model;

import java.util.List;

public class AppConfig {

    private List<String> homeMountConfig;

    private int giftVer;

    private BigGiftConfig bigGift;

    private List<Game> gameCenter;

    private List<BaseConfig> liveConfig;

    private List<BaseConfig> speakConfig;

    private String ip;

    /**
     * Returns the homeMountConfig list despite the differing name. It is null if the field was
     * never filled.
     */
    public List<String> getMyMountList() {
        return homeMountConfig;
    }

    public int getGiftVer() {
        return giftVer;
    }

    public BigGiftConfig getBigGift() {
        return bigGift;
    }

    public List<Game> getGameCenter() {
        return gameCenter;
    }

    public List<BaseConfig> getLiveConfig() {
        return liveConfig;
    }

    public List<BaseConfig> getSpeakConfig() {
        return speakConfig;
    }

    public String getIp() {
        return ip;
    }
}
