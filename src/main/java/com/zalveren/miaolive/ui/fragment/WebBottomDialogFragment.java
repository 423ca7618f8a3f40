package com.zalveren.miaolive.ui.fragment;

import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.ui.multiplayervideo.callback.VideoStateListener;
import com.zalveren.miaolive.ui.multiplayervideo.callback.WebActionListener;

/**
 * A room's H5 sheet (rankings, tasks) at the bottom of the screen. The page's "go up the mic" and
 * "send a gift" calls reach the room through the listener it set.
 */
public class WebBottomDialogFragment extends WebDialogFragment {

    private WebActionListener actionListener;
    private VideoStateListener videoStateListener;

    public static WebBottomDialogFragment newInstance(String url, int type) {
        // Height 0 means three fifths of the screen height.
        return newInstanceWithHeight(url, type, 0);
    }

    /** heightDp: the sheet's height in dp (0 = three fifths of the screen). */
    public static WebBottomDialogFragment newInstanceWithHeight(String url, int type, int heightDp) {
        WebBottomDialogFragment fragment = new WebBottomDialogFragment();
        // Always TYPE_BOTTOM, so onStart docks this sheet at the bottom.
        fragment.setArguments(args(url, TYPE_BOTTOM, heightDp));
        return fragment;
    }

    public void show(FragmentManager fragmentManager) {
        showIfNotShowing(fragmentManager);
    }

    public void setCloseListener(WebActionListener listener) {
        actionListener = listener;
    }

    /** A voice room: going up the mic starts its video/voice; closing the sheet stops waiting. */
    public void setCloseListener(VideoStateListener listener) {
        videoStateListener = listener;
    }

    @Override
    public void onOpenWheat() {
        // The sheet is dismissed before the room is told, so the room reacts with the sheet
        // already gone.
        dismiss();
        if (actionListener != null) {
            actionListener.onUpMicClick();
        }
        if (videoStateListener != null) {
            videoStateListener.onVideoStart();
        }
    }

    @Override
    public void onSendGift() {
        dismiss();
        if (actionListener != null) {
            actionListener.onGiftClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells a voice-room listener the video stopped whenever the sheet is destroyed, whether
        // or not onOpenWheat started it.
        if (videoStateListener != null) {
            videoStateListener.onVideoStop();
        }
    }
}
