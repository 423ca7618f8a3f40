/*
 * Adds no views or behavior of its own: its one constructor forwards the binding component, root,
 * field count and five views unchanged to ItemUpperWheatBinding, so a concrete binding sees the
 * same fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Generated base between the layout binding and ItemUpperWheatBinding, which holds the views. */
public abstract class DialogBaseBinding extends ItemUpperWheatBinding {

  /**
   * The views are passed by position, so their order must match ItemUpperWheatBinding's
   * constructor.
   */
  protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton firstButton
      , androidx.appcompat.widget.AppCompatButton secondButton
      , com.zalveren.miaolive.ui.view.CircleImageView avatar
      , android.widget.LinearLayout llRoot
      , androidx.appcompat.widget.AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount, firstButton, secondButton, avatar, llRoot, tvName);
  }
}
