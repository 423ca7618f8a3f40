// Stand-in for Tencent LiteAV TXCloudVideoView: the view a player renders into (a plain FrameLayout here).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the view's rendering resources; nothing is held here. */
    public void onDestroy() {
        removeAllViews();
    }
}
