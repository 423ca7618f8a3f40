/*
 * Decodes a PK-end push from bytes. Four ints at offsets 0, 4, 8 and 12 give from user, to user,
 * to room and status, then a long order id sits at 16, so the buffer must hold 24 bytes.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

/**
 * PK结束推送
 */
public class EndPk {

    private int nFromUserIdx;
    private int nToUserIdx;
    private int nToRoomId;
    private int nStatus;
    private long nOrderId;

    public EndPk(byte[] endPK) {
        nFromUserIdx = StructUtils.readInt(endPK, 0);
        nToUserIdx = StructUtils.readInt(endPK, 4);
        nToRoomId = StructUtils.readInt(endPK, 8);
        nStatus = StructUtils.readInt(endPK, 12);
        nOrderId = StructUtils.readLong(endPK, 16);
    }


    public int getnFromUserIdx() {
        return nFromUserIdx;
    }

    public void setnFromUserIdx(int nFromUserIdx) {
        this.nFromUserIdx = nFromUserIdx;
    }

    public int getnToUserIdx() {
        return nToUserIdx;
    }

    public void setnToUserIdx(int nToUserIdx) {
        this.nToUserIdx = nToUserIdx;
    }

    public int getnToRoomId() {
        return nToRoomId;
    }

    public void setnToRoomId(int nToRoomId) {
        this.nToRoomId = nToRoomId;
    }

    /**
     * Returns true only when the stored status equals 1; 0, 2 and any other value give false. The
     * setter still takes the raw int.
     */
    public boolean getnStatus() {
        return nStatus == 1;
    }

    public void setnStatus(int nStatus) {
        this.nStatus = nStatus;
    }

    public long getnOrderId() {
        return nOrderId;
    }

    public void setnOrderId(long nOrderId) {
        this.nOrderId = nOrderId;
    }
}
