package com.zalveren.miaolive.ui.view.loopviewpagers.scroller;

import android.content.Context;

/**
 * Screen unit conversions for the loop view pager.
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        // The +0.5f rounds to nearest: 3dp at density 2.75 is 8.25, giving 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
