/*
 * Exposes the single voice talk view of its layout as a final field, set once by the protected
 * constructor from the view a subclass supplies.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView;

public abstract class VoiceTalkBinding extends ViewDataBinding {
  @NonNull
  public final VoiceTalkView talkView;

  protected VoiceTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VoiceTalkView talkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.talkView = talkView;
  }
}
