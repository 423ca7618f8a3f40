/*
 * Exposes two views of the item, ivSex and the circular ivUserHead, as final fields set once from
 * constructor arguments, which subclasses pass in that order.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.CircleImageView;

public abstract class ItemHeadSexBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSex;
    @NonNull
    public final CircleImageView ivUserHead;

    protected ItemHeadSexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSex
        , CircleImageView ivUserHead
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSex = ivSex;
        this.ivUserHead = ivUserHead;
    }
}
