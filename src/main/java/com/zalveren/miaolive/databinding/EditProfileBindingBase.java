package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a profile-editing binding that stores row layouts, arrows, text views and
 * three photo views, plus one included line binding. A subclass passes every view in constructor
 * order and implements setClickListener, storing the listener that getClickListener returns. The
 * three photo views are also exposed under a second set of field names that point to the same
 * objects. No dirty flags or binding logic live here.
 */
public abstract class EditProfileBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView editHeadArrow;

  @NonNull
  public final android.widget.ImageView editNicknameArrow;

  @NonNull
  public final android.widget.ImageView editSexArrow;

  @NonNull
  public final android.widget.ImageView editSignArrow;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView firstPhoto;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView secondPhoto;

  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView thirdPhoto;

  @NonNull
  public final android.widget.RelativeLayout headLayout;

  @NonNull
  public final android.widget.TextView idxText;

  @NonNull
  public final android.widget.RelativeLayout idxLayout;

  @NonNull
  public final android.widget.TextView onlineTime;

  @NonNull
  public final android.widget.RelativeLayout liveTimeLayout;

  /**
   * Binding object of an included layout rather than a view; registered with setContainedBinding
   * in the constructor.
   */
  @NonNull
  public final LineBaseBinding paddingLine4;

  @NonNull
  public final android.widget.TextView nicknameText;

  @NonNull
  public final android.widget.RelativeLayout nicknameLayout;

  @NonNull
  public final android.widget.TextView phoneText;

  @NonNull
  public final android.widget.RelativeLayout phoneLayout;

  @NonNull
  public final android.widget.RelativeLayout rlHead;

  @NonNull
  public final android.widget.RelativeLayout rlHead2;

  @NonNull
  public final android.widget.RelativeLayout rlHead3;

  @NonNull
  public final android.widget.TextView sexText;

  @NonNull
  public final android.widget.RelativeLayout sexLayout;

  @NonNull
  public final android.widget.TextView signText;

  @NonNull
  public final android.widget.RelativeLayout signLayout;

  /** Same view as {@link #firstPhoto}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView headImage;

  /** Same view as {@link #secondPhoto}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView headImage2;

  /** Same view as {@link #thirdPhoto}. */
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView headImage3;

  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * The view arguments must keep this order, since a subclass casts its bindings array into them
   * by position.
   */
  protected EditProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView editHeadArrow
      , android.widget.ImageView editNicknameArrow
      , android.widget.ImageView editSexArrow
      , android.widget.ImageView editSignArrow
      , com.zalveren.miaolive.ui.view.PhotoView firstPhoto
      , com.zalveren.miaolive.ui.view.PhotoView secondPhoto
      , com.zalveren.miaolive.ui.view.PhotoView thirdPhoto
      , android.widget.RelativeLayout headLayout
      , android.widget.TextView idxText
      , android.widget.RelativeLayout idxLayout
      , android.widget.TextView onlineTime
      , android.widget.RelativeLayout liveTimeLayout
      , LineBaseBinding paddingLine4
      , android.widget.TextView nicknameText
      , android.widget.RelativeLayout nicknameLayout
      , android.widget.TextView phoneText
      , android.widget.RelativeLayout phoneLayout
      , android.widget.RelativeLayout rlHead
      , android.widget.RelativeLayout rlHead2
      , android.widget.RelativeLayout rlHead3
      , android.widget.TextView sexText
      , android.widget.RelativeLayout sexLayout
      , android.widget.TextView signText
      , android.widget.RelativeLayout signLayout) {
    // _localFieldCount reserves that many observable slots in ViewDataBinding for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.editHeadArrow = editHeadArrow;
    this.editNicknameArrow = editNicknameArrow;
    this.editSexArrow = editSexArrow;
    this.editSignArrow = editSignArrow;
    this.firstPhoto = firstPhoto;
    this.secondPhoto = secondPhoto;
    this.thirdPhoto = thirdPhoto;
    this.headLayout = headLayout;
    this.idxText = idxText;
    this.idxLayout = idxLayout;
    this.onlineTime = onlineTime;
    this.liveTimeLayout = liveTimeLayout;
    this.paddingLine4 = paddingLine4;
    // Makes this binding the container of the included line binding, so rebind requests from it go
    // through this binding.
    setContainedBinding(this.paddingLine4);
    this.nicknameText = nicknameText;
    this.nicknameLayout = nicknameLayout;
    this.phoneText = phoneText;
    this.phoneLayout = phoneLayout;
    this.rlHead = rlHead;
    this.rlHead2 = rlHead2;
    this.rlHead3 = rlHead3;
    this.sexText = sexText;
    this.sexLayout = sexLayout;
    this.signText = signText;
    this.signLayout = signLayout;
    // Aliasing uses no extra views. An image set through either name shows in the same view, and
    // because both fields are final they can never diverge.
    this.headImage = firstPhoto;
    this.headImage2 = secondPhoto;
    this.headImage3 = thirdPhoto;
  }

  /**
   * Implementations should store the listener in clickListener so getClickListener can return it.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    // Null until a subclass stores a listener.
    return clickListener;
  }
}
