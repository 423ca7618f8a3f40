/*
 * Abstract holder for the views of a layout with a tip bar, a load-more list and a swipe layout,
 * plus one bindable flag, showTip. The constructor only stores the view references that a subclass
 * finds in the inflated tree, and the subclass implements setShowTip.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FansTipBinding extends ViewDataBinding {
    /**
     * The subclass reads this during its binding pass to choose which of llTip and rvFans is
     * visible. Writing the field directly raises no dirty bit, so change it through setShowTip.
     */
    @androidx.databinding.Bindable
    protected boolean mShowTip;
    public final android.widget.ImageView ivTipClose;
    public final android.widget.LinearLayout llTip;
    public final com.zalveren.miaolive.ui.view.LoadMoreRecyclerView rvFans;
    public final android.widget.RelativeLayout rlFansTip;
    public final com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout swipeLayout;

    protected FansTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             android.widget.ImageView ivTipClose, android.widget.LinearLayout llTip, com.zalveren.miaolive.ui.view.LoadMoreRecyclerView rvFans,
                             android.widget.RelativeLayout rlFansTip, com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout swipeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTipClose = ivTipClose;
        this.llTip = llTip;
        this.rvFans = rvFans;
        this.rlFansTip = rlFansTip;
        this.swipeLayout = swipeLayout;
    }

    public abstract void setShowTip(boolean ShowTip);
}
