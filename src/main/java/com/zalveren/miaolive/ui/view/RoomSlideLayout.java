package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that slides the room up or down to the next room. IS_FLING is 1 while a slide is
 * running, so layout listeners can ignore the layout changes it causes.
 */
public class RoomSlideLayout extends FrameLayout {

    /**
     * Static, so it is shared by every instance. This class never reads or writes it; callers set
     * it and reset it.
     */
    public static int IS_FLING = 0;

    public RoomSlideLayout(Context context) {
        super(context);
    }

    public RoomSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
