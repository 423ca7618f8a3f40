/*
 * Holds the five views of an online-anchor card, plus four alias fields that reference the same
 * objects under other names, so code can use either naming. A concrete subclass locates the views
 * and passes them in; no bindable data is declared.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout;
import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class OnlineAnchorBinding extends ViewDataBinding {
    public final CardView card;
    public final OnlineAnchorLayout groupLayout;
    public final PhotoView anchorCover;
    public final TextView familyText;
    public final TextView viewNumText;
    /** Same view as {@link #viewNumText}. */
    public final android.widget.TextView onlineCountView;
    /** Same view as {@link #groupLayout}. */
    public final com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout onlineUserView;
    /** Same view as {@link #familyText}. */
    public final android.widget.TextView roomNameView;
    /** Same view as {@link #anchorCover}. */
    public final com.zalveren.miaolive.ui.view.PhotoView roomPicView;

    /**
     * The argument order is card, groupLayout, anchorCover, familyText, viewNumText. The
     * subclass's slot casts must follow it, or a view ends up behind the wrong name.
     */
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
        // Each alias is assigned from the same argument as its primary field, so both names always
        // refer to one widget.
        this.onlineCountView = viewNumText;
        this.onlineUserView = groupLayout;
        this.roomNameView = familyText;
        this.roomPicView = anchorCover;
    }
}
