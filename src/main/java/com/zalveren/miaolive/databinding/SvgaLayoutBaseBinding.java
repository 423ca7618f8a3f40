/*
 * Holds an included header binding and a ConstraintLayout reference passed in by a subclass. The
 * header is registered as a child binding so that its rebind requests go through this one.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SvgaLayoutBaseBinding extends ViewDataBinding {

    public final  IncludedLayoutBinding includeSvgaHead;
    public final  ConstraintLayout rootLayout;

    protected SvgaLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludedLayoutBinding includeSvgaHead
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeSvgaHead = includeSvgaHead;
        setContainedBinding(this.includeSvgaHead);
        this.rootLayout = rootLayout;
    }
}
