/*
 * Abstract holder for a badge image, an avatar, a nickname, a sex icon, a grade level and a status
 * view inside two constraint layouts, plus a bindable click listener and position. The subclass
 * sends clicks on the badge image to the listener together with the position. This class only
 * stores eight view references and declares the two setters for the subclass to implement.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;

public abstract class UserItemBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    /**
     * Read on each click rather than at bind time, so it may be set or replaced at any point.
     */
    @androidx.databinding.Bindable
    protected ItemClickListener mClickListener;
    public final android.widget.ImageView ivVipBadge;
    /**
     * Boxed and possibly null until setPosition runs. It is passed to the listener as is.
     */
    @androidx.databinding.Bindable
    protected Integer mPosition;
    public final androidx.constraintlayout.widget.ConstraintLayout llContent;
    public final com.zalveren.miaolive.ui.view.UserStatusView statusView;
    public final com.zalveren.miaolive.ui.view.GradeLevelView gradeLevel;
    public final com.zalveren.miaolive.ui.view.CircleImageView userHead;
    public final android.widget.TextView userNick;
    public final android.widget.ImageView userSex;

    protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              androidx.constraintlayout.widget.ConstraintLayout clRoot, android.widget.ImageView ivVipBadge, androidx.constraintlayout.widget.ConstraintLayout llContent, com.zalveren.miaolive.ui.view.UserStatusView statusView,
                              com.zalveren.miaolive.ui.view.GradeLevelView gradeLevel, com.zalveren.miaolive.ui.view.CircleImageView userHead, android.widget.TextView userNick, android.widget.ImageView userSex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivVipBadge = ivVipBadge;
        this.llContent = llContent;
        this.statusView = statusView;
        this.gradeLevel = gradeLevel;
        this.userHead = userHead;
        this.userNick = userNick;
        this.userSex = userSex;
    }

    public abstract void setClickListener(ItemClickListener ClickListener);

    public abstract void setPosition(Integer Position);
}
