/*
 * Holds the seven views of a dialog layout as final fields: an ImageView, three TextViews, a
 * LinearLayout, a RecyclerView and a WebView. It also holds one bindable click listener. The
 * constructor only stores the views it is given. Subclasses implement setClickListener, and
 * getClickListener returns whatever an implementation last stored in the protected field.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBlindBoxBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivHelp;

  @NonNull
  public final android.widget.TextView ivNum;

  @NonNull
  public final android.widget.TextView ivTime;

  @NonNull
  public final android.widget.TextView ivTopTitle;

  @NonNull
  public final android.widget.LinearLayout layoutBox;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewGift;

  @NonNull
  public final android.webkit.WebView webviewHelp;

  /**
   * Written by setClickListener implementations and read back by getClickListener; it is null
   * until one is set.
   */
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected DialogBlindBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivHelp
      , android.widget.TextView ivNum
      , android.widget.TextView ivTime
      , android.widget.TextView ivTopTitle
      , android.widget.LinearLayout layoutBox
      , androidx.recyclerview.widget.RecyclerView recyclerViewGift
      , android.webkit.WebView webviewHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelp = ivHelp;
    this.ivNum = ivNum;
    this.ivTime = ivTime;
    this.ivTopTitle = ivTopTitle;
    this.layoutBox = layoutBox;
    this.recyclerViewGift = recyclerViewGift;
    this.webviewHelp = webviewHelp;
  }

  /**
   * An implementation should store the listener in clickListener, or getClickListener keeps
   * returning the old value.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
