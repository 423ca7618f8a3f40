/*
 * Decodes a fixed-layout binary record of a firework passed from one user to another. The record
 * holds a sender block, a receiver block of the same shape, and then room and server ids.
 * fillBuffer sets every field in one pass. The getters only read, so fillBuffer must be called
 * before them.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

/**
 * 礼物--烟花传递
 */
public class FireworkTransfer {
    private int fromIdx;
    private String fromName;
    private String fromPhoto;
    private int fromLevel;
    private int fromGreadLevel;
    private int fromSex;
    private int toIdx;
    private String toName;
    private String toPhoto;
    private int toLevel;
    private int toGreadLevel;
    private int toSex;
    private int roomid;
    private int serverid;

    /**
     * Each user block is 336 bytes: a 4-byte idx, a 64-byte name, a 256-byte photo, then level,
     * grade level and sex as three ints (12 bytes). Since 4 + 64 + 256 + 12 = 336, the receiver
     * block starts at offset 336.
     */
    public void fillBuffer(byte[] xmlBuffer) {
        fromIdx = StructUtils.readInt(xmlBuffer, 0);
        // Both names go through removeAllSpaces; neither photo does.
        fromName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(xmlBuffer, 4, 64));
        fromPhoto = StructUtils.readString(xmlBuffer, 68, 256);
        fromLevel = StructUtils.readInt(xmlBuffer, 324);
        fromGreadLevel = StructUtils.readInt(xmlBuffer, 328);
        fromSex = StructUtils.readInt(xmlBuffer, 332);
        // Receiver offsets are the sender's shifted by 336: 0 becomes 336, 4 becomes 340, 68
        // becomes 404, and 324 becomes 660.
        toIdx = StructUtils.readInt(xmlBuffer, 336);
        toName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(xmlBuffer, 340, 64));
        toPhoto = StructUtils.readString(xmlBuffer, 404, 256);
        toLevel = StructUtils.readInt(xmlBuffer, 660);
        toGreadLevel = StructUtils.readInt(xmlBuffer, 664);
        toSex = StructUtils.readInt(xmlBuffer, 668);
        // Room and server ids follow both user blocks at 672 = 2 × 336, so the record ends at byte
        // 680.
        roomid = StructUtils.readInt(xmlBuffer, 672);
        serverid = StructUtils.readInt(xmlBuffer, 676);
    }

    public int getFromGreadLevel() {
        return fromGreadLevel;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromPhoto() {
        return fromPhoto;
    }

    public int getFromSex() {
        return fromSex;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getToLevel() {
        return toLevel;
    }

    public int getToGreadLevel() {
        return toGreadLevel;
    }

    public String getToName() {
        return toName;
    }

    public String getToPhoto() {
        return toPhoto;
    }

    public int getToSex() {
        return toSex;
    }
}
