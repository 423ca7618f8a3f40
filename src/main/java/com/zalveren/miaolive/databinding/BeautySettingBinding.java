/*
 * Abstract binding that holds ten views of a settings layout handed in by a subclass, and exposes
 * five of them a second time under other field names. It declares no bindable variables or
 * setters, so it only gives typed access to views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.BeautyFilterSettingView;
import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class BeautySettingBinding extends ViewDataBinding {
  public final BeautyFilterSettingView beautyFilterSettingView;

  public final RelativeLayout filterRow;

  public final ConstraintLayout skinLayout;

  public final PhotoView photoView;

  public final ConstraintLayout filterLayout;

  public final TextView titleText;

  public final TextView valueText;

  public final TextView hintText;

  public final SwitchCompat beautySwitch;

  public final RelativeLayout resetRow;
    /** Same view as {@link #photoView}. */
    public final com.zalveren.miaolive.ui.view.PhotoView ivHead;
    /** Same view as {@link #filterRow}. */
    public final android.widget.RelativeLayout surfaceviewContainer;
    /** Same view as {@link #valueText}. */
    public final android.widget.TextView tvAudio;
    /** Same view as {@link #hintText}. */
    public final android.widget.TextView tvUp;
    /** Same view as {@link #beautySwitch}. */
    public final androidx.appcompat.widget.SwitchCompat videoSwitch;

  /**
   * Each alias is assigned from the same parameter as its primary field and both are final, so the
   * pair always refers to one view object. A null argument leaves both fields null.
   */
  protected BeautySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BeautyFilterSettingView beautyFilterSettingView, RelativeLayout filterRow,
      ConstraintLayout skinLayout, PhotoView photoView, ConstraintLayout filterLayout,
      TextView titleText, TextView valueText, TextView hintText, SwitchCompat beautySwitch,
      RelativeLayout resetRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautyFilterSettingView = beautyFilterSettingView;
    this.filterRow = filterRow;
    this.skinLayout = skinLayout;
    this.photoView = photoView;
    this.filterLayout = filterLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.beautySwitch = beautySwitch;
    this.resetRow = resetRow;
        // If the parameter that feeds a primary field changes, its alias line must change with it,
        // or the two names would point at different views.
        this.ivHead = photoView;
        this.surfaceviewContainer = filterRow;
        this.tvAudio = valueText;
        this.tvUp = hintText;
        this.videoSwitch = beautySwitch;
  }
}
