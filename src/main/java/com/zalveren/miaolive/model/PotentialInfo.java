package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

import java.io.Serializable;

/**
 * Marks a room user as a potential (high-value) user.
 */
public class PotentialInfo implements Serializable {

    /**
     * The sole Struct field, so the message is just this user index.
     */
    @Struct(index = 0)
    private int useridx;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }
}
