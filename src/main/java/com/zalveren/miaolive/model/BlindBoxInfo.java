package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

/**
 * One gift won from a blind box draw.
 */
public class BlindBoxInfo {

    private int giftId;
    private int num;

    /**
     * Record layout: gift id at 0, count at 4.
     */
    public BlindBoxInfo(byte[] data) {
        // The record is two 4-byte ints, so 8 bytes in all.
        giftId = StructUtils.readInt(data, 0);
        num = StructUtils.readInt(data, 4);
    }

    public int getGiftId() {
        return giftId;
    }

    public int getNum() {
        return num;
    }
}
