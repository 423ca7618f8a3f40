/*
 * Declares an abstract binding for a list screen: a button, an empty-state text, a container, a
 * load-more recycler and a swipe-refresh layout. It also holds a bindable loading flag, which
 * subclasses turn into view state through setLoading. The view fields are assigned once in the
 * constructor and never replaced.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

public abstract class SwipeListBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LoadMoreRecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Primitive, so it starts false and can't be null. SwipeListLotteryBindingImpl hides the
     * container while it is true.
     */
    @Bindable
    protected boolean loading;

    protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, TextView emptyText, LinearLayout container, LoadMoreRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.emptyText = emptyText;
        this.container = container;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setLoading(boolean loading);
}
