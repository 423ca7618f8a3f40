/*
 * Extends the down-mic fields with isAudioOpen and ret, read at offsets 12 and 16, and a 256-byte
 * rtmp_flv string at 20, for 276 bytes in all. Unlike showVideo, isAudioOpen is returned as the
 * raw int.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

public class VoiceUpMic extends VideoChatDownMic {

    @Struct(index = 3)
    private int isAudioOpen;

    @Struct(index = 4)
    private int ret;

    @Struct(index = 5, length = 256)
    private String rtmp_flv;

    public int getIsAudioOpen() {
        return isAudioOpen;
    }

    public void setIsAudioOpen(int isAudioOpen) {
        this.isAudioOpen = isAudioOpen;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getRtmp_flv() {
        return rtmp_flv;
    }

    public void setRtmp_flv(String rtmp_flv) {
        this.rtmp_flv = rtmp_flv;
    }
}
