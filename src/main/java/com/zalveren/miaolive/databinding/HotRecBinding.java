/*
 * Holds the views of the hot recommendation page and five nested bindings for included layouts:
 * one banner, two top-item cards and two video views. The constructor registers each nested
 * binding with setContainedBinding, attaching it to this binding as its parent. Two bindable
 * properties, clickListener and emptyState, are declared here. The concrete subclass's setters
 * write them and schedule a rebind that updates the views later.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;

public abstract class HotRecBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final StickyRecyclerView anchorRecyclerView;
    /**
     * A nested binding for an included layout. The subclass forwards invalidation, pending checks,
     * the lifecycle owner and execution to it.
     */
    public final ActivityBannerBinding bannerIn;
    public final AnchorLevelCardBinding anchorListTopItemA;
    public final AnchorLevelCardBinding anchorListTopItemB;
    @Bindable
    protected OnClickListener clickListener;
    public final HomeVideoBinding recAnchorViewA;
    public final HomeVideoBinding recAnchorViewB;
    /**
     * A boxed Boolean, so it may be null; the subclass unboxes null as false.
     */
    @Bindable
    protected Boolean emptyState;
    public final ConstraintLayout rootLayout;
    public final StickyLayout stickyLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout tabLayout;
    public final RecyclerView tabRecyclerView;
    public final TextView moreText;
    public final TextView titleText;

    public abstract void setClickListener(OnClickListener onClickListener);

    public abstract void setEmptyState(Boolean bool);

    /**
     * Callers must keep this parameter order. For example, the last two arguments are titleText
     * then moreText, the reverse of the field order, and swapping them would put the listener on
     * the title.
     */
    protected HotRecBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StickyRecyclerView anchorRecyclerView
            , Barrier barrier
            , ActivityBannerBinding bannerIn
            , AnchorLevelCardBinding anchorListTopItemA
            , AnchorLevelCardBinding anchorListTopItemB
            , LinearLayout tabLayout
            , HomeVideoBinding recAnchorViewA
            , HomeVideoBinding recAnchorViewB
            , ConstraintLayout rootLayout
            , StickyLayout stickyLayout
            , SwipeRefreshLayout refreshLayout
            , RecyclerView tabRecyclerView
            , TextView titleText
            , TextView moreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorRecyclerView = anchorRecyclerView;
        this.barrier = barrier;
        this.bannerIn = bannerIn;
        // setContainedBinding is called right after each nested binding is stored, and only for
        // the five binding fields; plain views need no registration.
        setContainedBinding(this.bannerIn);
        this.anchorListTopItemA = anchorListTopItemA;
        setContainedBinding(this.anchorListTopItemA);
        this.anchorListTopItemB = anchorListTopItemB;
        setContainedBinding(this.anchorListTopItemB);
        this.tabLayout = tabLayout;
        this.recAnchorViewA = recAnchorViewA;
        setContainedBinding(this.recAnchorViewA);
        this.recAnchorViewB = recAnchorViewB;
        setContainedBinding(this.recAnchorViewB);
        this.rootLayout = rootLayout;
        this.stickyLayout = stickyLayout;
        this.refreshLayout = refreshLayout;
        this.tabRecyclerView = tabRecyclerView;
        this.moreText = moreText;
        this.titleText = titleText;
    }
}
