/*
 * Declares an abstract binding for a layout with two EditText fields and a TextView, plus one
 * bindable Integer. Subclasses read that Integer to update those views, and each subclass supplies
 * setValue.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {
    @NonNull
    public final EditText titleInput;
    @NonNull
    public final EditText contentInput;
    @NonNull
    public final TextView counterText;
    /**
     * Nullable. EditTitleBindingImpl unboxes it with safeUnbox, so null is read as 0.
     */
    @Bindable
    protected Integer value;

    protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText titleInput, EditText contentInput, TextView counterText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.counterText = counterText;
    }

    public abstract void setValue(Integer value);
}
