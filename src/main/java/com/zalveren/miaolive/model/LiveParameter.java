/*
 * Keeps one process-wide set of capture and bitrate settings. getInstance lazily creates the
 * single object, and init overwrites every field from a byte record. Until init runs, the getters
 * return the built-in defaults below, with minRate and frame at 0.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.util.StructUtils;

/**
 * 单实例，保存直播参数
 */
public class LiveParameter {

    private static LiveParameter liveParameter;

    private LiveParameter() {
    }

    public static LiveParameter getInstance() {
        if (liveParameter == null) {
            // The double-checked creation locks on ConfigManager.class, so it shares that monitor
            // with any other code that locks on the same class.
            synchronized (ConfigManager.class) {
                if (liveParameter == null) {
                    liveParameter = new LiveParameter();
                }
            }
        }
        return liveParameter;
    }

    private int maxRate = 800;
    private int minRate;
    private int frame;
    private int captureWidth = 360;
    private int captureHeight = 640;

    /**
     * Reads five consecutive ints at offsets 0 through 16, replacing the defaults, including the
     * 800 rate and the 360 by 640 capture size.
     */
    public void init(byte[] buffer) {
        maxRate = StructUtils.readInt(buffer, 0);
        minRate = StructUtils.readInt(buffer, 4);
        frame = StructUtils.readInt(buffer, 8);
        captureWidth = StructUtils.readInt(buffer, 12);
        captureHeight = StructUtils.readInt(buffer, 16);
    }

    public int getMinRate() {
        return minRate;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public int getFrame() {
        return frame;
    }

    public int getCaptureWidth() {
        return captureWidth;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }
}
