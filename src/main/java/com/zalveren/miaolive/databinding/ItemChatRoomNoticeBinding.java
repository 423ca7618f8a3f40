/*
 * Exposes the noticeText TextView of a chat-room notice item as a final public field; a subclass
 * locates it and passes it in with the binding component, root and observed-field count.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChatRoomNoticeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView noticeText;

  protected ItemChatRoomNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView noticeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeText = noticeText;
  }
}
