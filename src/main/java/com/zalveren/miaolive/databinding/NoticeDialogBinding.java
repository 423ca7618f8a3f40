/*
 * Declares the notice dialog's detail button, close icon, content text and a RelativeLayout named
 * rootLayout, which a subclass such as NoticeDialogBindingImpl passes in; no variables are
 * declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NoticeDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button detailButton;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Not the layout root: NoticeDialogBindingImpl passes the nested rl_root view here and keeps
     * the actual root in its own field.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView contentText;

    protected NoticeDialogBinding(Object bindingComponent, View root, int localFieldCount
            , Button detailButton, ImageView closeIcon, RelativeLayout rootLayout, TextView contentText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.detailButton = detailButton;
        this.closeIcon = closeIcon;
        this.rootLayout = rootLayout;
        this.contentText = contentText;
    }
}
