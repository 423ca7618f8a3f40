/*
 * Abstract holder for a text field with a delete icon, a container layout, a result list inside a
 * swipe layout, and one bindable flag, showList. A subclass turns showList into the visibility of
 * the container and the list. The constructor only stores the views the subclass finds.
 * setShowList is abstract, so the subclass must mark the flag dirty and schedule a rebind.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBinding3 extends ViewDataBinding {
    @androidx.databinding.Bindable
    protected boolean mShowList;
    public final android.widget.LinearLayout llContainer;
    public final androidx.recyclerview.widget.RecyclerView rvSearch;
    public final android.widget.RelativeLayout rlSearchLayout;
    public final com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout swipeLayout;
    public final android.widget.ImageView ivDelete;
    public final com.google.android.material.textfield.TextInputEditText etUsername;

    protected SearchBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                             android.widget.LinearLayout llContainer, androidx.recyclerview.widget.RecyclerView rvSearch, android.widget.RelativeLayout rlSearchLayout,
                             com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout swipeLayout, android.widget.ImageView ivDelete, com.google.android.material.textfield.TextInputEditText etUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.rvSearch = rvSearch;
        this.rlSearchLayout = rlSearchLayout;
        this.swipeLayout = swipeLayout;
        this.ivDelete = ivDelete;
        this.etUsername = etUsername;
    }

    public abstract void setShowList(boolean ShowList);
}
