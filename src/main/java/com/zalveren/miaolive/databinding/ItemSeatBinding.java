package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.view.PhotoView;

/**
 * Holds the seat item's photo, grade level and name views. It has no bindable variables.
 */
public abstract class ItemSeatBinding extends ViewDataBinding {

    @NonNull
    public final PhotoView ivSeat;
    @NonNull
    public final GradeLevelView userGradeLevel;
    @NonNull
    public final TextView userName;

    protected ItemSeatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhotoView ivSeat
        , GradeLevelView userGradeLevel
        , TextView userName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSeat = ivSeat;
        this.userGradeLevel = userGradeLevel;
        this.userName = userName;
    }
}
