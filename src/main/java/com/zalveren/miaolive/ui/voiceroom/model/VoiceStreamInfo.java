package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatVideoInfo;

import java.util.List;

/**
 * Stream setup of a voice room: the RTC channel (the message's text) and the seated users.
 */
public class VoiceStreamInfo extends ChatVideoInfo {

    public VoiceStreamInfo(String channel, List<RoomUser> anchorList) {
        // Passes 0 for ChatVideoInfo's first two values; only the channel and users come from the
        // caller.
        super(0, 0, channel, anchorList);
    }
}
