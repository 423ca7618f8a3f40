/*
 * Declares the three BarrageRelayout views of the barrage panel as public final fields. A concrete
 * subclass such as BarragePanelBindingImpl looks them up and passes them in through the
 * constructor, in the order one, two, three.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.homeBarrage.BarrageRelayout;

public abstract class BarrageRelayoutBinding extends ViewDataBinding {

    @NonNull
    public final BarrageRelayout relayoutOne;

    @NonNull
    public final BarrageRelayout relayoutTwo;

    @NonNull
    public final BarrageRelayout relayoutThree;

    protected BarrageRelayoutBinding(Object bindingComponent, View root, int localFieldCount
            , BarrageRelayout relayoutOne, BarrageRelayout relayoutTwo, BarrageRelayout relayoutThree
    ) {
        // localFieldCount goes straight to ViewDataBinding; BarragePanelBindingImpl passes 0
        // because it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.relayoutOne = relayoutOne;
        this.relayoutTwo = relayoutTwo;
        this.relayoutThree = relayoutThree;
    }
}
