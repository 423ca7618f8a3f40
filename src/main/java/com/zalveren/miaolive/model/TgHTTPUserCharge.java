/*
 * Decodes a charge notice buffer into five ints at 4-byte steps: cash, type, user index, order id
 * and the potential flag. The values are fixed after construction. The class implements
 * Serializable, so instances can go through Java serialization.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;

public class TgHTTPUserCharge implements Serializable {
    private  int nCash;
    private  int nType;
    private  int  nUseridx;
    private  int nOrderid;
    private int isPotential;

    /**
     * chargeInfo must hold at least 20 bytes, since the reads start at offsets 0, 4, 8, 12 and 16.
     */
    public TgHTTPUserCharge(byte[] chargeInfo){
        nCash = StructUtils.readInt(chargeInfo, 0);
        nType = StructUtils.readInt(chargeInfo, 4);
        nUseridx = StructUtils.readInt(chargeInfo,8);
        nOrderid = StructUtils.readInt(chargeInfo,12);
        isPotential =StructUtils.readInt(chargeInfo,16);
    }

    public int getnCash() {
        return nCash;
    }

    public int getnType() {
        return nType;
    }

    public int getnUseridx() {
        return nUseridx;
    }

    public int getnOrderid() {
        return nOrderid;
    }

    public int getIsPotential() {
        return isPotential;
    }
}
