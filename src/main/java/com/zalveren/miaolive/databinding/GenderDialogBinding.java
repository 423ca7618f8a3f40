/*
 * Declares the gender-picker dialog's views and its bindable click listener. A subclass such as
 * GenderDialogBindingImpl supplies the views through the constructor and implements
 * setClickListener. The constructor also fills three alias fields that reference the same objects
 * as maleRadio, femaleRadio and genderGroup, so both sets of names reach identical instances.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.Line;

public abstract class GenderDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Line divider;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final RadioButton maleRadio;

    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final RadioButton femaleRadio;

    @NonNull
    public final TextView hintView;
    /** Same view as {@link #maleRadio}: the layout's radioFemale (the Impl passes radioFemale as maleRadio). */
    public final android.widget.RadioButton rbFemale;
    /** Same view as {@link #femaleRadio}: the layout's radioMale. */
    public final android.widget.RadioButton rbMale;
    /** Same view as {@link #genderGroup}. */
    public final android.widget.RadioGroup rgSex;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The parameter order (title, divider, confirm, maleRadio, group, femaleRadio, hint) is the
     * order a subclass's casts must follow.
     */
    protected GenderDialogBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView, Line divider, TextView confirmView, RadioButton maleRadio, RadioGroup genderGroup, RadioButton femaleRadio, TextView hintView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.confirmView = confirmView;
        this.maleRadio = maleRadio;
        this.genderGroup = genderGroup;
        this.femaleRadio = femaleRadio;
        this.hintView = hintView;
        this.rbFemale = maleRadio;
        this.rbMale = femaleRadio;
        this.rgSex = genderGroup;
    }

    /**
     * Left abstract; an implementation is expected to keep the value in clickListener above.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
