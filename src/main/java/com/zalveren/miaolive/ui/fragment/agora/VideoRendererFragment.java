/*
 * Adds a LiveBeautyController renderer and builds the GLSurfaceView it draws into. The controller
 * is created in onCreate, after the base class has started the engine thread, and gets its capture
 * size from the subclass's getResolution.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.zalveren.miaolive.ui.chat.LiveBeautyController;

/**
 * With a @{@link LiveBeautyController} to control rendering.
 */
public abstract class VideoRendererFragment extends AgoraBaseFragment {

    protected GLSurfaceView renderView;
    public LiveBeautyController renderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first so the engine thread already exists when it is passed to the
        // controller.
        renderer = new LiveBeautyController(getActivity(), getEngineThreadIfCreated());
        renderer.setCaptureSize(getResolution()[0], getResolution()[1]);
    }

    protected GLSurfaceView createRenderView() {
        GLSurfaceView renderView = new GLSurfaceView(getContext());
        // renderer is set in onCreate, so a render view built after that is always attached to it.
        if (null != renderer) {
            renderer.setSurfaceView(renderView);
        }

        return renderView;
    }

    protected abstract int[] getResolution();
}
