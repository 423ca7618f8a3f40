/*
 * Abstract holder for the lottery fragment layout: an edit box, a send button, a content label, a
 * RecyclerView and two nested option-row bindings named chatLayout and followLayout. As the
 * constructor stores each nested binding it registers it with setContainedBinding, which makes
 * this binding their parent so that their rebinds are coordinated from here.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class InteractionLotteryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText chatContentEdit;

  @NonNull
  public final IncludeLotteryType2Binding chatLayout;

  @NonNull
  public final android.widget.TextView contentText;

  @NonNull
  public final IncludeLotteryType2Binding followLayout;

  @NonNull
  public final android.widget.Button sendButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView timeList;

  protected InteractionLotteryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText chatContentEdit
      , IncludeLotteryType2Binding chatLayout
      , android.widget.TextView contentText
      , IncludeLotteryType2Binding followLayout
      , android.widget.Button sendButton
      , androidx.recyclerview.widget.RecyclerView timeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatContentEdit = chatContentEdit;
    this.chatLayout = chatLayout;
    // Registering the child right after it is assigned links it to this parent, so the child's
    // rebind requests go through the parent rather than being scheduled alone.
    setContainedBinding(this.chatLayout);
    this.contentText = contentText;
    this.followLayout = followLayout;
    setContainedBinding(this.followLayout);
    this.sendButton = sendButton;
    this.timeList = timeList;
  }
}
