/*
 * Three ints in @Struct order, which ModelParseUtil reads at offsets 0, 4 and 8 and writes
 * straight into the public fields. VideoChatUpMic and VoiceUpMic extend it, so these stay their
 * leading fields. The up flag is outside the byte layout and stays false until setUp is called.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

/**
 * 下麦 struct
 */
public class VideoChatDownMic {

    @Struct(index = 0)
    public int fromIdx;

    @Struct(index = 1)
    public int toUseridx;

    @Struct(index = 2)
    public int index;

    /**
     * 自定义
     */
    private boolean up;

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getToUseridx() {
        return toUseridx;
    }

    public void setToUseridx(int toUseridx) {
        this.toUseridx = toUseridx;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public boolean isUp() {
        return up;
    }
}
