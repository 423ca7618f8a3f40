/*
 * Decodes the fixed-layout binary record for the firecracker gift into sender fields. fillBuffer
 * must run before the read-only getters return anything but defaults.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

/**
 * 礼物--烟花爆竹
 */
public class FireworkFirecracker {

    private int fromIdx;
    private String fromName;
    private int fromLevel;
    private int fromGradeLevel;
    private int sex;
    private int lastTime;

    /**
     * Layout: an int at 0, a 64-byte name at 4, then four ints at 68, 72, 76 and 80, where 68 = 4
     * + 64. The record therefore spans 84 bytes.
     */
    public void fillBuffer(byte[] xmlBuffer) {
        fromIdx = StructUtils.readInt(xmlBuffer, 0);
        fromName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(xmlBuffer, 4, 64));
        fromLevel = StructUtils.readInt(xmlBuffer, 68);
        fromGradeLevel = StructUtils.readInt(xmlBuffer, 72);
        sex = StructUtils.readInt(xmlBuffer, 76);
        lastTime = StructUtils.readInt(xmlBuffer, 80);
    }

    public int getFromGradeLevel() {
        return fromGradeLevel;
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

    public int getLastTime() {
        return lastTime;
    }

    public int getSex() {
        return sex;
    }

}
