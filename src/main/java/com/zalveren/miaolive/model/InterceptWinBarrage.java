package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * An "intercept send gift" win barrage: the sender intercepted a hot gift and won multi times its value.
 * Parsed from the socket's JSON; giftName is filled in locally from the gift list.
 */
public class InterceptWinBarrage implements Serializable {

    private int giftId;
    /**
     * Not part of the socket JSON; it stays null until it is set from the gift list by giftId.
     */
    private String giftName;
    /**
     * The multiple of the intercepted gift's value that the sender won.
     */
    private int multi;
    private int ownCash;
    /**
     * The user who intercepted the gift.
     */
    private FromUserBean fromUser;

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getMulti() {
        return multi;
    }

    public int getOwnCash() {
        return ownCash;
    }

    public FromUserBean getFromUser() {
        return fromUser;
    }

    public static class FromUserBean implements Serializable {

        private int idx;
        private String name;

        public int getIdx() {
            return idx;
        }

        public String getName() {
            return name;
        }
    }
}
