/*
 * Exposes the views of a home video item: a barrage control layout, a head photo, a HomeAnchorView
 * and a circular video view. The protected constructor stores them and adds aliases, barrageView
 * for the barrage layout and both videoPlayer and videoView for the same HomeAnchorView.
 * BannerStickyBinding embeds two instances of this binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.HomeAnchorView;
import com.zalveren.miaolive.ui.view.HomeVideoCircularView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.ui.view.homeBarrage.HomeBarrageControlLayout;

public abstract class HomeVideoBinding extends ViewDataBinding {
  @NonNull
  public final HomeBarrageControlLayout barrageLayout;

  @NonNull
  public final HomeAnchorView anchorView;

  @NonNull
  public final PhotoView headView;

  @NonNull
  public final HomeVideoCircularView videoCircularView;
    /** Same view as {@link #barrageLayout}. */
    public final com.zalveren.miaolive.ui.view.homeBarrage.HomeBarrageControlLayout barrageView;
    /** Same view as {@link #anchorView}. */
    public final com.zalveren.miaolive.ui.view.HomeAnchorView videoPlayer;
    /** Same view as {@link #anchorView}. */
    public final com.zalveren.miaolive.ui.view.HomeAnchorView videoView;

  protected HomeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeBarrageControlLayout barrageLayout, PhotoView headView, HomeAnchorView anchorView,
      HomeVideoCircularView videoCircularView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrageLayout = barrageLayout;
    this.headView = headView;
    // anchorView is the third constructor argument even though its field is declared second.
    this.anchorView = anchorView;
    this.videoCircularView = videoCircularView;
        this.barrageView = barrageLayout;
        // Both aliases come from the anchorView argument.
        this.videoPlayer = anchorView;
        this.videoView = anchorView;
  }
}
