/*
 * Declares four text views of a lottery record item and the bindable record value. A subclass
 * implements setResult to store the record in item, which its bind pass reads.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.model.LotteryRecordModel;

public abstract class BaseLotteryRecordBinding extends ViewDataBinding {

    public final TextView lotteryGetView;
    public final TextView createAtView;
    public final TextView prizeValueView;
    public final TextView sentView;

    protected BaseLotteryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView lotteryGetView, TextView createAtView, TextView prizeValueView, TextView sentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lotteryGetView = lotteryGetView;
        this.createAtView = createAtView;
        this.prizeValueView = prizeValueView;
        this.sentView = sentView;
    }

    public abstract void setResult(LotteryRecordModel.ResultBean result);

    /**
     * Holds the value passed to setResult, even though the field and setter names differ.
     */
    @Bindable
    protected LotteryRecordModel.ResultBean item;
}
