/*
 * Shared base for Agora video chat fragments. When the engine starts it registers itself for
 * engine events and, once `channelName` and the "uid" argument are set, joins that channel; when
 * the engine stops it leaves the channel and unregisters. When a remote video starts, it builds an
 * I420 byte-array texture view on the UI thread and passes it to the subclass's `setupRemoteView`.
 * Rx subscriptions gathered through `addDisposable` are disposed in `onDestroyView`.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.app.Application;
import android.os.Bundle;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.ui.fragment.agora.BaseCameraVideoRendererFragment;

import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.MediaIO;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseChatVideoFragment extends BaseCameraVideoRendererFragment {
    protected String channelName;

    protected CompositeDisposable disposables;

    @Override
    public Application getHostApplication() {
        return AppHolder.getInstance();
    }

    /**
     * Creates the composite lazily. After `onDestroyView` disposes it the field stays non-null,
     * and RxJava disposes at once anything later added to a disposed `CompositeDisposable`.
     */
    protected void addDisposable(Disposable d) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    @Override
    protected int[] getResolution() {
        // Evaluates to 320 by 240.
        return new int[]{160*2, 120*2};
    }

    /**
     * Sets a 480x480 profile and then reruns `onEngineStart`, which registers the handler and
     * joins the channel again under the new profile.
     */
    protected void applyVideoProfile(int frameRate, int bitrate) {
        getEngineThreadIfCreated().getRtcEngine().setVideoProfile(
                480,
                480,
                frameRate,
                bitrate);
        onEngineStart();
    }

    @Override
    protected void onEngineStart() {
        getEventHandler().addEventHandler(this);

        Bundle args = getArguments();
        // With no arguments or no `channelName` the handler is still registered but no channel is
        // joined. A missing "uid" key reads as 0.
        if (args != null && channelName != null) {
            int uid = args.getInt("uid");
            getEngineThreadIfCreated().configEngine(2);
            getEngineThreadIfCreated().joinChannel(channelName, uid);
        }
    }

    @Override
    protected void onEngineStop() {
        getEngineThreadIfCreated().leaveChannel(channelName);
        getEventHandler().removeEventHandler(this);
    }

    void setBroadcasterEnabled(boolean enabled) {
        if (enabled) {
            setBroadcaster();
        } else {
            setAudience();
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onUserOffline(final int uid, int reason) {

    }

    @Override
    public void onRemoteVideoStarting(final int uid) {
        // The view is created and attached on the UI thread, so the callback hops there first.
        getActivity().runOnUiThread(() -> addRemoteView(uid));
    }

    private void addRemoteView(int uid) {
        // If the engine is gone by the time this runs, the remote video is dropped.
        if (getEngineThreadIfCreated() == null) {
            return;
        }

        AgoraTextureView surfaceView = new AgoraTextureView(getActivity());
        surfaceView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
        surfaceView.setPixelFormat(MediaIO.PixelFormat.I420);
        setupRemoteView(surfaceView, uid);
    }

    protected abstract void setupRemoteView(AgoraTextureView surfaceView, int uid);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null){
            disposables.dispose();
        }
    }
}
