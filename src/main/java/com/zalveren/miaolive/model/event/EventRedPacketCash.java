package com.zalveren.miaolive.model.event;

/**
 * The coins the user got from a red packet.
 */
public class EventRedPacketCash {

    /**
     * Coins credited; 0 when never set.
     */
    private int cash;

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }
}
