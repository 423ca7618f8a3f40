/*
 * Describes one lottery point as read from JSON, along with a client-side error flag. The data
 * fields are bound by @SerializedName to snake_case server keys. The error flag has no annotation
 * and is set through the constructor or setError. An instance built with the constructor alone
 * carries only that flag; its numeric fields stay 0 and its strings stay null.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

/**
 * 抽奖点model
 */

public class LotteryStationModel {


    private boolean error;

    /**
     * The only constructor, so every instance created directly must state the error flag.
     */
    public LotteryStationModel(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    @SerializedName("id")
    private int id;
    /**
     * Lottery range, from the key lot_range.
     */
    @SerializedName("lot_range")
    private int lotRange;
    @SerializedName("reward_type")
    private int rewardType;
    @SerializedName("reward_amount")
    private int rewardAmount;
    @SerializedName("reward_count")
    private int rewardCount;
    /**
     * The winning condition, read together with subCondition from sub_condition.
     */
    @SerializedName("condition")
    private int condition;
    @SerializedName("sub_condition")
    private int subCondition;
    /**
     * Key c_title, the same key name that LotteryParamsModel.ConfigModel uses for its title.
     */
    @SerializedName("c_title")
    private String cTitle;
    @SerializedName("chat_content")
    private String chatContent;
    @SerializedName("giftNum")
    private int giftNum;
    @SerializedName("giftName")
    private String giftName;
    /**
     * Number of participants, from join_count.
     */
    @SerializedName("join_count")
    private int joinCount;
    /**
     * Held as a long but written by setCountdown with an int, so values set in code stay within
     * int range.
     */
    @SerializedName("countdown")
    private long countdown;
    @SerializedName("lot_name")
    private String lotName;

    public int getLotRange() {
        return lotRange;
    }

    public void setLotRange(int lotRange) {
        this.lotRange = lotRange;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getCTitle() {
        return cTitle;
    }

    public void setCTitle(String cTitle) {
        this.cTitle = cTitle;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * Returns the countdown as received, without adjusting for elapsed time.
     */
    public long getCountdown() {
        return countdown;
    }

    /**
     * Takes an int, which widens into the long field.
     */
    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public int getSubCondition() {
        return subCondition;
    }

    public void setSubCondition(int subCondition) {
        this.subCondition = subCondition;
    }
}
