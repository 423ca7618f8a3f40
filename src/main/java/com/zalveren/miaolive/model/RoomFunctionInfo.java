package com.zalveren.miaolive.model;

/**
 * Fields are public and non-final, so they can change after construction.
 */
public class RoomFunctionInfo {

    public int type;
    public boolean isShowDot;

    public RoomFunctionInfo(int type, boolean isShowDot) {
        this.type = type;
        this.isShowDot = isShowDot;
    }
}
