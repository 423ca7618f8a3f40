/*
 * Holds one lottery announcement decoded from a fixed-layout binary struct, plus client-side
 * fields that the struct does not carry. The byte-array constructor does all the decoding and
 * records the local receive time. getRemainTime uses that receive time to turn the static
 * remaining-time value into a live countdown. The other members are plain accessors, and join,
 * joinNum, myJoinNum and allnum are filled only through setters.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;

/**
 * 抽奖model，通过struct传递的数据
 */

public class LotteryDrawModel implements Serializable {


    private int lotteryRange;//抽奖范围
    private int remainTime;//抽奖剩余时间
    private int rewardType;//奖励类型
    private long lotId;//抽奖序列id
    /**
     * Not decoded from the struct; it stays false until setJoin is called.
     */
    private boolean join;
    //中奖条件
    private int condition;
    /**
     * Decoded next to condition, so the two occupy adjacent ints in the struct.
     */
    private int subCondition;
    private int rewardCount;//奖励次数
    /**
     * Wall-clock milliseconds taken when the struct was decoded; getRemainTime measures elapsed
     * time from this point.
     */
    private long receiveTime;
    private int rewardAmount;//奖励金额、奖励数量
    private int giftId;//礼物ID
    private int giftNum;//礼物数量
    private int anchorIdx;
    private int depositCoin;
    private String lotteryName;//抽奖名
    private String chatContent;//公屏口令
    private String nickName;
    private String giftName;//礼物名称
    private int joinNum;//参与人数
    /**
     * Decoded from the last int of the struct and left out of toString.
     */
    private int nMode;
    /**
     * Like joinNum, this count is never decoded from the struct and starts at 0.
     */
    private int myJoinNum;

    public int getAllnum() {
        return allnum;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    /**
     * Not decoded from the struct; it is 0 until setAllnum is called.
     */
    private int allnum;


    /**
     * The buffer must hold at least 312 bytes, up to the end of nMode. Eleven 4-byte ints sit at
     * offsets 0–40. Four 64-byte string slots sit at 44, 108, 172 and 236. The 8-byte long lotId
     * is at 300 and the int nMode is at 308. Changing the order of any field shifts every offset
     * after it.
     */
    public LotteryDrawModel(byte[] buff) {
        lotteryRange = StructUtils.readInt(buff, 0);
        remainTime = StructUtils.readInt(buff, 4);
        rewardType = StructUtils.readInt(buff, 8);
        condition = StructUtils.readInt(buff, 12);
        subCondition = StructUtils.readInt(buff, 16);
        rewardCount = StructUtils.readInt(buff, 20);
        rewardAmount = StructUtils.readInt(buff, 24);
        giftId = StructUtils.readInt(buff, 28);
        giftNum = StructUtils.readInt(buff, 32);
        anchorIdx = StructUtils.readInt(buff, 36);
        depositCoin = StructUtils.readInt(buff, 40);
        // Each string slot starts 64 bytes after the previous one: 44 + 64 = 108, 108 + 64 = 172,
        // and so on up to 236 + 64 = 300, where lotId begins.
        lotteryName = StructUtils.readString(buff, 44, 64);
        chatContent = StructUtils.readString(buff, 108, 64);
        nickName = StructUtils.readString(buff, 172, 64);
        giftName = StructUtils.readString(buff, 236, 64);
        lotId = StructUtils.readLong(buff, 300);
        nMode = StructUtils.readInt(buff, 308);
        // Stamped after decoding so that the countdown starts from the moment this object exists.
        receiveTime = System.currentTimeMillis();
    }

    public int getLotteryRange() {
        return lotteryRange;
    }

    public void setLotteryRange(int lotteryRange) {
        this.lotteryRange = lotteryRange;
    }

    /**
     * Elapsed whole seconds are subtracted from the decoded value, and the result is clamped at 0.
     * For example, with remainTime 60 and 15,700 ms elapsed, integer division gives 15 and the
     * method returns 45. After 75 s it returns 0, not -15.
     */
    public long getRemainTime() {
        long time = (System.currentTimeMillis() - receiveTime) / 1000;
        time = remainTime - time;
        return time > 0 ? time : 0;
    }

    /**
     * Does not reset receiveTime. Setting 30 on an object received 10 s ago makes getRemainTime
     * return 20.
     */
    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }


    public long getLotId() {
        return lotId;
    }

    /**
     * Takes an int, which widens into the long field, so callers cannot store a value beyond int
     * range this way.
     */
    public void setLotId(int lotId) {
        this.lotId = lotId;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public int getnMode() {
        return nMode;
    }

    public void setnMode(int nMode) {
        this.nMode = nMode;
    }

    public int getMyJoinNum() {
        return myJoinNum;
    }

    public void setMyJoinNum(int myJoinNum) {
        this.myJoinNum = myJoinNum;
    }

    @Override
    public String toString() {
        // Leaves out nMode, join, myJoinNum, allnum and receiveTime.
        return "LotteryDrawModel{" +
                "lotteryRange=" + lotteryRange +
                ", remainTime=" + remainTime +
                ", rewardType=" + rewardType +
                ", condition=" + condition +
                ", subCondition=" + subCondition +
                ", rewardCount=" + rewardCount +
                ", rewardAmount=" + rewardAmount +
                ", giftId=" + giftId +
                ", giftNum=" + giftNum +
                ", anchorIdx=" + anchorIdx +
                ", depositCoin=" + depositCoin +
                ", lotteryName='" + lotteryName + '\'' +
                ", chatContent='" + chatContent + '\'' +
                ", nickName='" + nickName + '\'' +
                ", giftName='" + giftName + '\'' +
                ", lotId=" + lotId +
                ", joinNum=" + joinNum +
                '}';
    }
}
