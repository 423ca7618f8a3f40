/*
 * Holds the single beauty and filter settings view of its layout as a typed field, set once by the
 * subclass constructor; the class declares no bindable variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.BeautyFilterSettingView;

public abstract class BeautyFilterSettingBinding extends ViewDataBinding {

    public final BeautyFilterSettingView beautyFilterSetting;


    protected BeautyFilterSettingBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount
            ,BeautyFilterSettingView _beautyFilterSetting
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beautyFilterSetting = _beautyFilterSetting;
    }

}
