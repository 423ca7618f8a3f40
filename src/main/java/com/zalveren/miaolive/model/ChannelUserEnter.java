/*
 * Decodes a binary message body reporting that a user entered: the user index, a target index, an
 * entry type and the channel the user came from.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class ChannelUserEnter {

    private int userIdx;

    private int targetIdx;

    private int type;

    private String fromChannel;

    /**
     * Ints at offsets 0, 4 and 8 fill the user index, target index and type. fromChannel is read
     * as a string at offset 12 with 256 passed to readString.
     */
    public ChannelUserEnter(byte[] body) {
        userIdx = StructUtils.readInt(body, 0);
        targetIdx = StructUtils.readInt(body, 4);
        type = StructUtils.readInt(body, 8);
        fromChannel = StructUtils.readString(body, 12, 256);
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getTargetIdx() {
        return targetIdx;
    }

    public int getType() {
        return type;
    }

    public String getFromChannel() {
        return fromChannel;
    }
}
