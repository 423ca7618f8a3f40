/*
 * Previews an anchor's live FLV stream in a card, showing a cover image until playback begins.
 * onFinishInflate creates a TXLivePlayer bound to the videoView child and routes its play events
 * to handlePlayEvent, which hides or shows the cover. play streams only while the
 * SHOW_PUBLIC_ANCHOR switch is on. currentUrl lets a repeat call with the same URL keep or resume
 * the stream rather than restart it.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

public class HomeAnchorView extends FrameLayout {

    private TXLivePlayer player;
    private PhotoView coverView;
    private String currentUrl;

    public HomeAnchorView(Context context) {
        this(context, null);
    }

    public HomeAnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        TXCloudVideoView videoView = findViewById(R.id.videoView);
        coverView = findViewById(R.id.sd_head);
        player = new TXLivePlayer(getContext());
        player.setPlayerView(videoView);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                handlePlayEvent(i);
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
    }

    /**
     * Playback begin and event 2014 hide the cover; end and loading show it again.
     */
    private synchronized void handlePlayEvent(int i) {
        switch (i) {
            case 2014:
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                coverView.setVisibility(GONE);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                coverView.setVisibility(VISIBLE);
                break;
        }
    }

    public boolean isPlayVideo() {
        return player.isPlaying();
    }

    /**
     * This pauses rather than stops, so currentUrl stays set and the next play with the same URL
     * resumes.
     */
    public void stop() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the stream when the view leaves the window; the next play starts it again.
        if (player != null) {
            player.stopPlay(true);
        }
        currentUrl = null;
        super.onDetachedFromWindow();
    }

    public void play(String url, String coverUrl) {
        // The cover is shown on every call. The play-begin event hides it, or the same-URL branch
        // hides it at once if the stream is already playing.
        coverView.setImage(coverUrl);
        coverView.setVisibility(VISIBLE);
        if (ConfigManager.getInstance().isSwitchOn(SwitchId.SHOW_PUBLIC_ANCHOR)) {
            // The comparison uses the URL after user parameters are appended, the same form stored
            // in currentUrl.
            String playUrl = NumberFormatUtil.appendUserParams(url);
            if (TextUtils.equals(playUrl, currentUrl)) {
                if (player.isPlaying()) {
                    coverView.setVisibility(GONE);
                } else {
                    // 继续播放
                    player.resume();
                }
            } else {
                // A different URL, or a null currentUrl after detaching, starts a new live stream.
                player.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);// 播放，参数1是url,参数2是播放类型
            }

            // currentUrl is updated only while the switch is on.
            currentUrl = playUrl;
        }
    }

}
