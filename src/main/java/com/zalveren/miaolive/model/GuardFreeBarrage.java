/*
 * Carries four int fields that can be filled either field by field or from a byte record. Their
 * @Struct indexes 0 to 3 follow the same order in which the byte constructor reads them.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;
import com.zalveren.struct.Struct;

import java.io.Serializable;

public class GuardFreeBarrage implements Serializable {

    public GuardFreeBarrage() {
    }

    public GuardFreeBarrage(byte[] bytes) {
        useridx = StructUtils.readInt(bytes, 0);
        roomid =  StructUtils.readInt(bytes, 4);
        FSBLeft =  StructUtils.readInt(bytes, 8);
        ret =  StructUtils.readInt(bytes, 12);
    }

    @Struct(index = 0)
    private int useridx;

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

    @Struct(index = 1)
    private int roomid;

    @Struct(index = 2)
    private int FSBLeft;

    public int getFSBLeft() {
        return FSBLeft;
    }

    public void setFSBLeft(int FSBLeft) {
        this.FSBLeft = FSBLeft;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Struct(index = 3)
    private int ret;
}
