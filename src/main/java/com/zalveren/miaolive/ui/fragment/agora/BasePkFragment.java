/*
 * A two-pane video screen: the local camera preview sits in one container and a single remote
 * user's video in the other. onViewCreated puts the render view into the local container and then
 * calls onEngineStart. That sets the video profile, registers this fragment for engine events and
 * joins the channel named in the arguments. When a remote video starts, a surface for that uid is
 * built on the UI thread; onEngineStop, called from the base onDestroyView, leaves the channel and
 * unregisters.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.wanfenglive.R;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public abstract class BasePkFragment extends BaseCameraVideoRendererFragment {

    protected ConstraintLayout pkRoot;
    private FrameLayout localContainer;
    private String channelId;
    private FrameLayout remoteContainer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pk_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pkRoot = view.findViewById(R.id.pk_live_root);
        localContainer = view.findViewById(R.id.fl_oneself);
        remoteContainer = view.findViewById(R.id.fl_other);

        renderView = createRenderView();
        renderView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        localContainer.addView(renderView);
        // Draws the local surface above the remote SurfaceView where they overlap.
        renderView.setZOrderMediaOverlay(true);
        // Called here rather than by the base class, once the render view exists; the engine
        // thread was already started in onCreate.
        onEngineStart();
    }

    @Override
    protected int[] getResolution() {
        // Read by VideoRendererFragment.onCreate as the capture size, width then height.
        return new int[]{1280, 720};
    }

    public void setLocalTopMargin(int topMargin) {
        if (localContainer != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) localContainer.getLayoutParams();
            // The layout params are edited in place, so the margin applies on the container's next
            // layout pass.
            layoutParams.topMargin = topMargin;
        }
    }

    @Override
    protected void onEngineStart() {
        // Sets the outgoing video to 480 by 848 at 15 fps with bitrate 610.
        getEngineThreadIfCreated().getRtcEngine().setVideoProfile(480, 848, 15, 610);
        getEventHandler().addEventHandler(this);

        Bundle args = getArguments();
        // The arguments must include channelId and uid. channelId is kept in a field because
        // onEngineStop needs it to leave the channel.
        channelId = args.getString("channelId");
        int uid = args.getInt("uid");
        getEngineThreadIfCreated().configEngine(1);
        getEngineThreadIfCreated().joinChannel(channelId, uid);

    }

    @Override
    protected void onEngineStop() {
        getEngineThreadIfCreated().leaveChannel(channelId);
        getEventHandler().removeEventHandler(this);

    }

    private void renderRemoteView(int uid) {
        FrameLayout container = remoteContainer;
        // Clearing the container first leaves only the newest uid's surface in it.
        container.removeAllViews();
        if (container.getChildCount() > 0) {
            return;
        }

        SurfaceView surface = RtcEngine.CreateRendererView(getHostApplication());
        container.addView(surface);
        // Hidden render mode fills the container and crops whatever falls outside it.
        getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        // The tag records which uid the surface shows.
        surface.setTag(uid);
    }

    @Override
    public void onRemoteVideoStarting(int uid) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Views must be created on the UI thread; the event is dropped if the fragment has no
            // activity.
            activity.runOnUiThread(() -> renderOnUiThread(uid));
        }
    }

    private void renderOnUiThread(int uid) {
        renderRemoteView(uid);
    }
}
