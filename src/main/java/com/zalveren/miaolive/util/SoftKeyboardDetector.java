/*
 * Turns global layout passes on a view's root into keyboard shown/hidden callbacks. The
 * constructor registers at once and ties registration to the view's attach state: the listener is
 * removed on detach and added again on reattach, and the registered flag keeps either step from
 * running twice. Each layout compares the visible display frame with the root's height and calls
 * the listener only when the state flips.
 */
package com.zalveren.miaolive.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a view's root for layout changes and reports when the soft keyboard appears or hides.
 * The keyboard counts as shown when more than a quarter of the root's height is covered.
 */
public class SoftKeyboardDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean visible, int height);
    }

    private final View rootView;
    private OnKeyboardChangeListener listener;
    /**
     * The last state reported, starting false. The first layout with the keyboard up therefore
     * fires a callback, while one with it down stays silent.
     */
    private boolean visible;
    private boolean registered;

    public SoftKeyboardDetector(View view) {
        // The root is captured once here, so every register and unregister targets this same
        // root's observer.
        this.rootView = view.getRootView();
        register();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                register();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                unregister();
            }
        });
    }

    private void register() {
        if (!registered) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            registered = true;
        }
    }

    private void unregister() {
        if (registered) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            registered = false;
        }
    }

    public void setListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int rootHeight = rootView.getHeight();
        // Example: a 2000 px root whose visible frame ends at 1200 has 800 covered. That is more
        // than 2000 / 4 = 500, so the keyboard counts as shown and 800 is reported. A root with
        // height 0 (not laid out yet) always counts as hidden.
        int covered = rootHeight - frame.bottom;
        boolean nowVisible = rootHeight > 0 && covered > rootHeight / 4;
        if (nowVisible != visible) {
            visible = nowVisible;
            if (listener != null) {
                // Hiding always reports a height of 0. A null listener still has the state
                // updated, so a listener set later only hears about the next change.
                listener.onKeyboardChange(visible, nowVisible ? covered : 0);
            }
        }
    }
}
