/*
 * Declares typed handles for the views of an anchor list item and one bindable click listener, and
 * leaves the listener setter to a concrete subclass. The constructor receives each view from the
 * subclass after the layout has been mapped and stores it. A second set of final fields then
 * points at the same view objects under other names, so code using either name acts on one view.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.AnchorStatusView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zhpan.bannerview.BannerViewPager;

public abstract class AnchorItemBinding extends ViewDataBinding {

    /**
     * Changed only through setClickListener in the subclass, which applies it to views when
     * bindings run.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    public final BannerViewPager bvpHead;
    public final ImageView imgAreaId;
    public final ImageView ivLive;
    public final ImageView ivUserSigning;
    public final PhotoView ivVideoHead;
    public final LinearLayout llHeader;
    public final LinearLayout llUserSign;
    public final ConstraintLayout rlContainer;
    public final TextView tvLive;
    public final TextView tvSign;
    public final TextView tvSubtitle;
    public final TextView tvUserName;
    public final AnchorStatusView viewLiveStatus;
    /** Same view as {@link #imgAreaId}. */
    public final android.widget.ImageView badgeImage;
    /** Same view as {@link #ivLive}. */
    public final android.widget.ImageView flagImage;
    /** Same view as {@link #tvLive}. */
    public final android.widget.TextView followText;
    /** Same view as {@link #tvSubtitle}. */
    public final android.widget.TextView labelText;
    /** Same view as {@link #ivUserSigning}. */
    public final android.widget.ImageView livingAnimImage;
    /** Same view as {@link #llHeader}. */
    public final android.widget.LinearLayout livingLayout;
    /** Same view as {@link #tvUserName}. */
    public final android.widget.TextView nameText;
    /** Same view as {@link #bvpHead}. */
    public final com.zhpan.bannerview.BannerViewPager photoBanner;
    /** Same view as {@link #ivVideoHead}. */
    public final com.zalveren.miaolive.ui.view.PhotoView photoImage;


    /**
     * The subclass must pass views in this parameter order, which is not the field declaration
     * order. Swapping two arguments of the same type, such as two of the four TextViews, still
     * compiles but attaches handles to the wrong views.
     */
    protected AnchorItemBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount
            ,BannerViewPager _bvpHead
            ,ImageView _imgAreaId
            ,ImageView _ivLive
            ,ImageView _ivUserSigning
            ,PhotoView _ivVideoHead
            ,LinearLayout _llHeader
            ,LinearLayout _llUserSign
            ,ConstraintLayout _rlContainer
            ,TextView _tvLive
            ,TextView _tvSign
            ,TextView _tvSubtitle
            ,TextView _tvUserName
            ,AnchorStatusView _viewLiveStatus
    ) {
        // The subclass passes 0 as _localFieldCount, so the base class watches no observable
        // fields for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.bvpHead = _bvpHead;
        this.imgAreaId = _imgAreaId;
        this.ivLive = _ivLive;
        this.ivUserSigning = _ivUserSigning;
        this.ivVideoHead = _ivVideoHead;
        this.llHeader = _llHeader;
        this.llUserSign = _llUserSign;
        this.rlContainer = _rlContainer;
        this.tvLive = _tvLive;
        this.tvSign = _tvSign;
        this.tvSubtitle = _tvSubtitle;
        this.tvUserName = _tvUserName;
        this.viewLiveStatus = _viewLiveStatus;
        // The alias assignments read the fields assigned just above, not the parameters, so they
        // must stay after them. Each alias is the same object as its primary field, so a listener
        // or text set through either name is shared.
        this.badgeImage = imgAreaId;
        this.flagImage = ivLive;
        this.followText = tvLive;
        this.labelText = tvSubtitle;
        this.livingAnimImage = ivUserSigning;
        this.livingLayout = llHeader;
        this.nameText = tvUserName;
        this.photoBanner = bvpHead;
        this.photoImage = ivVideoHead;
    }

    /**
     * Abstract so the concrete binding decides which views receive the listener and when.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

}
