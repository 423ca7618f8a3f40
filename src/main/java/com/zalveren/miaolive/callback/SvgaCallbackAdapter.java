package com.zalveren.miaolive.callback;

import com.opensource.svgaplayer.SVGACallback;

/**
 * SVGA 回调适配器。
 * 提供空实现, 子类只需覆写需要的回调。
 */
public abstract class SvgaCallbackAdapter implements SVGACallback {
    @Override
    public void onPause() {
    }

    /**
     * 播放图像的进度
     *
     * @param frame      帧序号
     * @param percentage 图像百分比
     */
    @Override
    public void onStep(int frame, double percentage) {
    }

    @Override
    public void onRepeat() {
    }
}
