/*
 * Holds a single LinearLayout, reachable as contentLayout or through its alias emptyView; both
 * fields reference the one view passed to the constructor.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    /** Same view as {@link #contentLayout}. */
    public final android.widget.LinearLayout emptyView;

    protected SingleLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout contentLayout
    ) {
        // localFieldCount goes straight to ViewDataBinding; SingleLayoutBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.emptyView = contentLayout;
    }
}
