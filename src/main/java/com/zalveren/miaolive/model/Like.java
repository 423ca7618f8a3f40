package com.zalveren.miaolive.model;

/**
 * A like sent in a room: sender, receiver and how many.
 */
public class Like {

    private int fromUserIdx;
    private int toUserIdx;
    /**
     * How many likes this one message carries. The sender and receiver are user idx values.
     */
    private int count;

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public void setFromUserIdx(int fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
