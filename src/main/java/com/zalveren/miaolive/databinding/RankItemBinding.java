/*
 * Declares a rank list item binding with one bindable FindRank variable, which the concrete
 * binding stores through setRank and then shows in its views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.model.FindRank;

public abstract class RankItemBinding extends ViewDataBinding {
  @Bindable
  protected FindRank rank;

  protected RankItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRank(FindRank rank);
}
