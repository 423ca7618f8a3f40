/*
 * Pauses and resumes the beauty renderer along with the fragment when autoRender is set, and gives
 * two RtcEventListener callbacks empty default bodies.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import com.zalveren.rtc.RtcEventListener;

/**
 * Fragment with a video renderer that is paused and resumed with the fragment.
 */
public abstract class BaseCameraVideoRendererFragment extends VideoRendererFragment implements RtcEventListener {

    private boolean resumeBlocked = false;
    /**
     * When false, onResume and onPause leave the renderer alone and the subclass must pause and
     * resume it itself.
     */
    protected boolean autoRender = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!resumeBlocked && autoRender && renderer != null) {
            renderer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (autoRender && renderer != null) {
            renderer.pause();
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onError(int error) {

    }
}
