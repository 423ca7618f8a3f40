/*
 * Decodes a 12-byte binary record into three ints: user index, gender and status. The setters can
 * overwrite them later.
 */
package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.util.StructUtils;

public class EventModifyGender {

    private int nUserIDx;
    private int nGender;
    private int nStatus;

    /**
     * Reads ints at offsets 0, 4 and 8, so the buffer must hold at least 12 bytes.
     */
    public EventModifyGender(byte[] buffer) {
        nUserIDx = StructUtils.readInt(buffer, 0);
        nGender = StructUtils.readInt(buffer, 4);
        nStatus = StructUtils.readInt(buffer, 8);
    }

    public int getnUserIDx() {
        return nUserIDx;
    }

    public void setnUserIDx(int nUserIDx) {
        this.nUserIDx = nUserIDx;
    }

    public int getnGender() {
        return nGender;
    }

    public void setnGender(int nGender) {
        this.nGender = nGender;
    }

    public int getnStatus() {
        return nStatus;
    }

    public void setnStatus(int nStatus) {
        this.nStatus = nStatus;
    }
}
