/*
 * Serializable wrapper around a list of lottery entries. Each entry is a ResultBean holding ids,
 * status, reward type and amount, a nickname, and two time values kept as text. The getter returns
 * the held list itself, so changes made through it show in the model; the list is null until set.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

public class LotteryCenterModel implements Serializable {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance. It implements
     * Serializable itself because Java serialization of the outer list requires every element to
     * be serializable.
     */
    public static class ResultBean implements Serializable {

        private int rowNo;
        private int lot_Id;
        private int status;
        private int reward_Type;
        private int reward_Amount;
        private String nickName;
        /**
         * create_At and limitTime stay as strings, so any date parsing or comparison is left to
         * callers.
         */
        private String create_At;
        private String limitTime;

        public int getRowNo() {
            return rowNo;
        }

        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        public int getLot_Id() {
            return lot_Id;
        }

        public void setLot_Id(int lot_Id) {
            this.lot_Id = lot_Id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReward_Type() {
            return reward_Type;
        }

        public void setReward_Type(int reward_Type) {
            this.reward_Type = reward_Type;
        }

        public int getReward_Amount() {
            return reward_Amount;
        }

        public void setReward_Amount(int reward_Amount) {
            this.reward_Amount = reward_Amount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreate_At() {
            return create_At;
        }

        public void setCreate_At(String create_At) {
            this.create_At = create_At;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }
    }
}
