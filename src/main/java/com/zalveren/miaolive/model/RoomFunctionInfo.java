/*
 * Mutable pair of a function type and whether its dot has been read.
 */
package com.zalveren.miaolive.model;

public class RoomFunctionInfo {

    public int type;
    public boolean isDotRead;

    public RoomFunctionInfo(int type, boolean isDotRead) {
        this.type = type;
        this.isDotRead = isDotRead;
    }
}
