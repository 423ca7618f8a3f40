/*
 * Describes a list screen with a swipe refresh root, a recycler view, a container and an empty
 * text. It also holds two bindable variables, a refreshing state and a click listener. The
 * concrete binding implements the two setters, which store the value and trigger the rebind that
 * updates view visibility and the empty text's click handling.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView emptyText;

  @Bindable
  protected boolean refreshing;

  @Bindable
  protected View.OnClickListener clickListener;

  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
  }

  public abstract void setRefreshing(boolean refreshing);

  public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
