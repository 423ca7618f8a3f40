package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

import java.io.Serializable;

/**
 * PK critical-hit window: the anchor whose side gets it and how many seconds it lasts.
 */
public class PkCrit implements Serializable {

    /**
     * The Struct indexes fix the field order in the binary message: anchorIdx at 0, second at 1.
     */
    @Struct(index = 0)
    private int anchorIdx;

    /**
     * Length of the critical-hit window in seconds.
     */
    @Struct(index = 1)
    private int second;

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
