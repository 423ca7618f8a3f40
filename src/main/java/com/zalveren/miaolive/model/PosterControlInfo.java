/*
 * Holds the poster refresh intervals for the home page and for inside a room, plus a user id, with
 * getters and setters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class PosterControlInfo implements Serializable {
    private int homeTime;//首页刷新海报时间
    private int RoomTime;//房间内刷新海报时间
    private int userId;

    public int getHomeTime() {
        return homeTime;
    }

    public void setHomeTime(int homeTime) {
        this.homeTime = homeTime;
    }

    public int getRoomTime() {
        return RoomTime;
    }

    public void setRoomTime(int roomTime) {
        RoomTime = roomTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
