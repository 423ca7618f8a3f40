/*
 * Base binding for a layout exposing one StickyRecyclerView; it declares no variables, and its
 * constructor only stores the reference a subclass passes in.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.ui.view.StickyRecyclerView;

public abstract class StickyRecyclerBaseBinding extends ViewDataBinding {

    public final  StickyRecyclerView recyclerView;

    protected StickyRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StickyRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
