/*
 * Declares the share panel's view handles and one bindable click listener: a constraint-layout
 * root, ten share icons, two buttons, a tip text, a group and a linear layout. A subclass supplies
 * every view through the constructor and implements setListener to store and apply the listener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LiveShareBinding extends ViewDataBinding {
    /**
     * Marked bindable so it is an observable property of the binding; the implementation's rebind
     * pass reads the latest value from here.
     */
    @Bindable
    protected View.OnClickListener listener;
    public final Button primaryButton;
    public final ImageView shareImageOne;
    public final ImageView shareImageTwo;
    public final ImageView shareImageThree;
    public final Group shareGroup;
    public final LinearLayout shareLayout;
    public final ImageView shareImageFour;
    public final ImageView shareImageFive;
    public final ImageView shareImageSix;
    public final ImageView shareImageSeven;
    public final ConstraintLayout shareRoot;
    public final Button secondaryButton;
    public final TextView tipText;
    public final ImageView shareImageEight;
    public final ImageView shareImageNine;
    public final ImageView shareImageTen;

    /**
     * Arguments are positional, so the implementation's casts must line up one for one with this
     * list; a swapped pair of same-typed views would compile and quietly bind the wrong view.
     */
    protected LiveShareBinding(Object bindingComponent, View root, int localFieldCount, Button primaryButton, ImageView shareImageOne, ImageView shareImageTwo, ImageView shareImageThree, Group shareGroup, LinearLayout shareLayout, ImageView shareImageFour, ImageView shareImageFive, ImageView shareImageSix, ImageView shareImageSeven, ConstraintLayout shareRoot, Button secondaryButton, TextView tipText, ImageView shareImageEight, ImageView shareImageNine, ImageView shareImageTen) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.shareImageOne = shareImageOne;
        this.shareImageTwo = shareImageTwo;
        this.shareImageThree = shareImageThree;
        this.shareGroup = shareGroup;
        this.shareLayout = shareLayout;
        this.shareImageFour = shareImageFour;
        this.shareImageFive = shareImageFive;
        this.shareImageSix = shareImageSix;
        this.shareImageSeven = shareImageSeven;
        this.shareRoot = shareRoot;
        this.secondaryButton = secondaryButton;
        this.tipText = tipText;
        this.shareImageEight = shareImageEight;
        this.shareImageNine = shareImageNine;
        this.shareImageTen = shareImageTen;
    }

    /**
     * In LiveShareBindingImpl this stores the value, flags it dirty and schedules a rebind, after
     * which all twelve clickable views receive it; null clears their click listeners.
     */
    public abstract void setListener(View.OnClickListener listener);

}
