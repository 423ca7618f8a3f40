package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.util.StructUtils;

/**
 * The room server's general error reply (message 99999). Codes 205 and 206 are lottery errors.
 */
public class EventErrorMsg {

    private int code;
    private String msg;

    /**
     * Layout: code at 0, then the message text to the end of the buffer.
     */
    public EventErrorMsg(byte[] data) {
        code = StructUtils.readInt(data, 0);
        // The message takes every byte after the 4-byte code, e.g. a 68-byte buffer gives 64
        // message bytes; trim drops NULs and spaces.
        msg = StructUtils.readString(data, 4, data == null ? 0 : data.length - 4).trim();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
