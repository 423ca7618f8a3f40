/*
 * Decodes a 12-byte buffer into three ints: the package id at offset 0, the user index at 4 and
 * the return code at 8.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class SplitPackInviteRedInfo {
    private int nPkgID;
    private int nUserIDx;
    private int nRet;

    /**
     * info must hold at least 12 bytes; byte order is whatever StructUtils.readInt uses.
     */
    public SplitPackInviteRedInfo(byte[] info) {
        this.nPkgID = StructUtils.readInt(info, 0);
        this.nUserIDx = StructUtils.readInt(info, 4);
        this.nRet = StructUtils.readInt(info, 8);
    }

    /**
     * Leaves all three values at 0.
     */
    public SplitPackInviteRedInfo() {

    }

    public int getnPkgID() {
        return nPkgID;
    }

    public int getnUserIDx() {
        return nUserIDx;
    }

    public int getnRet() {
        return nRet;
    }
}
