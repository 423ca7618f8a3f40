/*
 * Abstract view-holder for a panel of twenty-three TextViews, one RelativeLayout and one
 * ScrollView, all stored as public final fields by the protected constructor. It also carries one
 * bindable variable, clickListener: a subclass must implement its setter, and its getter returns
 * the field directly. Callers read or write the text views themselves, since nothing here formats
 * values.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SuperTubeKitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView clientIpTv;

  @NonNull
  public final android.widget.TextView nodeIpTv;

  @NonNull
  public final android.widget.TextView playTypeTv;

  @NonNull
  public final android.widget.TextView primaryActionTv;

  @NonNull
  public final android.widget.TextView secondaryActionTv;

  @NonNull
  public final android.widget.TextView playCountTv;

  @NonNull
  public final android.widget.TextView secondServerIpTv;

  @NonNull
  public final android.widget.RelativeLayout openNodeBtn;

  @NonNull
  public final android.widget.TextView fpsTv;

  @NonNull
  public final android.widget.TextView counterTv;

  @NonNull
  public final android.widget.TextView delayTv;

  @NonNull
  public final android.widget.TextView deviceNameTv;

  @NonNull
  public final android.widget.TextView nodeHostTv;

  @NonNull
  public final android.widget.TextView secondCounterTv;

  @NonNull
  public final android.widget.TextView ipLocationTv;

  @NonNull
  public final android.widget.ScrollView kitScrollView;

  @NonNull
  public final android.widget.TextView validDurationTv;

  @NonNull
  public final android.widget.TextView deployAddressTv;

  @NonNull
  public final android.widget.TextView totalDurationTv;

  @NonNull
  public final android.widget.TextView tertiaryActionTv;

  @NonNull
  public final android.widget.TextView resolutionTv;

  @NonNull
  public final android.widget.TextView serverIpTv;

  @NonNull
  public final android.widget.TextView statusTv;

  @NonNull
  public final android.widget.TextView streamUrlTv;

  @NonNull
  public final android.widget.TextView bandwidthTv;

  /** Same view as {@link #kitScrollView}. */
  @NonNull
  public final android.widget.ScrollView scrollView;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * Twenty-five views arrive by position, and twenty-three of them are TextViews, so argument
   * order is the only thing tying each field to its view. A swap between two TextViews compiles
   * silently.
   */
  protected SuperTubeKitBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView clientIpTv
      , android.widget.TextView nodeIpTv
      , android.widget.TextView playTypeTv
      , android.widget.TextView primaryActionTv
      , android.widget.TextView secondaryActionTv
      , android.widget.TextView playCountTv
      , android.widget.TextView secondServerIpTv
      , android.widget.RelativeLayout openNodeBtn
      , android.widget.TextView fpsTv
      , android.widget.TextView counterTv
      , android.widget.TextView delayTv
      , android.widget.TextView deviceNameTv
      , android.widget.TextView nodeHostTv
      , android.widget.TextView secondCounterTv
      , android.widget.TextView ipLocationTv
      , android.widget.ScrollView kitScrollView
      , android.widget.TextView validDurationTv
      , android.widget.TextView deployAddressTv
      , android.widget.TextView totalDurationTv
      , android.widget.TextView tertiaryActionTv
      , android.widget.TextView resolutionTv
      , android.widget.TextView serverIpTv
      , android.widget.TextView statusTv
      , android.widget.TextView streamUrlTv
      , android.widget.TextView bandwidthTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientIpTv = clientIpTv;
    this.nodeIpTv = nodeIpTv;
    this.playTypeTv = playTypeTv;
    this.primaryActionTv = primaryActionTv;
    this.secondaryActionTv = secondaryActionTv;
    this.playCountTv = playCountTv;
    this.secondServerIpTv = secondServerIpTv;
    // The only RelativeLayout argument, so its type alone guards it against a misordered call.
    this.openNodeBtn = openNodeBtn;
    this.fpsTv = fpsTv;
    this.counterTv = counterTv;
    this.delayTv = delayTv;
    this.deviceNameTv = deviceNameTv;
    this.nodeHostTv = nodeHostTv;
    this.secondCounterTv = secondCounterTv;
    this.ipLocationTv = ipLocationTv;
    this.kitScrollView = kitScrollView;
    this.validDurationTv = validDurationTv;
    this.deployAddressTv = deployAddressTv;
    this.totalDurationTv = totalDurationTv;
    this.tertiaryActionTv = tertiaryActionTv;
    this.resolutionTv = resolutionTv;
    this.serverIpTv = serverIpTv;
    this.statusTv = statusTv;
    this.streamUrlTv = streamUrlTv;
    this.bandwidthTv = bandwidthTv;
    // Copies the parameter rather than the field. Either way both final fields hold one reference
    // from construction on, and neither can be reassigned.
    this.scrollView = kitScrollView;
  }

  /**
   * Abstract, so the concrete binding controls how the listener is stored and applied to its
   * views.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  /**
   * May return null when no listener has been set, so callers must check before use.
   */
  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
