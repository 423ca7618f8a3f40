/*
 * Decodes a fixed-layout binary record of a user and their room into fields with fillBuffer. It
 * then exposes them through read-only getters, which return defaults until fillBuffer has run.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

public class FollowedUpPhone {

    private int userIdx;
    private int roomId;
    private int serverId;
    private String nickName;
    private String photo;

    /**
     * Three ints at 0, 4 and 8, then a 64-byte nickname at 12 and a 200-byte photo at 76 (12 +
     * 64), so reads run through offset 275.
     */
    public void fillBuffer(byte[] xmlBuffer){
        userIdx = StructUtils.readInt(xmlBuffer,0);
        roomId = StructUtils.readInt(xmlBuffer,4);
        serverId = StructUtils.readInt(xmlBuffer,8);
        // Only the nickname goes through removeAllSpaces; the photo string is kept as read.
        nickName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(xmlBuffer,12,64));
        photo = StructUtils.readString(xmlBuffer,76,200);
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }
}
