/*
 * Abstract holder for a header layout with an avatar, a badge, an icon, an arrow, several text
 * views and three ConstraintLayout groups, plus a click-listener variable. It only stores the view
 * references and declares setClickListener. Storing the listener, marking it dirty and applying it
 * to views are left to a concrete subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    public final ImageView ivAvatar;
    public final ImageView ivBadge;
    public final ConstraintLayout layoutTop;
    public final ImageView ivIcon;
    public final LinearLayout layoutInfo;
    public final TextView tvCount;
    public final TextView tvDesc;
    public final TextView tvTitle;
    public final ConstraintLayout layoutBottom;
    public final TextView tvTime;
    public final ImageView ivArrow;
    public final ConstraintLayout layoutContent;
    public final TextView tvName;
    /**
     * Bound click listener, null until a subclass setter stores one.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The parameter order differs from the field order (tvName comes second), so callers have to
     * pass views in parameter order.
     */
    protected ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivAvatar
            , TextView tvName
            , ImageView ivBadge
            , ConstraintLayout layoutTop
            , ImageView ivIcon
            , LinearLayout layoutInfo
            , TextView tvCount
            , TextView tvDesc
            , TextView tvTitle
            , ConstraintLayout layoutBottom
            , TextView tvTime
            , ImageView ivArrow
            , ConstraintLayout layoutContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.ivBadge = ivBadge;
        this.layoutTop = layoutTop;
        this.ivIcon = ivIcon;
        this.layoutInfo = layoutInfo;
        this.tvCount = tvCount;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.layoutBottom = layoutBottom;
        this.tvTime = tvTime;
        this.ivArrow = ivArrow;
        this.layoutContent = layoutContent;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
