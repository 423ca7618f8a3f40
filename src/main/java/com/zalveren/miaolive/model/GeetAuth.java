package com.zalveren.miaolive.model;

/**
 * Parameters of a Geetest-protected SMS code request. sendType: 1 register, 2 bind, 4 forgot
 * password. userId and userIdx are set only for a signed-in user.
 */
public class GeetAuth {

    private String phoneNum;
    private String globalRoam;
    /**
     * Only 1, 2 and 4 are named here. The value is passed on unchanged.
     */
    private int sendType;
    /**
     * For a signed-out request these stay at their defaults, null and 0.
     */
    private String userId;
    private int userIdx;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getGlobalRoam() {
        return globalRoam;
    }

    public void setGlobalRoam(String globalRoam) {
        this.globalRoam = globalRoam;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }
}
