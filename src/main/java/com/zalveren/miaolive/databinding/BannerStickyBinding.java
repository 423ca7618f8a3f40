/*
 * Declares the views of a banner page with a sticky list, including two nested HomeVideoBinding
 * instances. It also declares two bindable values: an expanded flag and a click listener. The
 * constructor stores the views and registers each nested binding with setContainedBinding so that
 * it is tracked as a child of this binding. Storing and applying the two values is left to a
 * subclass through the abstract setters.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

public abstract class BannerStickyBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final StickyRecyclerView stickyRecyclerView;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final LinearLayout anchorLayout;

  @NonNull
  public final HomeVideoBinding anchorViewOne;

  @NonNull
  public final HomeVideoBinding anchorViewTwo;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final StickyLayout stickyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected boolean mExpanded;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected BannerStickyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerViewPager, StickyRecyclerView stickyRecyclerView,
      ConstraintLayout clVideo, LinearLayout anchorLayout, HomeVideoBinding anchorViewOne,
      HomeVideoBinding anchorViewTwo, ConstraintLayout bottomLayout, StickyLayout stickyLayout,
      SwipeRefreshLayout swipeRefreshLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerViewPager = bannerViewPager;
    this.stickyRecyclerView = stickyRecyclerView;
    this.clVideo = clVideo;
    this.anchorLayout = anchorLayout;
    this.anchorViewOne = anchorViewOne;
    // Registers the nested binding right after it is assigned, so that it is tracked as a child;
    // anchorViewTwo gets the same treatment below.
    setContainedBinding(this.anchorViewOne);
    this.anchorViewTwo = anchorViewTwo;
    setContainedBinding(this.anchorViewTwo);
    this.bottomLayout = bottomLayout;
    this.stickyLayout = stickyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleText = titleText;
  }

  /**
   * The implementation decides which views react to the flag; the base class stores nothing here.
   */
  public abstract void setExpanded(boolean expanded);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
