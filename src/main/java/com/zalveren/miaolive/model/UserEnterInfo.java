/*
 * Holds the IDs sent when a user enters a room. fillBuffer decodes them from a raw byte buffer,
 * fillBufferChat handles the chat variant, and imgUrl is set separately.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;

public class UserEnterInfo implements Serializable {

    private int previousAnchorId;
    private int nextAnchorId;
    private int roomId;
    private int userIdx;
    /**
     * -1 marks that no share info was read; it keeps this value when fillBuffer gets a packet
     * shorter than 84 bytes.
     */
    private int shareUserIdx = -1;
    private String shareNickName;
    private String imgUrl;


    /**
     * Reads four ints at offsets 0, 4, 8 and 12, so the buffer needs at least 16 bytes. The
     * 84-byte threshold is 16 plus a 4-byte share idx plus a 64-byte nickname. For example, a
     * 16-byte buffer leaves shareUserIdx at -1 and shareNickName null.
     */
    public void fillBuffer(byte[] bytes) {
        roomId = StructUtils.readInt(bytes, 0);
        previousAnchorId = StructUtils.readInt(bytes, 4);
        nextAnchorId = StructUtils.readInt(bytes, 8);
        userIdx = StructUtils.readInt(bytes, 12);

        // share info (idx + 64-byte nickname) is only present in longer packets
        if (bytes.length >= 84) {
            shareUserIdx = StructUtils.readInt(bytes, 16);
            shareNickName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(bytes, 20, 64));
        }

    }

    /**
     * Decodes only userIdx, from offset 0; the other fields keep whatever they held.
     */
    public void fillBufferChat(byte[] bytes) {
        userIdx = StructUtils.readInt(bytes, 0);
    }


    public int getNextAnchorId() {
        return nextAnchorId;
    }

    public String getShareNickName() {
        return shareNickName;
    }


    public int getPreviousAnchorId() {
        return previousAnchorId;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getShareUserIdx() {
        return shareUserIdx;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int useridx) {
        this.userIdx = useridx;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
