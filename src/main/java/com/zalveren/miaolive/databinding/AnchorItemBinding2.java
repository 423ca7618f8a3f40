/*
 * Holds typed references to the views of one anchor list item, so callers reach each widget
 * without looking it up by id. A concrete subclass finds the views in the inflated layout and
 * hands them to the constructor. Six extra fields are aliases that point at the same view objects
 * as six of the primary fields, so code written against either set of names works on the same
 * widget. The fields are assigned once in the constructor and never change, and no data or
 * listener is stored here.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.AnchorLevelView;
import com.zalveren.miaolive.ui.view.PhotoView;

/**
 * Abstract, so only a subclass that knows where each view sits in the layout can build it.
 */
public abstract class AnchorItemBinding2 extends ViewDataBinding {
    public final CardView card;
    public final PhotoView gameIcon;
    public final ImageView newIcon;
    public final PhotoView redPacketIcon;
    public final PhotoView anchorCover;
    public final TextView areaText;
    public final TextView distanceText;
    public final TextView familyText;
    public final TextView nicknameText;
    public final TextView viewNumText;
    public final AnchorLevelView levelView;
    /** Same view as {@link #nicknameText}. */
    public final android.widget.TextView anchorNameView;
    /** Same view as {@link #areaText}. */
    public final android.widget.TextView areaView;
    /** Same view as {@link #anchorCover}. */
    public final com.zalveren.miaolive.ui.view.PhotoView coverView;
    /** Same view as {@link #familyText}. */
    public final android.widget.TextView familyNameView;
    /** Same view as {@link #gameIcon}. */
    public final com.zalveren.miaolive.ui.view.PhotoView gameIconView;
    /** Same view as {@link #viewNumText}. */
    public final android.widget.TextView totalNumView;

    /**
     * The parameter order differs from the field order. A subclass must pass views in exactly this
     * order, or a widget ends up behind the wrong name; its casts throw ClassCastException if a
     * type does not match.
     */
    protected AnchorItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , AnchorLevelView levelView
            , CardView card
            , PhotoView gameIcon
            , ImageView newIcon
            , PhotoView redPacketIcon
            , PhotoView anchorCover
            , TextView areaText
            , TextView distanceText
            , TextView familyText
            , TextView nicknameText
            , TextView viewNumText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelView = levelView;
        this.card = card;
        this.gameIcon = gameIcon;
        this.newIcon = newIcon;
        this.redPacketIcon = redPacketIcon;
        this.anchorCover = anchorCover;
        this.areaText = areaText;
        this.distanceText = distanceText;
        this.familyText = familyText;
        this.nicknameText = nicknameText;
        this.viewNumText = viewNumText;
        // The aliases reuse the constructor arguments rather than doing new lookups. An alias and
        // its primary field are therefore always the same object, so a text or visibility change
        // made through one shows through the other.
        this.anchorNameView = nicknameText;
        this.areaView = areaText;
        this.coverView = anchorCover;
        this.familyNameView = familyText;
        this.gameIconView = gameIcon;
        this.totalNumView = viewNumText;
    }
}
