/*
 * Parses a fixed binary record into a sender index, a receiver index, a gift id and an animation
 * URL. All four are read once in the constructor and are read-only afterwards.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class WinBigPrize {


    private int fromIDx;
    private int toIDx;
    private int giftID;
    private String animUrl;

    /**
     * The layout is three ints at offsets 0, 4 and 8, then a 128-byte string field from offset 12,
     * so the record covers 140 bytes.
     */
    public WinBigPrize(byte[] buffer) {
        fromIDx = StructUtils.readInt(buffer, 0);
        toIDx = StructUtils.readInt(buffer, 4);
        giftID = StructUtils.readInt(buffer, 8);
        animUrl = StructUtils.readString(buffer, 12, 128);
    }

    public int getFromIDx() {
        return fromIDx;
    }

    public int getToIDx() {
        return toIDx;
    }

    public int getGiftID() {
        return giftID;
    }

    public String getAnimUrl() {
        return animUrl;
    }
}
