/*
 * Holds the seat item's three views, a PhotoView, a GradeLevelView and a TextView, as final
 * fields, and gives each a second name. ivMount, levelView and tvNickname are assigned from the
 * same arguments as ivSeat, userGradeLevel and userName, so both names of a pair always refer to
 * one object.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class ItemSeatBinding extends ViewDataBinding {

    @NonNull
    public final PhotoView ivSeat;
    @NonNull
    public final GradeLevelView userGradeLevel;
    @NonNull
    public final TextView userName;
    /** Same view as {@link #ivSeat}. */
    public final com.zalveren.miaolive.ui.view.PhotoView ivMount;
    /** Same view as {@link #userGradeLevel}. */
    public final com.zalveren.miaolive.ui.view.GradeLevelView levelView;
    /** Same view as {@link #userName}. */
    public final android.widget.TextView tvNickname;

    /**
     * Subclasses pass the three views in the order photo, grade level, name.
     */
    protected ItemSeatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhotoView ivSeat
        , GradeLevelView userGradeLevel
        , TextView userName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSeat = ivSeat;
        this.userGradeLevel = userGradeLevel;
        this.userName = userName;
        this.ivMount = ivSeat;
        this.levelView = userGradeLevel;
        this.tvNickname = userName;
    }
}
