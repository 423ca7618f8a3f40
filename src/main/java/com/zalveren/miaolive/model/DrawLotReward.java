/*
 * Holds a user index, a lot id and a status as plain fields. Each carries a @Struct index from 0
 * to 2 that gives its place in the struct mapping, and the lot id is the only long.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

public class DrawLotReward {

    @Struct(index = 0)
    private int userIdx;

    @Struct(index = 1)
    private long lotId;

    @Struct(index = 2)
    private int status;

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public long getLotId() {
        return lotId;
    }

    public void setLotId(long lotId) {
        this.lotId = lotId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
