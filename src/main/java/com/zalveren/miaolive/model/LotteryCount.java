package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class LotteryCount {
    private int count;

    /**
     * A single int at offset 0, so the buffer needs at least 4 bytes.
     */
    public LotteryCount(byte[] buffer){
        count = StructUtils.readInt(buffer,0);
    }

    public int getCount(){
        return count;
    }
}
