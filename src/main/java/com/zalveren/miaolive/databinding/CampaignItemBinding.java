/*
 * Holds typed handles for a campaign list item: a circular logo image, the item's container
 * layout, and two text views for the state and the title. The subclass constructor assigns them
 * once, and the class adds no bindable variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.CircleImageView;

public abstract class CampaignItemBinding extends ViewDataBinding {

    public final CircleImageView ivLogo;
    public final RelativeLayout rlContainer;
    public final TextView tvState;
    public final TextView tvTitle;


    protected CampaignItemBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount
            ,CircleImageView _ivLogo
            ,RelativeLayout _rlContainer
            ,TextView _tvState
            ,TextView _tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = _ivLogo;
        this.rlContainer = _rlContainer;
        this.tvState = _tvState;
        this.tvTitle = _tvTitle;
    }

}
