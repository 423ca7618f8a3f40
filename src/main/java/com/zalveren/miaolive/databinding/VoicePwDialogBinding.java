/*
 * Abstract binding for a voice room password dialog. It keeps the root and password containers,
 * the confirm, name and cancel texts, and a custom password view, plus a bindable click listener
 * whose setter a subclass provides.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.voiceroom.view.VoicePwView;

 public abstract class VoicePwDialogBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final TextView confirmText;

    public final TextView nameText;

    public final TextView cancelText;

    public final ConstraintLayout pwdContainer;

    public final VoicePwView voicePwView;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Stores the six views once; there are no included bindings, so none is registered as
     * contained.
     */
    protected VoicePwDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout rootLayout,
                                  TextView confirmText,
                                  TextView nameText,
                                  TextView cancelText,
                                  ConstraintLayout pwdContainer,
                                  VoicePwView voicePwView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.confirmText = confirmText;
        this.nameText = nameText;
        this.cancelText = cancelText;
        this.pwdContainer = pwdContainer;
        this.voicePwView = voicePwView;
    }


    public abstract void setClickListener(View.OnClickListener clickListener);

}
