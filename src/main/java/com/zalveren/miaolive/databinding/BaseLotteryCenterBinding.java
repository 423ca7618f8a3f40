/*
 * Declares the views and four bindable values for a lottery center list item. A subclass maps the
 * views and implements the setters that fill item, result, activity and index, which its bind pass
 * and click handling then read.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.model.LotteryCenterModel;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;

public abstract class BaseLotteryCenterBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView actionView;
    public final TextView prizeTimeView;
    public final TextView prizeValueView;
    public final TextView sentView;
    /** Same view as {@link #sentView}. */
    public final android.widget.TextView lotteryGetView;

    /**
     * Five views arrive in a fixed order that subclasses must follow when they cast their binding
     * slots.
     */
    protected BaseLotteryCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView actionView, TextView prizeTimeView, TextView prizeValueView, TextView sentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.actionView = actionView;
        this.prizeTimeView = prizeTimeView;
        this.prizeValueView = prizeValueView;
        this.sentView = sentView;
        this.lotteryGetView = sentView;
    }

    public abstract void setItem(ItemClickListener item);

    public abstract void setResult(LotteryCenterModel.ResultBean result);

    public abstract void setActivity(LotteryCenterActivity activity);

    /**
     * Index is a boxed Integer, so it may be null; the subclass passes it through as given.
     */
    public abstract void setIndex(Integer index);

    /**
     * These fields are protected so the subclass setters can assign them directly.
     */
    @Bindable
    protected ItemClickListener item;
    @Bindable
    protected LotteryCenterModel.ResultBean result;
    @Bindable
    protected LotteryCenterActivity activity;
    @Bindable
    protected Integer index;
}
