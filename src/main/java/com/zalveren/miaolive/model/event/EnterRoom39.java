package com.zalveren.miaolive.model.event;

/**
 * Start (stop false) or end (stop true) of the full-screen entry of a level 39 user.
 */
public class EnterRoom39 {

    private int level;
    private boolean stop;

    /**
     * Starts the entry; stop stays false.
     */
    public EnterRoom39(int level) {
        this.level = level;
    }

    /**
     * Pass true for stop to end the entry shown for this level.
     */
    public EnterRoom39(int level, boolean stop) {
        this.level = level;
        this.stop = stop;
    }

    public int getLevel() {
        return level;
    }

    public boolean isStop() {
        return stop;
    }
}
