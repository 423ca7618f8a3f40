/*
 * Declares the view references and the bindable click listener for anchor layout bindings. A
 * subclass locates the views and passes them in, fills clickListener through setClickListener, and
 * applies it in its own bind pass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.AnchorRecyclerView;
import com.zalveren.miaolive.ui.view.CountAnimatorView;
import com.zalveren.miaolive.ui.view.HorizontalSlideLayout;

public abstract class BaseAnchorBinding extends ViewDataBinding {

    public final AnchorRecyclerView recyclerView;
    public final CountAnimatorView countView;
    public final ImageView avatarView;
    public final ImageView backView;
    public final LiveAnchorBinding previewLayout;
    public final LinearLayout waterLayout;
    public final HorizontalSlideLayout slideLayout;
    public final FrameLayout topLayerLayout;
    public final TextView dateView;
    public final TextView titleView;

    /**
     * _localFieldCount goes to the base class and sets how many observed fields the subclass
     * tracks by local id.
     */
    protected BaseAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AnchorRecyclerView recyclerView, CountAnimatorView countView, ImageView avatarView, ImageView backView, LiveAnchorBinding previewLayout
        , LinearLayout waterLayout, HorizontalSlideLayout slideLayout, FrameLayout topLayerLayout, TextView dateView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.countView = countView;
        this.avatarView = avatarView;
        this.backView = backView;
        this.previewLayout = previewLayout;
        // Registers the preview as a contained binding of this one, so the library links the two
        // bindings.
        setContainedBinding(this.previewLayout);
        this.waterLayout = waterLayout;
        this.slideLayout = slideLayout;
        this.topLayerLayout = topLayerLayout;
        this.dateView = dateView;
        this.titleView = titleView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Protected so the subclass setter can assign it directly before requesting a rebind.
     */
    @Bindable
    protected View.OnClickListener clickListener;
}
