/*
 * Result of entering a room: ret at byte offset 0, index at 4 and a 64-byte szError text at 8,
 * filled by ModelParseUtil. szError is package-private so the parser assigns it directly.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

public class EnterRoomResult {
    @Struct(index = 0)
    private int ret;
    @Struct(index = 1)
    private int index;
    @Struct(index = 2, length = 64)
    String szError;

    public String getSzError() {
        return szError;
    }

    public void setSzError(String szError) {
        this.szError = szError;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
