/*
 * Declares the views of an input bar for a subclass such as InputBarBindingImpl to supply: an
 * EditText inside a ConstraintLayout, flanked by left and right text views, plus a hint text. Four
 * alias fields are filled from the same constructor arguments. As a result, etInput, tvHintMsg,
 * tvLeft and tvRight are the same objects as inputEdit, hintText, leftText and rightText.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InputBarBinding extends ViewDataBinding {

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView hintText;
    /** Same view as {@link #inputEdit}. */
    public final android.widget.EditText etInput;
    /** Same view as {@link #hintText}. */
    public final android.widget.TextView tvHintMsg;
    /** Same view as {@link #leftText}. */
    public final android.widget.TextView tvLeft;
    /** Same view as {@link #rightText}. */
    public final android.widget.TextView tvRight;

    /**
     * The parameters take hintText before leftText and rightText, unlike the field order, and
     * subclasses must pass views in this parameter order.
     */
    protected InputBarBinding(Object bindingComponent, View root, int localFieldCount
            , EditText inputEdit, ConstraintLayout inputLayout, TextView hintText, TextView leftText, TextView rightText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.leftText = leftText;
        this.rightText = rightText;
        this.hintText = hintText;
        this.etInput = inputEdit;
        this.tvHintMsg = hintText;
        this.tvLeft = leftText;
        this.tvRight = rightText;
    }
}
