/*
 * Decodes a binary message body into stream push routing data: a source index, a target index, a
 * public flag, a result code and an FLV play address.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class AnchorUpInfo {

    private int fromIdx; // 推流者索引

    private int toIdx; // 要推向的索引

    private boolean isPublic; // 是否公共播放

    private int ret; // 返回状态

    private String playFlv; // flv 地址

    /**
     * Reads ints at offsets 0, 4, 8 and 12, then a string at offset 16 with 256 passed to
     * readString. The third int maps inverted: 0 means public, and any other value means not
     * public.
     */
    public AnchorUpInfo(byte[] body) {
        fromIdx = StructUtils.readInt(body, 0);
        toIdx = StructUtils.readInt(body, 4);
        isPublic = StructUtils.readInt(body, 8) == 0;
        ret = StructUtils.readInt(body, 12);
        playFlv = StructUtils.readString(body, 16, 256);
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public int getRet() {
        return ret;
    }

    public String getPlayFlv() {
        return playFlv;
    }
}
