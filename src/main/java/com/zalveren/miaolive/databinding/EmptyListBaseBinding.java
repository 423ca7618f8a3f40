/*
 * Holds the views of an empty-list layout and a bindable loading flag. Concrete subclasses supply
 * setLoading, which decides how the flag reaches the views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

public abstract class EmptyListBaseBinding extends ViewDataBinding {
    public final ImageView emptyIcon;
    public final ConstraintLayout emptyLayout;
    public final LoadMoreRecyclerView recyclerView;
    public final TextView emptyText;

    @Bindable
    protected boolean mLoading;

    protected EmptyListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ImageView emptyIcon, ConstraintLayout emptyLayout, LoadMoreRecyclerView recyclerView,
          TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * Storing the value alone updates no view; the implementation must also mark the binding dirty
     * and request a rebind.
     */
    public abstract void setLoading(boolean loading);
}
