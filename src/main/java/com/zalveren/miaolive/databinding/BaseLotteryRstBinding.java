/*
 * Base for a lottery result dialog binding with no view fields of its own. It only holds the
 * bindable dialog fragment, which a subclass sets and reads when its close view is clicked.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.fragment.LotteryRstDialogFragment;

public abstract class BaseLotteryRstBinding extends ViewDataBinding {


    protected BaseLotteryRstBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFragment(LotteryRstDialogFragment fragment);

    @Bindable
    protected LotteryRstDialogFragment fragment;
}
