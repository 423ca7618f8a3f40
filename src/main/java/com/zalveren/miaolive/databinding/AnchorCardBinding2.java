/*
 * Holds the views of an anchor card as public final fields so callers reach them directly, and
 * gives eight of them a second field name that points to the same object. A subclass looks up the
 * views and passes them to the protected constructor. That constructor stores each view once under
 * its main name and once under its alias. Every field is final and set only there, so both names
 * stay bound to one view for the life of the binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.PhotoView;

/**
 * Abstract so that only a subclass can supply the mapped views; it declares no binding variables
 * and no setters.
 */
public abstract class AnchorCardBinding2 extends ViewDataBinding {
  @NonNull
  public final PhotoView avatarView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final PhotoView coverView;

  @NonNull
  public final TextView familyText;

  @NonNull
  public final PhotoView iconView;

  @NonNull
  public final PhotoView levelView;

  @NonNull
  public final RelativeLayout areaLayout;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView viewNumText;

  @NonNull
  public final LinearLayout overseasLayout;

  @NonNull
  public final TextView nicknameText;
    /** Same view as {@link #nicknameText}. */
    public final android.widget.TextView anchorNameView;
    /** Same view as {@link #areaText}. */
    public final android.widget.TextView areaView;
    /** Same view as {@link #familyText}. */
    public final android.widget.TextView familyNameView;
    /** Same view as {@link #areaLayout}. */
    public final android.widget.RelativeLayout flagLayout;
    /** Same view as {@link #levelView}. */
    public final com.zalveren.miaolive.ui.view.PhotoView flagView;
    /** Same view as {@link #iconView}. */
    public final com.zalveren.miaolive.ui.view.PhotoView gameIconView;
    /** Same view as {@link #coverView}. */
    public final com.zalveren.miaolive.ui.view.PhotoView tagIconView;
    /** Same view as {@link #viewNumText}. */
    public final android.widget.TextView totalNumView;

  /**
   * The parameter order differs from the field order, so a subclass must pass views in exactly
   * this sequence. Swapping two arguments of the same type, such as two TextViews, still compiles
   * but gives a name the wrong view. _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  protected AnchorCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, PhotoView avatarView, PhotoView coverView, PhotoView levelView,
      LinearLayout overseasLayout, RelativeLayout areaLayout, PhotoView iconView,
      TextView familyText, TextView areaText, TextView viewNumText, TextView nicknameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.avatarView = avatarView;
    this.coverView = coverView;
    this.levelView = levelView;
    this.overseasLayout = overseasLayout;
    this.areaLayout = areaLayout;
    this.iconView = iconView;
    this.familyText = familyText;
    this.areaText = areaText;
    this.viewNumText = viewNumText;
    this.nicknameText = nicknameText;
        // Aliases are copied from the parameters rather than the fields; the result is the same
        // because each field was set from that parameter just above.
        this.anchorNameView = nicknameText;
        this.areaView = areaText;
        this.familyNameView = familyText;
        this.flagLayout = areaLayout;
        this.flagView = levelView;
        this.gameIconView = iconView;
        this.tagIconView = coverView;
        this.totalNumView = viewNumText;
  }
}
