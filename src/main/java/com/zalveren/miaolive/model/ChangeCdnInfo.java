/*
 * Decodes a binary message body announcing a new stream address for a user. It holds the user
 * index, an RTMP id and the RTMP URL, and its setters allow the fields to be replaced after
 * decoding.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class ChangeCdnInfo {

    private int userIdx;

    private int rtmpId;

    private String rtmpUrl;

    /**
     * Reads ints at offsets 0 and 4, then the URL string at offset 8 with 256 passed to
     * readString.
     */
    public ChangeCdnInfo(byte[] body) {
        userIdx = StructUtils.readInt(body, 0);
        rtmpId = StructUtils.readInt(body, 4);
        rtmpUrl = StructUtils.readString(body, 8, 256);
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getRtmpId() {
        return rtmpId;
    }

    public void setRtmpId(int rtmpId) {
        this.rtmpId = rtmpId;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }
}
