/*
 * Declares nothing beyond a constructor, which forwards the binding component, root,
 * observed-field count and nine views unchanged to RoomCardDfBinding. That constructor also stores
 * avatarView a second time as ivRoomPic.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Generated base between the layout binding and RoomCardDfBinding, which holds the views. */
public abstract class RoomCardBinding2 extends RoomCardDfBinding {

  protected RoomCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivClose
      , com.zalveren.miaolive.ui.view.CircleImageView avatarView
      , androidx.recyclerview.widget.RecyclerView rvList
      , android.widget.TextView tvManager
      , android.widget.TextView tvRoomContent
      , android.widget.TextView tvRoomContent2
      , android.widget.TextView tvFollow
      , android.widget.TextView tvRoomId
      , android.widget.TextView tvRoomName) {
    // Arguments keep RoomCardDfBinding's order, so ivClose must come first and tvRoomName last.
    super(_bindingComponent, _root, _localFieldCount, ivClose, avatarView, rvList, tvManager, tvRoomContent, tvRoomContent2, tvFollow, tvRoomId, tvRoomName);
  }
}
