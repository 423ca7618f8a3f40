/*
 * Decodes a fixed-layout binary record about a firework into plain fields, which getters then
 * expose. fillBuffer must run first; until then the getters return Java defaults (0 or null).
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

public class Firework {
    private int index; //烟花表示
    private int pos;
    private int fromIdx;
    private int fromLevel;
    private String fromName;
    private String fromPhoto;
    private String toName;

    /**
     * Byte layout: four 4-byte ints at offsets 0, 4, 8 and 12 (sender idx, firework index,
     * position, sender level). Then come strings of 64 bytes at 16, 256 bytes at 80 (16 + 64) and
     * 64 bytes at 336 (80 + 256), so reads run through offset 399.
     */
    public void fillBuffer(byte[] xmlBuffer) {
        fromIdx = StructUtils.readInt(xmlBuffer, 0);
        index = StructUtils.readInt(xmlBuffer, 4);
        pos = StructUtils.readInt(xmlBuffer, 8);
        fromLevel = StructUtils.readInt(xmlBuffer, 12);
        // Only the sender name goes through NumberFormatUtil.removeAllSpaces; the photo and target
        // name are stored as read.
        fromName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(xmlBuffer, 16, 64));
        fromPhoto = StructUtils.readString(xmlBuffer, 80, 256);
        toName = StructUtils.readString(xmlBuffer, 336, 64);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public String getFromPhoto() {
        return fromPhoto;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }
}
