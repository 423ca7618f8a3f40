/*
 * Abstract binding for a search layout that holds a text input, a list and a text view supplied by
 * a subclass. It declares no bindable variables, so it only gives typed access to those views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SearchBinding extends ViewDataBinding {
  public final TextInputEditText searchInput;

  public final RecyclerView recyclerView;

  public final TextView touristText;

  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText searchInput, RecyclerView recyclerView, TextView touristText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
    this.touristText = touristText;
  }
}
