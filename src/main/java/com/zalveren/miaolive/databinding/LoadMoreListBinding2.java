/*
 * Abstract binding for a list layout: a linear root holding a load-more recycler view, plus a
 * bindable loading flag whose setter is left to a subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

public abstract class LoadMoreListBinding2 extends ViewDataBinding {
    /**
     * A primitive boolean, so it starts false and cannot be null.
     */
    @Bindable
    protected boolean loading;
    public final LinearLayout rootLayout;
    public final LoadMoreRecyclerView recyclerView;

    protected LoadMoreListBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, LoadMoreRecyclerView loadMoreRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = linearLayout;
        this.recyclerView = loadMoreRecyclerView;
    }

    public abstract void setLoading(boolean loading);
}
