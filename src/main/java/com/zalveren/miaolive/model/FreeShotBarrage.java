/*
 * A Serializable result of a free barrage claim. Its six int fields are numbered 0 to 5 by @Struct
 * index in declaration order, for the com.zalveren.struct mapping. Every field has a plain getter
 * and setter.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

import java.io.Serializable;

public class FreeShotBarrage implements Serializable {

    /**
     * The allowed values for the type field: guard, room or whole site. Nothing in this class
     * checks type against them.
     */
    public static final int FREE_BARRAGE_GUARD = 1;
    public static final int FREE_BARRAGE_ROOM = 2;
    public static final int FREE_BARRAGE_ALL = 3;

    @Struct(index = 0)
    private int useridx;//用户idx
    @Struct(index = 1)
    private int roomid;//直播间id
    /**
     * The capitalised FSB prefix carries into getFSBLeft and setFSBLeft.
     */
    @Struct(index = 2)
    private int FSBLeft;//直播间免费弹幕剩余数
    @Struct(index = 3)
    private int ret;//领取结果
    @Struct(index = 4)
    private int type;//弹幕类型，取 FREE_BARRAGE_* 之一
    @Struct(index = 5)
    private int broadcastFsbLeft;// 守护全站免费弹幕剩余次数

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFSBLeft() {
        return FSBLeft;
    }

    public void setFSBLeft(int FSBLeft) {
        this.FSBLeft = FSBLeft;
    }

    public int getBroadcastFsbLeft() {
        return broadcastFsbLeft;
    }

    public void setBroadcastFsbLeft(int broadcastFsbLeft) {
        this.broadcastFsbLeft = broadcastFsbLeft;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
