/*
 * Records a user id, an anchor id and a long time value together.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GuardRecordInfo implements Serializable {
    private int userid;
    private int anchorid;

    /**
     * Declaring this constructor removes Java's implicit no-arg one, so every instance must be
     * given all three values.
     */
    public GuardRecordInfo(int userid, int anchorid, long time) {
        this.userid = userid;
        this.anchorid = anchorid;
        this.time = time;
    }

    private long time;


    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getAnchorid() {
        return anchorid;
    }

    public void setAnchorid(int anchorid) {
        this.anchorid = anchorid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
