/*
 * Holds typed handles for a list item layout with an icon, a nested RecyclerView, a title and a
 * root ConstraintLayout, all assigned once by the subclass constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final RecyclerView rvList;
    public final TextView tvTitle;
    public final ConstraintLayout clRoot;


    /**
     * The parameter order (icon, root, list, title) differs from the field order, so a subclass
     * must pass the views in this order.
     */
    protected ListItemBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount
            ,ImageView _ivIcon
            ,ConstraintLayout _clRoot
            ,RecyclerView _rvList
            ,TextView _tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = _ivIcon;
        this.clRoot = _clRoot;
        this.rvList = _rvList;
        this.tvTitle = _tvTitle;
    }

}
