/*
 * Exposes the views of a chat input bar as final typed fields: the text field, the send, emoji,
 * keyboard and record controls, and a sliding switch. A subclass finds the views and hands them to
 * the protected constructor, which only stores them; nothing here reacts to data.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.FasterLayout;
import com.zalveren.miaolive.ui.view.SlideSwitch;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;

public abstract class ChatInputBinding extends ViewDataBinding {
  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final SlideSwitch hornSwitch;

  @NonNull
  public final AtEditText inputEdit;

  @NonNull
  public final ImageView keyboardButton;

  @NonNull
  public final AudioRecordButton recordButton;

  @NonNull
  public final FasterLayout moreLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored by name, not by their position in the layout, so the subclass alone
   * decides which found view each field holds.
   */
  protected ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button sendButton, AtEditText inputEdit, FasterLayout moreLayout,
      ImageView emojiButton, ImageView keyboardButton, AudioRecordButton recordButton,
      SlideSwitch hornSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.sendButton = sendButton;
    this.inputEdit = inputEdit;
    this.moreLayout = moreLayout;
    this.emojiButton = emojiButton;
    this.keyboardButton = keyboardButton;
    this.recordButton = recordButton;
    this.hornSwitch = hornSwitch;
  }
}
