package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;

/**
 * A gift rain triggered by a gift: shown once the channel showing that gift (same sender,
 * receiver and gift id) plays.
 */
public class GiftRain implements Serializable {

    /**
     * A channel matches only when sender, receiver and gift id are all equal.
     */
    private int fromIdx;
    private int toIdx;
    private int giftId;

    /**
     * Layout: sender idx at 0, receiver idx at 4, gift id at 8.
     */
    public void fillBuffer(byte[] data) {
        fromIdx = StructUtils.readInt(data, 0);
        toIdx = StructUtils.readInt(data, 4);
        giftId = StructUtils.readInt(data, 8);
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getGiftId() {
        return giftId;
    }
}
