/*
 * Holds typed references to the views of an anchor list card, so callers reach each view through a
 * field instead of a lookup by id. A concrete subclass locates the views and passes them to the
 * protected constructor, which stores each one in its final field. The nested card layout arrives
 * as its own binding object and is attached as a child binding, so it is rebound together with
 * this one.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.AnchorLevelView;
import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class AnchorItemBinding3 extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout newLayout;

  @NonNull
  public final RelativeLayout overseasLayout;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView viewNumText;

  @NonNull
  public final AnchorLevelView levelView;

  @NonNull
  public final PhotoView avatarView;

  @NonNull
  public final PhotoView overseasIconView;

  @NonNull
  public final PhotoView gameIconView;

  @NonNull
  public final PhotoView redPacketView;

  @NonNull
  public final TextView familyText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final AnchorCardBinding2 hotAnchorItem;

  @NonNull
  public final ImageView liveIconView;

  /**
   * Parameters are positional, and the subclass chooses which located view goes into each one.
   * Their order differs from the field order, so a change on either side must keep both lists
   * aligned.
   */
  protected AnchorItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AnchorLevelView levelView, CardView cardView, ConstraintLayout newLayout,
      AnchorCardBinding2 hotAnchorItem, PhotoView avatarView, ImageView liveIconView,
      PhotoView gameIconView, PhotoView redPacketView, RelativeLayout overseasLayout,
      PhotoView overseasIconView, TextView areaText, TextView distanceText, TextView familyText,
      TextView nicknameText, TextView viewNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelView = levelView;
    this.cardView = cardView;
    this.newLayout = newLayout;
    this.hotAnchorItem = hotAnchorItem;
    // Registering the included binding as contained sends its rebind requests through this
    // binding, so the two are rebound together.
    setContainedBinding(this.hotAnchorItem);
    this.avatarView = avatarView;
    this.liveIconView = liveIconView;
    this.gameIconView = gameIconView;
    this.redPacketView = redPacketView;
    this.overseasLayout = overseasLayout;
    this.overseasIconView = overseasIconView;
    this.areaText = areaText;
    this.distanceText = distanceText;
    this.familyText = familyText;
    this.nicknameText = nicknameText;
    this.viewNumText = viewNumText;
  }
}
