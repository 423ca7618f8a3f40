/*
 * Receives a third-party login result from Gson. The JSON keys areaid and uidx map to areaId and
 * idx through @SerializedName, and the other fields map by their own names.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

/**
 * 第三方登录信息
 */
public class ThirdUser {

    private String uid;
    private String token;
    @SerializedName("areaid")
    private int areaId;
    @SerializedName("uidx")
    private int idx;

    private int ret;

    public int getRet() {
        return ret;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public int getIdx() {
        return idx;
    }

    /**
     * Returns the area id as its decimal string, for example 12 gives "12"; if the key is absent,
     * the int stays 0 and this returns "0".
     */
    public String getAreaId() {
        return String.valueOf(areaId);
    }
}
