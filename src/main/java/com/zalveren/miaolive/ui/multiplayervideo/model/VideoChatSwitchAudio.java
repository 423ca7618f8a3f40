package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

/**
 * Mic switch of a seat: status 1 opens the seat's audio, 0 closes it (for message 31027, 1 locks
 * the seat). userid is not part of the message; it is filled in locally for the RTC mute.
 */
public class VideoChatSwitchAudio {

    /**
     * The index values give the order in which the fields are read from the message: seat index
     * first, then status.
     */
    @Struct(index = 0)
    private int index;

    @Struct(index = 1)
    private int status;

    private int userid;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOpenAudio() {
        return status == 1;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
