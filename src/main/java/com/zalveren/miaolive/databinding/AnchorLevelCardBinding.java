/*
 * Exposes the views of an anchor card with a level badge as public final fields, and adds a
 * second, shorter field name for six of them. A subclass maps the views and hands them to the
 * protected constructor. That constructor fills the main fields first, then the aliases from the
 * same arguments. No variables or setters are declared, so the binding only gives access to views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.AnchorLevelView;
import com.zalveren.miaolive.ui.view.PhotoView;

/**
 * The level badge is typed AnchorLevelView while the cover photo reuses PhotoView, so callers get
 * each widget's own API without casting.
 */
public abstract class AnchorLevelCardBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView avatarView;

  @NonNull
  public final AnchorLevelView levelView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView familyText;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView viewNumText;

  @NonNull
  public final TextView nicknameText;
    /** Same view as {@link #contentLayout}. */
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    /** Same view as {@link #avatarView}. */
    public final com.zalveren.miaolive.ui.view.PhotoView ivCover;
    /** Same view as {@link #familyText}. */
    public final android.widget.TextView tvFamily;
    /** Same view as {@link #distanceText}. */
    public final android.widget.TextView tvLocation;
    /** Same view as {@link #nicknameText}. */
    public final android.widget.TextView tvName;
    /** Same view as {@link #viewNumText}. */
    public final android.widget.TextView tvNum;

  /**
   * Callers must follow this parameter order, with levelView first and nicknameText last, which
   * differs from the field order. The five TextView arguments are not checked against their
   * intended roles.
   */
  protected AnchorLevelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnchorLevelView levelView, CardView cardView, ConstraintLayout contentLayout,
      PhotoView avatarView, TextView familyText, TextView areaText, TextView distanceText,
      TextView viewNumText, TextView nicknameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelView = levelView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.familyText = familyText;
    this.areaText = areaText;
    this.distanceText = distanceText;
    this.viewNumText = viewNumText;
    this.nicknameText = nicknameText;
        // Only six aliases exist, so levelView, cardView and areaText have no second name.
        this.itemLayout = contentLayout;
        this.ivCover = avatarView;
        this.tvFamily = familyText;
        this.tvLocation = distanceText;
        this.tvName = nicknameText;
        this.tvNum = viewNumText;
  }
}
