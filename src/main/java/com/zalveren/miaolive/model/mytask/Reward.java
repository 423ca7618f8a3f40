/*
 * Holds a finished task's id, an awarded coin amount and a cash type, set at construction; the
 * same values as Accomplish, without a status.
 */
package com.zalveren.miaolive.model.mytask;

public class Reward {
    private int taskId;// 已完成的任务
    private int coin;// 奖励的喵币
    private int cashType;// 类型

    public Reward(int taskId, int coin, int cashType) {
        this.taskId = taskId;
        this.coin = coin;
        this.cashType = cashType;
    }

    /**
     * Returns the task id; the cash type comes from getCashType.
     */
    public int getType() {
        return taskId;
    }

    public void setType(int type) {
        this.taskId = type;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCashType() {
        return cashType;
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }

}
