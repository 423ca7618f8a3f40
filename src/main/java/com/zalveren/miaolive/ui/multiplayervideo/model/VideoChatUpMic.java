/*
 * Extends the down-mic fields with showVideo and ret, read at offsets 12 and 16, a 32-byte
 * RTMP_key at 20 and RTMP_pid at 52. The parser takes RTMP_pid as 4 bytes even though its @Struct
 * gives no length. isShowVideo is true only for the value 1.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

/**
 * 上麦 struct
 */
public class VideoChatUpMic extends VideoChatDownMic {

    @Struct(index = 3)
    private int showVideo;

    @Struct(index = 4)
    private int ret;

    @Struct(index = 5, length = 32)
    private String RTMP_key;

    @Struct(index = 6)
    private String RTMP_pid;


    public boolean isShowVideo() {
        return showVideo == 1;
    }

    /**
     * Package-private, so only code in this package, such as ModelParseUtil, can set the flag.
     */
    void setShowVideo(int showVideo) {
        this.showVideo = showVideo;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getRTMP_pid() {
        return RTMP_pid;
    }

    public void setRTMP_pid(String RTMP_pid) {
        this.RTMP_pid = RTMP_pid;
    }

    public String getRTMP_key() {
        return RTMP_key;
    }

    public void setRTMP_key(String RTMP_key) {
        this.RTMP_key = RTMP_key;
    }
}
