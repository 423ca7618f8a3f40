/*
 * Serializable record of an invisibility setting with five int fields. Each field carries a Struct
 * index from 0 to 4, which gives it a fixed position in that ordering. The getters and setters do
 * no checks, so values outside the ranges in the field comments pass through unchanged.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

import java.io.Serializable;

public class RoomInvisible implements Serializable {
    @Struct(index = 0)
    private int useridx;//控制用户idx
    @Struct(index = 1)
    private int roomid;//被操作者idx
    @Struct(index = 2)
    private int visType;//类型1为x+用户隐身，2为x+房间隐身,3为全局隐身
    /**
     * enterinvisible and roominvisible are separate ints, so both can be 1 at once, and nothing in
     * this class makes them depend on visType.
     */
    @Struct(index = 3)
    private int enterinvisible;//0为不隐身，1为隐身
    @Struct(index = 4)
    private int roominvisible;//0为不隐身，1为隐身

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

    public int getVisType() {
        return visType;
    }

    public void setVisType(int visType) {
        this.visType = visType;
    }

    public int getEnterinvisible() {
        return enterinvisible;
    }

    public void setEnterinvisible(int enterinvisible) {
        this.enterinvisible = enterinvisible;
    }

    public int getRoominvisible() {
        return roominvisible;
    }

    public void setRoominvisible(int roominvisible) {
        this.roominvisible = roominvisible;
    }
}
