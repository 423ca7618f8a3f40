/*
 * Decodes an anchor index, an int id and a URL string read from a 256-byte field at offset 8; only
 * the anchor index and URL are exposed.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class LiveChange {

    private int anchorIDx;
    private int rtmpID;
    private String liveUrl;

    public LiveChange(byte[] buffer) {
        anchorIDx = StructUtils.readInt(buffer, 0);
        rtmpID = StructUtils.readInt(buffer, 4);
        liveUrl = StructUtils.readString(buffer, 8, 256);
    }

    public int getAnchorIDx() {
        return anchorIDx;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

}
