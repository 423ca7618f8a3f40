/*
 * Read-only record of one anchor found by a city search: every field has a getter and none has a
 * setter, so nothing in this class changes the values once it is filled.
 */
package com.zalveren.miaolive.model;

/**
 * A live anchor found by city (/Room/SearchByPosition and the nearby recommendations). distance is
 * in kilometres and null when unknown.
 */
public class CityAnchor {

    private int useridx;
    private int roomid;
    private int serverid;
    private String nickname;
    private int sex;
    private String photo;
    private String position;
    private String flv;
    private int starlevel;
    /**
     * Boxed so that it can hold null, so assigning getDistance() to a plain double without a null
     * check throws NullPointerException.
     */
    private Double distance;

    public int getUseridx() {
        return useridx;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPosition() {
        return position;
    }

    public String getFlv() {
        return flv;
    }

    public int getStarlevel() {
        return starlevel;
    }

    public Double getDistance() {
        return distance;
    }
}
