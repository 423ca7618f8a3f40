/*
 * Declares the login screen's handles: two included layout bindings, a root constraint layout, a
 * linear layout, a title, a login image button and a video view, plus one bindable click listener
 * that the subclass applies. Both nested bindings are registered as contained children during
 * construction, so their rebinding runs through this binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class LoginBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener listener;
    public final HtmlTextBinding loginModule;
    public final LinearLayout loginLinear;
    public final BaseMenuItemBinding agreeLayout;
    public final ConstraintLayout rootLayout;
    public final TextView logoTitle;
    public final ImageView loginButton;
    public final TXCloudVideoView videoView;

    protected LoginBinding(Object bindingComponent, View root, int localFieldCount, HtmlTextBinding loginModule, LinearLayout loginLinear, BaseMenuItemBinding agreeLayout, ConstraintLayout rootLayout, TextView logoTitle, ImageView loginButton, TXCloudVideoView videoView) {
        super(bindingComponent, root, localFieldCount);
        this.loginModule = loginModule;
        setContainedBinding(loginModule);
        this.loginLinear = loginLinear;
        this.agreeLayout = agreeLayout;
        setContainedBinding(agreeLayout);
        this.rootLayout = rootLayout;
        this.logoTitle = logoTitle;
        this.loginButton = loginButton;
        this.videoView = videoView;
    }

    /**
     * The implementation passes the listener both to the login image and to the agree-layout
     * binding.
     */
    public abstract void setListener(View.OnClickListener listener);
}
