/*
 * Abstract holder for thirteen views of a user entry, plus two bindable values: a click listener
 * and a position. The subclass attaches click handling to tvTitle and tvCharge, so a click on
 * either passes the stored position to the listener. This class only stores the view references.
 * The two setters are abstract, so the subclass marks each value dirty.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;

public abstract class UserInfoBinding3 extends ViewDataBinding {
    public final android.widget.TextView tvCharge;
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    public final android.widget.ImageView ivGuardIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCharge;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutHeadName;
    public final android.widget.TextView tvGuardLevel;
    public final android.widget.TextView tvRemainTime;
    public final com.zalveren.miaolive.ui.view.UserStatusView tvStatus;
    public final android.widget.TextView tvTitle;
    /**
     * Read when a click happens, not at bind time. Replacing it takes effect on the next click
     * without a rebind.
     */
    @androidx.databinding.Bindable
    protected ItemClickListener mClickListener;
    /**
     * Boxed, so it stays null until setPosition is called. The subclass passes it to the listener
     * unchanged.
     */
    @androidx.databinding.Bindable
    protected Integer mPosition;
    public final com.zalveren.miaolive.ui.view.GradeLevelView gradeLevel;
    public final com.zalveren.miaolive.ui.view.CircleImageView userHead;
    public final android.widget.TextView userNick;
    public final android.widget.ImageView ivUserSex;

    protected UserInfoBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                               android.widget.TextView tvCharge, androidx.constraintlayout.widget.ConstraintLayout clContent, android.widget.ImageView ivGuardIcon, androidx.constraintlayout.widget.ConstraintLayout layoutCharge,
                               androidx.constraintlayout.widget.ConstraintLayout layoutHeadName, android.widget.TextView tvGuardLevel, android.widget.TextView tvRemainTime, com.zalveren.miaolive.ui.view.UserStatusView tvStatus,
                               android.widget.TextView tvTitle, com.zalveren.miaolive.ui.view.GradeLevelView gradeLevel, com.zalveren.miaolive.ui.view.CircleImageView userHead, android.widget.TextView userNick,
                               android.widget.ImageView ivUserSex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCharge = tvCharge;
        this.clContent = clContent;
        this.ivGuardIcon = ivGuardIcon;
        this.layoutCharge = layoutCharge;
        this.layoutHeadName = layoutHeadName;
        this.tvGuardLevel = tvGuardLevel;
        this.tvRemainTime = tvRemainTime;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.gradeLevel = gradeLevel;
        this.userHead = userHead;
        this.userNick = userNick;
        this.ivUserSex = ivUserSex;
    }

    public abstract void setClickListener(ItemClickListener ClickListener);

    public abstract void setPosition(Integer Position);
}
