/*
 * Holds the anchor card item's views as final fields: the CardView root, a PhotoView cover, and
 * three TextViews, tvName, tvViewNum and tvVoice. Each field is set once from the matching
 * constructor argument, so subclasses must pass the views in the declared order.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class ItemAnchorCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final PhotoView ivAnchorCover;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvViewNum;
    @NonNull
    public final TextView tvVoice;

    protected ItemAnchorCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardRoot
        , PhotoView ivAnchorCover
        , TextView tvName
        , TextView tvViewNum
        , TextView tvVoice
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.ivAnchorCover = ivAnchorCover;
        this.tvName = tvName;
        this.tvViewNum = tvViewNum;
        this.tvVoice = tvVoice;
    }
}
