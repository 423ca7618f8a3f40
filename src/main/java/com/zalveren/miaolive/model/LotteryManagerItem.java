/*
 * Holds one lottery row that is read only through getters, so every value comes from the parsed
 * reply. The underscored names stay as they are, because renaming a field would change the key a
 * field-name based parser looks for.
 */
package com.zalveren.miaolive.model;

/**
 * One row of /Prize/PrizeManageList (the lotteries an anchor created), shown by
 * MyLotteryManagerActivity.
 */
public class LotteryManagerItem {
    private int lot_Id;
    private String lotName;
    private int status;
    private int reward_Type;
    private int reward_Amount;
    private int rewardCount;
    private int joinCount;
    private int roomid;
    /**
     * Kept as the raw text from the reply and not parsed into a date here.
     */
    private String create_At;

    public int getLot_Id() {
        return lot_Id;
    }

    public String getLotName() {
        return lotName;
    }

    public int getStatus() {
        return status;
    }

    public int getReward_Type() {
        return reward_Type;
    }

    public int getReward_Amount() {
        return reward_Amount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getRoomid() {
        return roomid;
    }

    public String getCreate_At() {
        return create_At;
    }
}
