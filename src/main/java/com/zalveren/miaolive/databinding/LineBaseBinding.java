/*
 * Abstract holder for a layout whose only view is a Line; it exposes that view and declares no
 * bound variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.Line;

public abstract class LineBaseBinding extends ViewDataBinding {

    public final Line line;

    protected LineBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Line line
    ) {
        super(bindingComponent, root, localFieldCount);
        this.line = line;
    }

}
