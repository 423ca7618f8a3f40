/*
 * Holds one page of lottery history: paging totals plus the rows of that page. No field carries a
 * serialization annotation, so a reflective mapper must find JSON keys spelled exactly like the
 * fields, including underscores and capitals such as lot_Id. Each row is a plain data holder with
 * getters and setters only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

/**
 * 抽奖记录
 */

public class LotteryRecordModel implements Serializable {

    /**
     * Total number of records across all pages, as opposed to the rows held in result.
     */
    private int totalCount;
    private int totalPage;
    /**
     * Rows per page; result holds at most this many rows only if the source honours it, since
     * nothing here enforces it.
     */
    private int pageSize;


    /**
     * The rows of the current page; it may be null if the source omits the key.
     */
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One history row. It is Serializable along with its parent so the whole page can be
     * serialized.
     */
    public static class ResultBean implements Serializable {

        /**
         * Row position within the result set, as supplied by the source.
         */
        private int rowNo;
        private int lot_Id;
        private int status;
        private int reward_Type;
        private int reward_Amount;
        private String nickName;
        /**
         * Kept as a raw string; no date parsing happens here.
         */
        private String create_At;
        /**
         * Also a raw string, left for the display code to format.
         */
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
