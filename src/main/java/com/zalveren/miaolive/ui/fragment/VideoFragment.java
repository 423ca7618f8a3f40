/*
 * Plays one live room's FLV stream through a Tencent TXLivePlayer and lays a cover image, a
 * loading animation or a room-manager panel over the video while no frames are showing. Stream and
 * cover URLs come from the fragment arguments, setAnchor or enterRoom, and each of these paths
 * ends in showCoverAndPlay, which draws the cover and then calls startOrResumePlay. Player events
 * go to updatePlayState, which switches the overlays and records the last event in playState.
 * onConnectionChanged reads that record to restart play after a network drop. Lifecycle,
 * hidden-state and EventBus callbacks pause, resume or reload the same player, and onDestroyView
 * releases it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.VideoViewBaseBinding;
import com.zalveren.miaolive.model.Action;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StreamUrlBuilder;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment {

    private static final String ANCHOR = "anchor";
    private VideoViewBaseBinding binding;
    private TXLivePlayer txLivePlayer;
    /**
     * Last player event handled by updatePlayState, with -1 meaning none; setting it back to -1
     * lets the next event pass the duplicate check.
     */
    private int playState = -1;
    /**
     * Text shown under the loading animation; it switches between the loading string and the
     * anchor-leaving string.
     */
    private String loadingText = "";
    /**
     * Cover URL last shown, after any size rewrite in showCover; it is reused whenever the loading
     * overlay comes back.
     */
    private String coverUrl = "";
    /**
     * Base stream URL, which StreamUrlBuilder and formatUrl turn into playUrl; an empty value
     * means there is nothing to play.
     */
    private String flvUrl = "";
    /**
     * URL the player was last started with; startOrResumePlay compares against it to choose
     * between resume and a fresh startPlay.
     */
    private String playUrl = "";
    /**
     * Room anchor; its live-manager flag decides whether the room-manager panel replaces the
     * cover.
     */
    private Anchor anchor;

    // Picture-in-Picture mode flag (画中画模式标志)
    private boolean isInPictureInPictureMode = false;
    // Whether the fragment was paused before (Fragment 是否曾经暂停过)
    private boolean wasPaused = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingText = this.getString(R.string.loading);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The anchor parcel is optional; without it the cover stays empty and no stream URL
            // exists until setAnchor or enterRoom supplies one.
            Anchor anchor = bundle.getParcelable(ANCHOR);
            if (anchor != null) {
                coverUrl = anchor.getBigPic();
                this.anchor = anchor;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Registers for the Action events handled by onEvent.
        registerEventBus();
        binding = DataBindingUtil.inflate(inflater, R.layout.video_fragment, container, false);
        // A player is created for each view and bound to the layout's video view; releasePlayer
        // clears it again in onDestroyView.
        txLivePlayer = new TXLivePlayer(getActivity());
        txLivePlayer.setPlayerView(binding.videoView);
        txLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // Every player event goes through updatePlayState; network status callbacks are
                // ignored.
                updatePlayState(i);
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

        // The stream URL is set here so that it exists before onViewCreated starts playback.
        if (anchor != null) {
            flvUrl = anchor.getFlv();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup.LayoutParams viewGroup = view.getLayoutParams();
        if (viewGroup != null) {
            // Stretches the root view to the full screen height reported by DensityUtil.
            viewGroup.height = DensityUtil.getScreenHeight(getActivity());
            view.setLayoutParams(viewGroup);
        }

        // Starts playback as soon as the view exists, as long as flvUrl was set from the
        // arguments.
        showCoverAndPlay(coverUrl);

        // 网络恢复后 主动重试播放
        AppHolder.getInstance().getConnectionLiveData().observe(getViewLifecycleOwner(), this::onConnectionChanged);
    }

    /**
     * Restarts the last URL only when the last recorded event was a network disconnect;
     * updatePlayState stopped the player on that event, so the player will not recover by itself.
     */
    private void onConnectionChanged(Boolean isConnected) {
        if (isConnected && playState == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            txLivePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        }
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
        if (anchor == null) {
            return;
        }
        // An anchor without a stream pauses the current playback and leaves only its cover on
        // screen.
        if (TextUtils.isEmpty(anchor.getFlv())) {
            pausePlayer();
            showCover(anchor.getBigPic());
        } else {
            flvUrl = anchor.getFlv();
            showCoverAndPlay(anchor.getBigPic());
        }
    }

    /**
     * An event that repeats the last recorded one returns early, so the overlays change once per
     * change of state; every other event, including ones with no case below, is stored in
     * playState at the end.
     */
    private synchronized void updatePlayState(int playEvent) {
        if (playState == playEvent) {
            return;
        }
        final AnimationDrawable animationDrawable = (AnimationDrawable) binding.ivWaiting.getDrawable();
        final PhotoView bgView = binding.bgView;
        switch (playEvent) {
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                // Stops rather than pauses; the stored disconnect state is what
                // onConnectionChanged waits for.
                txLivePlayer.stopPlay(false);
                break;

            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
            // End of stream and buffering both show the waiting overlay: the room-manager panel
            // for a live-manager anchor, otherwise the cover with the loading text.
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                if (anchor != null && anchor.isLiveManager()) {
                    bgView.setVisibility(View.GONE);
                    binding.loadingLayout.setVisibility(View.GONE);
                    binding.roomManagerLayout.setVisibility(View.VISIBLE);
                } else {
                    showCover(coverUrl);
                    binding.loadingLayout.setVisibility(View.VISIBLE);
                    binding.roomManagerLayout.setVisibility(View.GONE);
                }
                binding.loadingText.setText(loadingText);
                animationDrawable.start();
                break;

            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
            // Once frames arrive, all overlays are hidden and the animation stops.
            case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                bgView.setVisibility(View.GONE);
                animationDrawable.stop();
                binding.loadingLayout.setVisibility(View.GONE);
                binding.roomManagerLayout.setVisibility(View.GONE);
                break;

        }
        playState = playEvent;
    }

    public void pausePlayer() {
        if (txLivePlayer != null) {
            txLivePlayer.pause();
        }
    }

    /**
     * Setting the player to null turns later pause, resume and play calls into no-ops until a new
     * view creates another player.
     */
    public void releasePlayer() {
        if (txLivePlayer != null) {
            txLivePlayer.stopPlay(false);
            txLivePlayer = null;
        }
    }


    public void enterRoom(RoomUser roomUser) {
        if (roomUser == null) {
            return;
        }
        // Announces the entry over the socket, passing the user index for both arguments, then
        // switches to that user's stream and photo.
        BaseSocket.getInstance().showEnterLiveRoom(roomUser.getUserIdx(), roomUser.getUserIdx());
        flvUrl = roomUser.getLiveFlv();
        showCoverAndPlay(roomUser.getPhoto());
    }


    public void showCoverAndPlay(String cover) {
        // A live-manager anchor gets the room-manager panel instead of the cover.
        if (anchor != null && anchor.isLiveManager()) {
            binding.bgView.setVisibility(View.GONE);
            binding.loadingLayout.setVisibility(View.GONE);
            binding.roomManagerLayout.setVisibility(View.VISIBLE);
        } else {
            loadingText = this.getString(R.string.loading);
            showCover(cover);
        }
        if (TextUtils.isEmpty(flvUrl)) {
            return;
        }
        // The live-manager flag is cleared once a stream is about to play, so later loading events
        // show the cover.
        if (anchor != null) anchor.setLiveManager(false);
        startOrResumePlay(false);
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Hiding pauses; showing again goes through startOrResumePlay, which resumes if the URL is
        // unchanged.
        if (isHidden) {
            pausePlayer();
        } else {
            startOrResumePlay(false);
        }
    }

    /**
     * isSmooth selects mode 2 of StreamUrlBuilder, otherwise mode 0. If the final URL equals
     * playUrl, the player resumes, or only hides the cover if it is already playing; a different
     * URL starts a new FLV live play. onPause asks for mode 2 and onResume for mode 0, so when the
     * two modes build different URLs, each of those calls restarts the stream instead of resuming
     * it.
     */
    private void startOrResumePlay(boolean isSmooth) {
        if (txLivePlayer != null) {
            String cdnUrl = StreamUrlBuilder.buildUrlWithMode(flvUrl, false, isSmooth ? 2 : 0);
            String url = NumberFormatUtil.formatUrl(cdnUrl);
            if (TextUtils.equals(url, playUrl)) {
                if (txLivePlayer.isPlaying()) {
                    binding.bgView.setVisibility(View.GONE);
                } else {
                    txLivePlayer.resume();
                }

            } else {
                txLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            }
            playUrl = url;
        }
    }

    /**
     * Resets playState so the loading event is not dropped as a duplicate, shows the overlay with
     * the anchor-leaving text, then pauses the player.
     */
    public void showAnchorLeaving() {
        loadingText = this.getString(R.string.anchor_leaving);
        playState = -1;
        updatePlayState(TXLiveConstants.PLAY_EVT_PLAY_LOADING);
        if (txLivePlayer != null) {
            txLivePlayer.pause();
        }
    }

    /**
     * Restores the normal loading text before resuming, which undoes showAnchorLeaving.
     */
    public void resumePlayer() {
        if (txLivePlayer != null) {
            loadingText = this.getString(R.string.loading);
            binding.loadingText.setText(loadingText);
            txLivePlayer.resume();
        }
    }

    /**
     * Clears the live-manager flag first, so the forced loading event shows the cover and not the
     * room-manager panel.
     */
    public void onLiveEnded() {
        if (anchor != null) {
            anchor.setLiveManager(false);
        }
        playState = -1;
        updatePlayState(TXLiveConstants.PLAY_EVT_PLAY_LOADING);
    }

    /**
     * Shows the cover with the loading overlay and its animation turned off, then pauses playback.
     */
    public void showStoppedCover() {
        showCover(coverUrl);
        ((AnimationDrawable) binding.ivWaiting.getDrawable()).stop();
        binding.loadingLayout.setVisibility(View.GONE);
        if (txLivePlayer != null) {
            txLivePlayer.pause();
        }
    }

    public void showCover(String url) {
        final PhotoView photoView = binding.bgView;
        photoView.setVisibility(View.VISIBLE);
        // An empty URL falls back to the bundled room background and leaves coverUrl unchanged.
        if (TextUtils.isEmpty(url)) {
            photoView.setImageResource(R.drawable.live_room_bg);
            return;
        }
        // Images from the app's own image host are raised from the 250 size to the 640 size; for
        // example, .../a_250.png becomes .../a_640.png.
        if (url.startsWith(ApiUrls.buildImgUrl(""))) {
            if (url.endsWith("_250.png")) {
                url = url.replace("_250.png", "_640.png");
            }
        }
        coverUrl = url;
        // The content description holds the URL last loaded, so the same image is not requested
        // twice.
        if (!url.contentEquals(photoView.getContentDescription())) {
            photoView.setContentDescription(url);
            photoView.setImage(url, 360, 640);
        }
    }

    /**
     * Receives Action events on the main thread: 1 pauses, 2 resumes, and other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action action) {
        // 1 暂停播放，2 恢复播放
        switch (action.getAction()) {
            case 1:
                if (txLivePlayer != null) {
                    txLivePlayer.pause();
                }
                break;
            case 2:
                if (txLivePlayer != null) {
                    txLivePlayer.resume();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 检查是否进入画中画模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                getActivity().isInPictureInPictureMode()) {
            isInPictureInPictureMode = true;
        } else {
            // 非画中画模式，正在播放时按模式 2 重新加载播放地址
            if (txLivePlayer != null && txLivePlayer.isPlaying()) {
                startOrResumePlay(true);
            }
            isInPictureInPictureMode = false;
        }
        // Marks a real pause, so the first onResume after creation does not restart the play that
        // onViewCreated already started.
        wasPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 非画中画且曾暂停时恢复播放
        if (!isInPictureInPictureMode && wasPaused && txLivePlayer != null) {
            startOrResumePlay(false);
        }
        wasPaused = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is stopped before the video view is destroyed.
        releasePlayer();
        binding.videoView.onDestroy();
    }

    /**
     * Player dynamic horizontal and vertical screen switching
     * 播放器动态横竖屏切换
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Width is the screen width in pixels and height keeps a 9:16 portrait ratio; multiplying
        // before dividing keeps integer precision, so a width of 1080 gives 1080 * 16 / 9 = 1920.
        binding.videoView.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dpToPx(configuration.screenWidthDp), DensityUtil.dpToPx(configuration.screenWidthDp) * 16 / 9));
    }


}
