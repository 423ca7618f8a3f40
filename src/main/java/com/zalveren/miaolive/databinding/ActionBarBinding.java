/*
 * Abstract binding for an action bar layout. It holds final references to the bar's image buttons,
 * title text, divider and containers, which a subclass constructor passes in once. It also holds
 * two bindable values, a click listener and a boxed visibility. Implementing setClickListener is
 * left to a subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding extends ViewDataBinding {
    public final AppCompatImageView imageButton;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final ConstraintLayout container;
    public final View divider;
    public final FrameLayout frameContainer;
    /**
     * Protected so that a subclass's setClickListener can store the listener here and read it back
     * when it binds.
     */
    @Bindable
    protected View.OnClickListener clickListener;
    /**
     * Boxed, so it can be null; this class declares no setter for it.
     */
    @Bindable
    protected Integer visibility;
    public final TextView titleText;

    /**
     * Only stores the views; none of the fields is a binding, so no contained binding is
     * registered.
     */
    protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageButton, ImageView imageLeft, ImageView imageRight, ConstraintLayout container, FrameLayout frameContainer, View divider, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButton = imageButton;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.container = container;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.titleText = titleText;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);
}
