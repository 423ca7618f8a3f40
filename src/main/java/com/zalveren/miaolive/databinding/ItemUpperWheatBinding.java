/*
 * Declares the shape of a row binding with two AppCompat buttons, a circular avatar, a
 * LinearLayout root and a name text view, plus four bindable values: count, user,
 * itemClickListener and position. The view fields are final and set once from the constructor.
 * setCount and setUser are abstract, so their storage and rebind behavior comes from a subclass.
 * setItemClickListener and setPosition store and notify directly. Each getter returns the last
 * stored value, which is null until set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.BR;

public abstract class ItemUpperWheatBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton firstButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton secondButton;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView avatar;

  @NonNull
  public final android.widget.LinearLayout llRoot;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvName;

  @Bindable
  protected Integer count;

  @Bindable
  protected com.zalveren.miaolive.base.ItemClickListener user;

  @Bindable
  protected com.zalveren.miaolive.base.ItemClickListener itemClickListener;

  @Bindable
  protected java.lang.Integer position;

  /**
   * The views arrive already found and cast by the caller, and are only stored here.
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected ItemUpperWheatBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton firstButton
      , androidx.appcompat.widget.AppCompatButton secondButton
      , com.zalveren.miaolive.ui.view.CircleImageView avatar
      , android.widget.LinearLayout llRoot
      , androidx.appcompat.widget.AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.avatar = avatar;
    this.llRoot = llRoot;
    this.tvName = tvName;
  }

  /**
   * Abstract, so the count field changes only through a subclass implementation.
   */
  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return count;
  }

  /**
   * The parameter is an ItemClickListener even though the property is called user. A caller must
   * pass that type.
   */
  public abstract void setUser(@Nullable com.zalveren.miaolive.base.ItemClickListener user);

  @Nullable
  public com.zalveren.miaolive.base.ItemClickListener getUser() {
    return user;
  }

  /**
   * Stores the listener and notifies observers of BR.itemClickListener, but marks no dirty bit and
   * requests no rebind. Setting it alone therefore does not schedule a binding pass.
   */
  public void setItemClickListener(@Nullable com.zalveren.miaolive.base.ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
    notifyPropertyChanged(BR.itemClickListener);
  }

  @Nullable
  public com.zalveren.miaolive.base.ItemClickListener getItemClickListener() {
    return itemClickListener;
  }

  /**
   * Like setItemClickListener, this stores and notifies without scheduling a rebind. A null
   * position is kept as null.
   */
  public void setPosition(@Nullable java.lang.Integer position) {
    this.position = position;
    notifyPropertyChanged(BR.position);
  }

  @Nullable
  public java.lang.Integer getPosition() {
    return position;
  }
}
