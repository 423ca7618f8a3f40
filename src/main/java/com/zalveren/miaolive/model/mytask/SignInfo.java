/*
 * Holds the sign-in record: a state where -1 means there is no sign task, a day count, a maximum
 * coin amount, a cash type and an image URL. MyTask keeps one instance, updates it in place
 * through its setters, and calls clear to return it to the no-task state.
 */
package com.zalveren.miaolive.model.mytask;

import java.io.Serializable;

public class SignInfo implements Serializable {

    private int signState = -1;// -1 无签到任务 0 未签到 1已签到
    private int signDay;
    private int maxCoin;
    private int cashType;//类型
    private String imgUrl;

    public SignInfo() {
    }

    public SignInfo(int signState, int signDay, int maxCoin, int cashType) {
        this.signState = signState;
        this.signDay = signDay;
        this.maxCoin = maxCoin;
        this.cashType = cashType;
    }

    /**
     * Overwrites the same four fields as the four-argument constructor; imgUrl keeps its value.
     */
    public void setSingInfo(int signState, int signDay, int maxCoin, int cashType) {
        this.signState = signState;
        this.signDay = signDay;
        this.maxCoin = maxCoin;
        this.cashType = cashType;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    /**
     * At state 0 the stored count is reported one lower, so a stored 5 gives 4; states 1 and -1
     * return it unchanged.
     */
    public int getSignDay() {
        return signState == 0 ? signDay - 1 : signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public int getMaxCoin() {
        return maxCoin;
    }

    public void setMaxCoin(int maxCoin) {
        this.maxCoin = maxCoin;
    }

    public int getCashType() {
        return cashType;
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean haveTask() {
        return signState != -1;
    }

    /**
     * Restores the no-task state; maxCoin, cashType and imgUrl keep their values.
     */
    public void clear() {
        signState = -1;
        signDay = 0;
    }
}
