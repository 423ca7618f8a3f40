/*
 * Holds eight icon views and a hint layout of a menu item, plus two bindable click listeners. An
 * including layout sets listener, and setListener passes the same value on to the subclass's
 * clickHandler setter. The getters return only what is stored in each protected field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.BR;

public abstract class BaseMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView eighthIcon;

  @NonNull
  public final android.widget.ImageView fifthIcon;

  @NonNull
  public final android.widget.ImageView firstIcon;

  @NonNull
  public final android.widget.ImageView fourthIcon;

  @NonNull
  public final android.widget.ImageView secondIcon;

  @NonNull
  public final android.widget.ImageView seventhIcon;

  @NonNull
  public final android.widget.ImageView sixthIcon;

  @NonNull
  public final android.widget.ImageView thirdIcon;

  @NonNull
  public final android.widget.LinearLayout hintLayout;

  /**
   * Written only by the subclass implementation of setClickHandler; the base class never assigns
   * it directly.
   */
  @Bindable
  protected android.view.View.OnClickListener clickHandler;

  /**
   * Bindable so that BR.listener exists for the notification sent in setListener.
   */
  @Bindable
  protected android.view.View.OnClickListener listener;

  protected BaseMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView eighthIcon
      , android.widget.ImageView fifthIcon
      , android.widget.ImageView firstIcon
      , android.widget.ImageView fourthIcon
      , android.widget.ImageView secondIcon
      , android.widget.ImageView seventhIcon
      , android.widget.ImageView sixthIcon
      , android.widget.ImageView thirdIcon
      , android.widget.LinearLayout hintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eighthIcon = eighthIcon;
    this.fifthIcon = fifthIcon;
    this.firstIcon = firstIcon;
    this.fourthIcon = fourthIcon;
    this.secondIcon = secondIcon;
    this.seventhIcon = seventhIcon;
    this.sixthIcon = sixthIcon;
    this.thirdIcon = thirdIcon;
    this.hintLayout = hintLayout;
  }

  public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

  @Nullable
  public android.view.View.OnClickListener getClickHandler() {
    // Returns only what the subclass setter stored; setListener never writes this field itself.
    return clickHandler;
  }

  public void setListener(@Nullable android.view.View.OnClickListener listener) {
    this.listener = listener;
    // The field is stored and its observers are notified before the value is forwarded to
    // setClickHandler. Calling setListener(null) therefore passes null on as well.
    notifyPropertyChanged(BR.listener);
    // The including layout hands its listener on under this name; the icons bind clickHandler.
    setClickHandler(listener);
  }

  @Nullable
  public android.view.View.OnClickListener getListener() {
    return listener;
  }
}
