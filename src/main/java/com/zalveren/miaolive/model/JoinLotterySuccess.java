/*
 * Decodes a lottery id and a count from a byte buffer.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class JoinLotterySuccess {
    private long lotId;
    private int num;

    public JoinLotterySuccess(byte[] buffer){
        // The int read at offset 0 is widened to fill the long field.
        lotId = StructUtils.readInt(buffer,0);
        num = StructUtils.readInt(buffer,8);
    }

    public long getLotId(){
        return lotId;
    }

    public int getNum(){
        return num;
    }
}
