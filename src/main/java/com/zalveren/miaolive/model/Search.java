/*
 * Holds one mixed search result that is read only through getters. searchType says whether the row
 * is a user or a room, and the remaining fields serve whichever kind it is.
 */
package com.zalveren.miaolive.model;

/**
 * One result of /UserInfo/SearchUser. searchType 0 is a user, 1 a live room, 2 a voice room;
 * liveType 1 means the user is live now.
 */
public class Search {

    private int userIdx;
    private String nickname;
    private String smallPic;
    private int searchType;
    private int gender;
    private int level;
    private int gradeLevel;
    private String sign;
    /**
     * Only 1 means live. Any other value, including the 0 an unset int keeps, means the user is
     * not live.
     */
    private int liveType;
    /**
     * Together with serverid it locates the room for a room result. Both stay 0 when the reply
     * leaves them out.
     */
    private int roomid;
    private int serverid;

    public int getUserIdx() {
        return userIdx;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public String getSign() {
        return sign;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }
}
