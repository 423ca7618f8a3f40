package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.miaolive.model.RoomUser;

import java.util.List;

/**
 * Video setup of a multi-user room: the RTC channel (the room server's session id), the seated
 * anchors and the video profile. The message carries no profile, so frame and bitrate are the
 * RTC engine's recommended values for the 480x480 seats.
 */
public class ChatVideoInfo {

    public int mainAnchorIdx;
    public int roomIdx;
    public String channel;
    public List<RoomUser> anchorList;
    /**
     * The constructor leaves these defaults (15 fps, 400 kbps). Only a later assignment changes
     * them.
     */
    public int frame = 15;
    public int bitrate = 400;

    public ChatVideoInfo(int mainAnchorIdx, int roomIdx, String sessionId, List<RoomUser> anchorList) {
        this.mainAnchorIdx = mainAnchorIdx;
        this.roomIdx = roomIdx;
        // The room server's session id is used as the RTC channel name.
        this.channel = sessionId;
        this.anchorList = anchorList;
    }
}
