/*
 * Declares the user info item's seven views as final fields set once from constructor arguments,
 * including a GradeLevelView, a circular head image and a plain divider View. It also declares two
 * bindable values, a click listener and an Integer position, which subclasses store through the
 * abstract setters and read back through the protected fields.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;

public abstract class ItemUserInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBeautify;
    @NonNull
    public final ImageView ivPotential;
    @NonNull
    public final GradeLevelView userGradeLevel;
    @NonNull
    public final CircleImageView ivUserHead;
    @NonNull
    public final TextView tvUserName;
    /**
     * Null until setListener stores a value.
     */
    @Bindable
    protected ItemClickListener mListener;
    /**
     * A boxed Integer, so it may be null; it stays null until setPosition runs.
     */
    @Bindable
    protected Integer mPosition;
    @NonNull
    public final ImageView ivSex;
    @NonNull
    public final View viewDivider;
    /**
     * Argument order is beautify, potential, grade level, head, name, sex, divider, and subclasses
     * must follow it.
     */
    protected ItemUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBeautify
        , ImageView ivPotential
        , GradeLevelView userGradeLevel
        , CircleImageView ivUserHead
        , TextView tvUserName
        , ImageView ivSex
        , View viewDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBeautify = ivBeautify;
        this.ivPotential = ivPotential;
        this.userGradeLevel = userGradeLevel;
        this.ivUserHead = ivUserHead;
        this.tvUserName = tvUserName;
        this.ivSex = ivSex;
        this.viewDivider = viewDivider;
    }
    /**
     * Implementations store the listener in mListener.
     */
    public abstract void setListener(@Nullable ItemClickListener listener);

    public abstract void setPosition(@Nullable Integer position);
}
