package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

public class LotteryRoomModel {
    /**
     * The key useridx is lowercase and maps to the identically named field.
     */
    @SerializedName("useridx")
    private int useridx;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("smallPic")
    private String smallPic;
    @SerializedName("lot_name")
    private String lotName;
    @SerializedName("join_status")
    private int joinStatus;
    @SerializedName("reward_count")
    private int rewardCount;
    @SerializedName("roomid")
    private int roomid;
    /**
     * Stored exactly as received. Unlike LotteryDrawModel, nothing here subtracts elapsed time, so
     * the value goes stale as time passes.
     */
    @SerializedName("countdown")
    private int countdown;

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

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }
}
