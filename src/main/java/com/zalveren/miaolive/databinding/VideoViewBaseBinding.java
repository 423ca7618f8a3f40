/*
 * Holds references to the views of a video layout. These are the root FrameLayout, a
 * TXCloudVideoView, a background PhotoView, a loading group with a waiting image and text, and a
 * room manager layout. No bindable variables are declared. The constructor only stores what a
 * subclass passes in, without checking for null.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class VideoViewBaseBinding extends ViewDataBinding {

    public final  ImageView ivWaiting;
    public final  LinearLayout loadingLayout;
    public final  LinearLayout roomManagerLayout;
    public final  PhotoView bgView;
    public final  TextView loadingText;
    public final  FrameLayout rootFrame;
    public final  TXCloudVideoView videoView;

    /**
     * The subclass supplies each view from its mapped slot array, so the parameter order here need
     * not match slot order.
     */
    protected VideoViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivWaiting
        , LinearLayout loadingLayout
        , LinearLayout roomManagerLayout
        , PhotoView bgView
        , TextView loadingText
        , FrameLayout rootFrame
        , TXCloudVideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWaiting = ivWaiting;
        this.loadingLayout = loadingLayout;
        this.roomManagerLayout = roomManagerLayout;
        this.bgView = bgView;
        this.loadingText = loadingText;
        this.rootFrame = rootFrame;
        this.videoView = videoView;
    }
}
