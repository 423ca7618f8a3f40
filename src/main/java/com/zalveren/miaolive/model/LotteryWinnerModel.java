/*
 * Holds one lottery winner's user index and nickname, each bound by Gson to the JSON keys useridx
 * and nickName.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

/**
 * 中奖者
 */

public class LotteryWinnerModel {


    @SerializedName("useridx")
    private int useridx;

    @SerializedName("nickName")
    private String nickName;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
