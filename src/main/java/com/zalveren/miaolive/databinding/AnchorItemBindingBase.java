/*
 * Holds direct references to the views of one anchor list item, plus a bindable click listener, so
 * adapter code can reach each view without looking it up by id. A concrete subclass maps the
 * inflated layout and passes every view into the protected constructor. It also implements the
 * listener setter. Callers then set the listener and read views from the public final fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AnchorItemBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.Button actionButton;

  @NonNull
  public final android.widget.ImageView ivColorBar;

  @NonNull
  public final android.widget.LinearLayout llInfo;

  @NonNull
  public final android.widget.LinearLayout llTime;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView sdHead;

  @NonNull
  public final android.widget.TextView firstClickableText;

  @NonNull
  public final android.widget.TextView tvFollowTip;

  @NonNull
  public final android.widget.TextView secondClickableText;

  @NonNull
  public final android.widget.TextView tvIdx;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Marked bindable so the generated BR table gets an id for it. It is only written through the
   * subclass setter and stays null until that setter runs.
   */
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected AnchorItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button actionButton
      , android.widget.ImageView ivColorBar
      , android.widget.LinearLayout llInfo
      , android.widget.LinearLayout llTime
      , com.zalveren.miaolive.ui.view.CircleImageView sdHead
      , android.widget.TextView firstClickableText
      , android.widget.TextView tvFollowTip
      , android.widget.TextView secondClickableText
      , android.widget.TextView tvIdx
      , android.widget.TextView tvName
      , android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.ivColorBar = ivColorBar;
    this.llInfo = llInfo;
    this.llTime = llTime;
    this.sdHead = sdHead;
    this.firstClickableText = firstClickableText;
    this.tvFollowTip = tvFollowTip;
    this.secondClickableText = secondClickableText;
    this.tvIdx = tvIdx;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Left to the subclass. The getter below returns whatever that implementation stores in the
   * protected field, so if the subclass does not store the value, the getter keeps returning null.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
