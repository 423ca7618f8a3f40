/*
 * Exposes the twelve tappable text views of a chat bottom bar, plus a bindable click listener
 * whose setter the subclass must implement. The constructor stores each view under its own name
 * and then again under a second name, so eleven views are reachable through two fields each, and
 * voiceButton alone has one. Every field is final and both names come from the same argument, so a
 * pair can never point at different views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ChatBottomHandleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bagButton;

  @NonNull
  public final android.widget.TextView cameraButton;

  @NonNull
  public final android.widget.TextView chatButton;

  @NonNull
  public final android.widget.TextView closeButton;

  @NonNull
  public final android.widget.TextView emojiButton;

  @NonNull
  public final android.widget.TextView followButton;

  @NonNull
  public final android.widget.TextView giftButton;

  @NonNull
  public final android.widget.TextView micButton;

  @NonNull
  public final android.widget.TextView moreButton;

  @NonNull
  public final android.widget.TextView sendButton;

  @NonNull
  public final android.widget.TextView shareButton;

  /**
   * The only view here without a second field name.
   */
  @NonNull
  public final android.widget.TextView voiceButton;

  /** Same view as {@link #bagButton}. */
  @NonNull
  public final android.widget.TextView block;

  /** Same view as {@link #cameraButton}. */
  @NonNull
  public final android.widget.TextView bottomCloseSeat;

  /** Same view as {@link #chatButton}. */
  @NonNull
  public final android.widget.TextView bottomHandleInvite;

  /** Same view as {@link #closeButton}. */
  @NonNull
  public final android.widget.TextView bottomHandleManager;

  /** Same view as {@link #emojiButton}. */
  @NonNull
  public final android.widget.TextView bottomHandleMute;

  /** Same view as {@link #followButton}. */
  @NonNull
  public final android.widget.TextView bottomHandleOwn;

  /** Same view as {@link #giftButton}. */
  @NonNull
  public final android.widget.TextView bottomHandleReport;

  /** Same view as {@link #micButton}. */
  @NonNull
  public final android.widget.TextView bottomHandleSeal;

  /** Same view as {@link #moreButton}. */
  @NonNull
  public final android.widget.TextView bottomHandleSend;

  /** Same view as {@link #sendButton}. */
  @NonNull
  public final android.widget.TextView bottomOpenMic;

  /** Same view as {@link #shareButton}. */
  @NonNull
  public final android.widget.TextView kickOut;

  /**
   * Bindable so generated code gets an id for it. It stays null until the subclass setter stores a
   * value.
   */
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  protected ChatBottomHandleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView bagButton
      , android.widget.TextView cameraButton
      , android.widget.TextView chatButton
      , android.widget.TextView closeButton
      , android.widget.TextView emojiButton
      , android.widget.TextView followButton
      , android.widget.TextView giftButton
      , android.widget.TextView micButton
      , android.widget.TextView moreButton
      , android.widget.TextView sendButton
      , android.widget.TextView shareButton
      , android.widget.TextView voiceButton) {
    // The local field count goes straight to the base class; this class adds no observable fields
    // of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.bagButton = bagButton;
    this.cameraButton = cameraButton;
    this.chatButton = chatButton;
    this.closeButton = closeButton;
    this.emojiButton = emojiButton;
    this.followButton = followButton;
    this.giftButton = giftButton;
    this.micButton = micButton;
    this.moreButton = moreButton;
    this.sendButton = sendButton;
    this.shareButton = shareButton;
    this.voiceButton = voiceButton;
    // The aliases are copied from the constructor parameters after the primary names are set, so
    // each pair holds one reference. For example, setting text through block changes the same view
    // that bagButton shows, and kickOut likewise acts on shareButton.
    this.block = bagButton;
    this.bottomCloseSeat = cameraButton;
    this.bottomHandleInvite = chatButton;
    this.bottomHandleManager = closeButton;
    this.bottomHandleMute = emojiButton;
    this.bottomHandleOwn = followButton;
    this.bottomHandleReport = giftButton;
    this.bottomHandleSeal = micButton;
    this.bottomHandleSend = moreButton;
    this.bottomOpenMic = sendButton;
    this.kickOut = shareButton;
  }

  /**
   * Defined by the subclass. The getter below only reflects a new value if that implementation
   * writes the protected field.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }
}
