/*
 * Carries a single cash amount as a long, which is 0 until set.
 */
package com.zalveren.miaolive.model.event;

public class EventLoginCash {

    private long cash;

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }
}
