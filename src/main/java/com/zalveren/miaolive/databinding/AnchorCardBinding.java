/*
 * Holds typed references to the views of an anchor card layout so callers can reach them directly.
 * A subclass constructor locates the ten views and passes them to the protected constructor, which
 * stores each one in a final public field. The binding declares no data variables of its own.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.AnchorLevelView;
import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class AnchorCardBinding extends ViewDataBinding {
  public final AnchorLevelView anchorLevelView;

  public final CardView cardView;

  public final PhotoView gameIcon;

  public final PhotoView overseasIcon;

  public final RelativeLayout overseasLayout;

  public final PhotoView anchorCover;

  public final TextView areaText;

  public final TextView familyText;

  public final TextView nicknameText;

  public final TextView viewNumText;

  /**
   * Must be called with the views already found. The base ViewDataBinding constructor runs first
   * and receives the component, the root and the count of observed local fields.
   */
  protected AnchorCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnchorLevelView anchorLevelView, CardView cardView, PhotoView gameIcon,
      PhotoView overseasIcon, RelativeLayout overseasLayout, PhotoView anchorCover,
      TextView areaText, TextView familyText, TextView nicknameText, TextView viewNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorLevelView = anchorLevelView;
    this.cardView = cardView;
    this.gameIcon = gameIcon;
    this.overseasIcon = overseasIcon;
    this.overseasLayout = overseasLayout;
    this.anchorCover = anchorCover;
    this.areaText = areaText;
    this.familyText = familyText;
    this.nicknameText = nicknameText;
    this.viewNumText = viewNumText;
  }
}
