/*
 * Describes one lottery for Gson: each field is bound by @SerializedName to a fixed JSON key, so
 * the Java names can change without affecting parsing, but the annotation strings must match the
 * payload. The full constructor sets all seventeen fields in declaration order, and setters then
 * change them one at a time. Times are kept as raw strings and numbers as ints, with no validation
 * or range checks.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LotteryDetailModel implements Serializable {
    /**
     * Most keys are snake_case, while giftNum, giftName, countdown, id, condition and status match
     * their field names exactly; keeping annotations on those still protects the binding if a
     * field is renamed.
     */
    @SerializedName("lot_range")
    private int lotRange;
    @SerializedName("reward_type")
    private int rewardType;
    @SerializedName("reward_amount")
    private int rewardAmount;
    @SerializedName("reward_count")
    private int rewardCount;
    @SerializedName("join_count")
    private int joinCount;
    @SerializedName("condition")
    private int condition;
    @SerializedName("sub_condition")
    private int subCondition;
    /**
     * The key c_title maps to cTitle. Gson binds through fields, not getters, so the getCTitle and
     * setCTitle spelling has no effect on JSON mapping.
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
     * countdown is held as a plain int alongside the endTime string; nothing here keeps the two
     * consistent, so callers must not assume one is derived from the other.
     */
    @SerializedName("countdown")
    private int countdown;
    @SerializedName("id")
    private int id;
    @SerializedName("lot_name")
    private String lotName;
    @SerializedName("status")
    private int status;
    @SerializedName("create_at")
    private String createAt;
    @SerializedName("end_time")
    private String endTime;

    /**
     * There is no no-argument constructor, so Gson creates instances without running any
     * constructor. Fields missing from the JSON then keep the Java defaults of 0 or null rather
     * than values passed here.
     */
    public LotteryDetailModel(int lotRange, int rewardType, int rewardAmount, int rewardCount, int joinCount, int condition, int subCondition, String cTitle, String chatContent, int giftNum, String giftName, int countdown, int id, String lotName, int status, String createAt, String endTime) {
        // Parameters follow field declaration order, and many adjacent ones share the type int or
        // String, so swapped arguments still compile and silently land in the wrong fields.
        this.lotRange = lotRange;
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
        this.rewardCount = rewardCount;
        this.joinCount = joinCount;
        this.condition = condition;
        this.subCondition = subCondition;
        this.cTitle = cTitle;
        this.chatContent = chatContent;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.countdown = countdown;
        this.id = id;
        this.lotName = lotName;
        this.status = status;
        this.createAt = createAt;
        this.endTime = endTime;
    }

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

    public int getSubCondition() {
        return subCondition;
    }

    public void setSubCondition(int subCondition) {
        this.subCondition = subCondition;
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

    public int getCountdown() {
        return countdown;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
