/*
 * Decodes a seven-int summary record from a byte buffer into a Serializable object: sender and
 * anchor indices plus time, count and duration figures. Apart from fromIdx, which has a setter,
 * the fields can only be read.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;

public class LeaveInfo implements Serializable {
    private int fromIdx;
    private int anchorId;
    private int validTime;
    private int crashCount;
    private int giftCount;
    private int userCount;
    private int liveTime;

    /**
     * The ints lie back to back every 4 bytes from offset 0 to offset 24, so the record spans 28
     * bytes; reordering these reads would swap values between fields.
     */
    public LeaveInfo(byte[] buffer) {
        fromIdx = StructUtils.readInt(buffer, 0);
        anchorId = StructUtils.readInt(buffer, 4);
        validTime = StructUtils.readInt(buffer, 8);
        crashCount = StructUtils.readInt(buffer, 12);
        giftCount = StructUtils.readInt(buffer, 16);
        userCount = StructUtils.readInt(buffer, 20);
        liveTime = StructUtils.readInt(buffer,24);
    }

    public int getAnchorId() {
        return anchorId;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getCrashCount() {
        return crashCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getLiveTime() {
        return liveTime;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getValidTime() {
        return validTime;
    }
}
