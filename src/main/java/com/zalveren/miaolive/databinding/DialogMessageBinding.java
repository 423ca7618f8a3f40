/*
 * Gives final fields for the message dialog's OK button, title text and message text, assigned
 * once from the constructor arguments in the order button, title, message; a generated subclass
 * supplies the views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogMessageBinding extends ViewDataBinding {

    @NonNull
    public final Button btnOk;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvMsg;

    protected DialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnOk
        , TextView tvTitle
        , TextView tvMsg
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.tvTitle = tvTitle;
        this.tvMsg = tvMsg;
    }
}
