/*
 * Abstract binding base for a dialog layout with a cancel button, a list and a title text, each
 * held as a public final field. The constructor hands the root and field count to ViewDataBinding,
 * then stores each view under the parameter of the same name.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UpperWheatDialogBinding2 extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btCancel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.TextView wheatTitle;

  protected UpperWheatDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Button btCancel
      , androidx.recyclerview.widget.RecyclerView rvList
      , android.widget.TextView wheatTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.rvList = rvList;
    this.wheatTitle = wheatTitle;
  }
}
