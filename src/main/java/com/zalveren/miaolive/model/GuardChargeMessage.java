/*
 * Carries ten @Struct-annotated fields: seven ints and three strings, with a length of 64 on each
 * nickname and 128 on chargeInfo. Indexes 0 to 9 are each used once, but declaration order differs
 * from index order. Read by index, the sequence runs roomid, useridx, daynum, openbyte, level,
 * toUserIdx, weight, fromUserNickname, toUserNickname, chargeInfo.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

import java.io.Serializable;

public class GuardChargeMessage implements Serializable {

    @Struct(index = 0)
    private int roomid;

    @Struct(index = 2)
    private int daynum;

    @Struct(index = 4)
    private int level;

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    /**
     * Index 8 comes right after fromUserNickname at index 7, which is declared further down.
     */
    @Struct(index = 8, length = 64)
    private String toUserNickname;

    @Struct(index = 9, length = 128)
    private String chargeInfo;

    /**
     * Index 3 sits between daynum and level even though it is declared after the strings.
     */
    @Struct(index = 3)
    private int openbyte;

    @Struct(index = 1)
    private int useridx;

    @Struct(index = 6)
    private int weight;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getOpenbyte() {
        return openbyte;
    }

    public void setOpenbyte(int openbyte) {
        this.openbyte = openbyte;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Struct(index = 7, length = 64)
    private String fromUserNickname;

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public String getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(String chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    /**
     * Index 5 is declared last among the ints, after weight at index 6.
     */
    @Struct(index = 5)
    private int toUserIdx;

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) { this.weight = weight; }
}
