/*
 * Gson-mapped advert record for a room: content, link hint, nickname and room, server and user
 * ids. The SerializedName annotations bind the lowercase JSON keys roomid, serverid and useridx to
 * the camel-case fields.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;
import com.zalveren.miaolive.util.NumberFormatUtil;

public class RoomADScheme {
    private String content;
    private String linkHint;
    private String nickname;
    @SerializedName("roomid")
    private int roomId;
    @SerializedName("serverid")
    private int serverId;
    @SerializedName("useridx")
    private int userIdx;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkHint() {
        return linkHint;
    }

    public void setLinkHint(String linkHint) {
        this.linkHint = linkHint;
    }

    public String getNickname() {
        // The stored nickname stays as received; spaces are stripped each time it is read.
        return NumberFormatUtil.removeAllSpaces(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }
}
