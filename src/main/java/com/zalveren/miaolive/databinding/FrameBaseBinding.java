/*
 * Abstract data-binding holder for a layout whose only bound view is a FrameLayout. It also has a
 * click-listener variable that concrete subclasses store and apply through setClickListener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

    public final FrameLayout frame;
    /**
     * Bound click listener, null until a subclass setter stores one, and read by subclasses at
     * bind or click time.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    protected FrameBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
