/*
 * Holds the views of an emoji panel: a pager, a radio group, a dot container and a surface view.
 * The pager and the radio group are each stored under two field names, so code using either name
 * reaches the same view instance.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class EmojiPanelBinding extends ViewDataBinding {
  public final RelativeLayout dotLayout;

  public final ViewPager emojiPager;

  public final RadioGroup radioGroup;

  public final View viewSurface;
    /** Same view as {@link #emojiPager}. */
    public final androidx.viewpager.widget.ViewPager emojiViewpager;
    /** Same view as {@link #radioGroup}. */
    public final android.widget.RadioGroup radioGroupMain;

  protected EmojiPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dotLayout, ViewPager emojiPager, RadioGroup radioGroup, View viewSurface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotLayout = dotLayout;
    this.emojiPager = emojiPager;
    this.radioGroup = radioGroup;
    this.viewSurface = viewSurface;
        // Both aliases are assigned from the same constructor arguments, so emojiViewpager ==
        // emojiPager and radioGroupMain == radioGroup hold for every instance.
        this.emojiViewpager = emojiPager;
        this.radioGroupMain = radioGroup;
  }
}
