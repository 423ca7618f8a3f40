/*
 * Holds three TextViews of the invite layout for direct access; it declares no bindable variables,
 * so any binding work comes from a subclass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MicInviteBinding extends ViewDataBinding {

    public final TextView inviteNoShow;
    public final TextView inviteShow;
    public final TextView inviteTitle;

    protected MicInviteBinding(Object obj, View view, int i,
                               TextView inviteNoShow, TextView inviteShow, TextView inviteTitle) {
        super(obj, view, i);
        this.inviteNoShow = inviteNoShow;
        this.inviteShow = inviteShow;
        this.inviteTitle = inviteTitle;
    }

}
