/*
 * Holds a finished task's id, an awarded coin amount, a cash type and a task status, all set when
 * the object is constructed.
 */
package com.zalveren.miaolive.model.mytask;

public class Accomplish {
    private int taskId;// 已完成的任务
    private int coin;// 奖励的喵币
    private int cashType;// 类型
    private int nTask_status;

    public Accomplish(int taskId, int coin, int cashType, int nTask_status) {
        this.taskId = taskId;
        this.coin = coin;
        this.cashType = cashType;
        this.nTask_status = nTask_status;
    }

    /**
     * Returns the task id, not the cash type; setType likewise writes the task id.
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
