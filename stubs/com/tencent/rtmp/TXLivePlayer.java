// Stand-in for Tencent LiteAV TXLivePlayer (the SDK loads native .so files the JVM cannot): a player without
// media. startPlay reports PLAY_EVT_CONNECT_SUCC then PLAY_EVT_PLAY_BEGIN to the listener on the main thread,
// as the SDK delivers its events; it stays "playing" (also while paused) until stopPlay.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private String url;
    private boolean playing;
    private boolean paused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    /** Returns 0, or -1 for a missing url (as the SDK does), with no event. */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.isEmpty()) return -1;
        url = playUrl;
        playing = true;
        paused = false;
        report(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected " + playUrl);
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        url = null;
        mainHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    private void report(int event, String description) {
        mainHandler.post(() -> {
            ITXLivePlayListener l = listener;
            if (l != null && playing) {
                Bundle bundle = new Bundle();
                bundle.putString(TXLiveConstants.EVT_DESCRIPTION, description);
                l.onPlayEvent(event, bundle);
            }
        });
    }
}
