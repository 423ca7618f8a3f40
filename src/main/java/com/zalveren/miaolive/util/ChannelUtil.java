package com.zalveren.miaolive.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fits the top bars of the home tabs under a transparent status bar, and gives the vertical
 * position of a gift channel for the effects that start from it.
 */
public class ChannelUtil {

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is fixed.
     */
    public static void fitStatusBar(View view, Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        int statusBarHeight = DensityUtil.getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height grows. MATCH_PARENT and WRAP_CONTENT are negative, and wrapped views
        // grow through the padding anyway.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        // Adds on each call, so calling twice for one view adds the height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Same as fitStatusBar.
     */
    public static void bindChannel(View view, Activity activity) {
        fitStatusBar(view, activity);
    }

    public static void applyStatusBarPadding(View view, Activity activity) {
        fitStatusBar(view, activity);
    }

    public static void adjustView(View view, Activity activity) {
        fitStatusBar(view, activity);
    }

    /**
     * Adds the status bar height to the view's top margin.
     */
    public static void setStatusBarMargin(View view, Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Does nothing unless the params carry margins; the margin also grows on each call.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += DensityUtil.getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
    }

    /**
     * Sizes a placeholder view to the status bar height.
     */
    public static void initTopView(View statusBarView, Activity activity) {
        if (statusBarView == null || activity == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // Does nothing before the view has layout params.
        if (params != null) {
            params.height = DensityUtil.getStatusBarHeight(activity);
            statusBarView.setLayoutParams(params);
        }
    }

    /**
     * The channel's top edge in screen coordinates, 0 without a channel.
     */
    public static int getChannelLocation(View channel) {
        if (channel == null) {
            return 0;
        }
        int[] location = new int[2];
        // Meaningful only after layout; before it, the value is 0.
        channel.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Returns the channel's top screen y, the same as getChannelLocation.
     */
    public static int calculateBottomMargin(View channel) {
        return getChannelLocation(channel);
    }
}
