/*
 * Parses a PK timeout message from a byte buffer: four 4-byte ints for the major and minor user
 * idx and room id at offsets 0 to 12, then the reset flag at 16, so at least 20 bytes are read.
 * The constructor is the only parsing step; everything else is getters and setters.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;

/**
 * PK超时信息
 */


public class PkTimeOut implements Serializable {
    /**
     * Read last, from offset 16, after the four idx and room id values; 1 means reset and 0 means
     * no reset.
     */
    private int resetPk;//是否重置电池 0不重置 1重置

    public int getResetPk() {
        return resetPk;
    }

    public void setResetPk(int resetPk) {
        this.resetPk = resetPk;
    }

    /**
     * The fields assigned here are declared below the constructor, which Java allows; each is
     * filled before the constructor returns.
     */
    public PkTimeOut(byte[] data) {
        nMajorUserIdx = StructUtils.readInt(data, 0);
        nMinorUserIdx = StructUtils.readInt(data, 4);
        nMajorRoomId = StructUtils.readInt(data, 8);
        nMinorRoomId = StructUtils.readInt(data, 12);
        resetPk = StructUtils.readInt(data, 16);
    }

    private int nMajorUserIdx; // 主方UserIdx
    private int nMinorUserIdx; // 副方UserIdx
    private int nMajorRoomId; // 主方RoomId
    private int nMinorRoomId; // 副方RoomId

    public int getnMajorUserIdx() {
        return nMajorUserIdx;
    }

    public void setnMajorUserIdx(int nMajorUserIdx) {
        this.nMajorUserIdx = nMajorUserIdx;
    }

    public int getnMinorUserIdx() {
        return nMinorUserIdx;
    }

    public void setnMinorUserIdx(int nMinorUserIdx) {
        this.nMinorUserIdx = nMinorUserIdx;
    }

    public int getnMajorRoomId() {
        return nMajorRoomId;
    }

    public void setnMajorRoomId(int nMajorRoomId) {
        this.nMajorRoomId = nMajorRoomId;
    }

    public int getnMinorRoomId() {
        return nMinorRoomId;
    }

    public void setnMinorRoomId(int nMinorRoomId) {
        this.nMinorRoomId = nMinorRoomId;
    }
}
