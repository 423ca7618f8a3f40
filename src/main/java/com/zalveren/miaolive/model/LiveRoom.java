package com.zalveren.miaolive.model;

/**
 * A live room the user owns or manages (LiveRoomManage.myRoom / myManageRoom). lead is the
 * user's role in it: 100 owner, 90 vice owner, anything else manager.
 */
public class LiveRoom {

    private int userIdx;
    private int roomId;
    private String nickname;
    private String photo;
    private int gender;
    private int level;
    /**
     * Exact match: 100 is owner and 90 vice owner, so any other value, 95 included, is a manager.
     */
    private int lead;

    public int getUserIdx() {
        return userIdx;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getLead() {
        return lead;
    }
}
