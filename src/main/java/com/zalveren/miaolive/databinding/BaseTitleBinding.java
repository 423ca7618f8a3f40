/*
 * Holds one title TextView reference that a subclass locates and passes in; no bindable value is
 * declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBinding extends ViewDataBinding {

    public final TextView titleView;

    protected BaseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
