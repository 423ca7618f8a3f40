package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout;
import com.zalveren.miaolive.ui.view.PhotoView;

/**
 * View references only, with no bindable variables. The constructor takes views by position, so
 * argument order must match the subclass casts.
 */
public abstract class OnlineAnchorBinding extends ViewDataBinding {
    public final CardView card;
    public final OnlineAnchorLayout groupLayout;
    public final PhotoView anchorCover;
    public final TextView familyText;
    public final TextView viewNumText;

    protected OnlineAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView card
            , OnlineAnchorLayout groupLayout
            , PhotoView anchorCover
            , TextView familyText
            , TextView viewNumText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.groupLayout = groupLayout;
        this.anchorCover = anchorCover;
        this.familyText = familyText;
        this.viewNumText = viewNumText;
    }
}
