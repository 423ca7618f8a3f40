/*
 * Holds the settings of one lottery as plain fields with getters and setters: kind, range, reward
 * terms, gift, anchor, deposit, duration, name, chat text and mode. Nothing here checks the fields
 * or links them to each other; every setter stores its argument as given. Java serialization of an
 * instance works only while mCurrentGift is null or serializable.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class DrawLottery implements Serializable {
    /**
     * 500抽奖
     */
    public static final int FIVEHUNDRED_LOTTERY = 1;
    /**
     * 送礼抽奖
     */
    public static final int SENDGIFT_LOTTERY = 2;
    /**
     * 互动抽奖
     */
    public static final int INTERACTION_LOTTERY = 3;
    /**
     * 充值抽奖
     */
    public static final int RECHARGE_LOTTERY = 4;

    /**
     * The lottery kind, stored in a public field with no accessor or check. The four constants
     * above give codes 1 to 4 for it.
     */
    public int type;

    /**
     * Numeric settings start at 0 and the two strings at "", so a new instance returns empty text
     * rather than null until a setter stores null.
     */
    private int lotteryRange = 0;
    private int rewardType = 0;
    private int condition = 0;
    private int subCondition = 0;
    private int rewardCount = 0;
    private int rewardAmount = 0;
    private int giftId = 0;
    private int giftNum = 0;
    private int anchorIdx = 0;
    private int depositCoin = 0;
    private int lotteryDuration = 0;
    private String lotteryName = "";
    private String chatContent = "";
    /**
     * Unlike the other fields, this has no default and is null until setCurrentGift is called.
     */
    private Gift mCurrentGift;
    private int nMode=0;

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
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

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public int getDepositCoin() {
        return depositCoin;
    }

    public void setDepositCoin(int depositCoin) {
        this.depositCoin = depositCoin;
    }

    public int getLotteryDuration() {
        return lotteryDuration;
    }

    public void setLotteryDuration(int lotteryDuration) {
        this.lotteryDuration = lotteryDuration;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public int getnMode() {
        return nMode;
    }

    public void setnMode(int nMode) {
        this.nMode = nMode;
    }

    public Gift getCurrentGift() {
        return mCurrentGift;
    }

    public void setCurrentGift(Gift currentGift) {
        mCurrentGift = currentGift;
    }

    public int getLotteryRange() {
        return lotteryRange;
    }

    public void setLotteryRange(int lotteryRange) {
        this.lotteryRange = lotteryRange;
    }
}
