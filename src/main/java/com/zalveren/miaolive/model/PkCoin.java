/*
 * Decodes a fixed binary record with StructUtils at fixed offsets. The record holds two sides'
 * indices, room ids, coin and extra-coin totals, and a remaining-time value. After construction
 * the values are plain mutable fields with getters and setters.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class PkCoin {

    /**
     * Ints fill offsets 0 to 15, longs 16 to 47, and the last int 48 to 51, so the buffer must
     * hold at least 52 bytes.
     */
    private int nMajorIdx;
    private int nMinorIdx;
    private int nMajorRoomId;
    private int nMinorRoomId;
    private long nMajorCoin;
    private long nMinorCoin;
    private long nMajorExCoin;
    private long nMinorExCoin;
    private int nRemainTime;

    /**
     * Offsets follow field sizes: each int advances 4 bytes and each long 8, so nMinorCoin at 24
     * follows nMajorCoin at 16.
     */
    public PkCoin(byte[] bytes) {

        nMajorIdx = StructUtils.readInt(bytes, 0);
        nMinorIdx = StructUtils.readInt(bytes, 4);
        nMajorRoomId = StructUtils.readInt(bytes, 8);
        nMinorRoomId = StructUtils.readInt(bytes, 12);
        nMajorCoin = StructUtils.readLong(bytes, 16);
        nMinorCoin = StructUtils.readLong(bytes, 24);
        nMajorExCoin = StructUtils.readLong(bytes, 32);
        nMinorExCoin = StructUtils.readLong(bytes, 40);
        nRemainTime = StructUtils.readInt(bytes, 48);
    }

    public int getnMajorIdx() {
        return nMajorIdx;
    }

    /**
     * Setters change only this object; the source byte array is never read again.
     */
    public void setnMajorIdx(int nMajorIdx) {
        this.nMajorIdx = nMajorIdx;
    }

    public int getnMinorIdx() {
        return nMinorIdx;
    }

    public void setnMinorIdx(int nMinorIdx) {
        this.nMinorIdx = nMinorIdx;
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

    public long getnMajorCoin() {
        return nMajorCoin;
    }

    public void setnMajorCoin(long nMajorCoin) {
        this.nMajorCoin = nMajorCoin;
    }

    public long getnMinorCoin() {
        return nMinorCoin;
    }

    public void setnMinorCoin(long nMinorCoin) {
        this.nMinorCoin = nMinorCoin;
    }

    public long getnMajorExCoin() {
        return nMajorExCoin;
    }

    public void setnMajorExCoin(long nMajorExCoin) {
        this.nMajorExCoin = nMajorExCoin;
    }

    public long getnMinorExCoin() {
        return nMinorExCoin;
    }

    public void setnMinorExCoin(long nMinorExCoin) {
        this.nMinorExCoin = nMinorExCoin;
    }

    /**
     * Returns the value read at offset 48 unless setnRemainTime has replaced it.
     */
    public int getnRemainTime() {
        return nRemainTime;
    }

    public void setnRemainTime(int nRemainTime) {
        this.nRemainTime = nRemainTime;
    }
}
