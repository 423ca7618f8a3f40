/*
 * Decodes a 16-byte buffer: an 8-byte lottery id at offset 0, then two ints at offsets 8 and 12
 * for num and nAllNum.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class UpdateLotteryNum {

    private long lotId;
    private int num;
    private int nAllNum;
    public UpdateLotteryNum(byte[] chargeInfo){
        // readLong covers bytes 0 to 7, which is why num starts at offset 8.
        lotId = StructUtils.readLong(chargeInfo, 0);
        num = StructUtils.readInt(chargeInfo, 8);
        nAllNum = StructUtils.readInt(chargeInfo,12);
    }

    public long getLotId() {
        return lotId;
    }

    public int getNum() {
        return num;
    }

    @Override
    public String toString() {
        // Prints lotId and num only; nAllNum is not included.
        return "UpdateLotteryNum{" +
                "lotId=" + lotId +
                ", num=" + num +
                '}';
    }

    public int getnAllNum() {
        return nAllNum;
    }
}
