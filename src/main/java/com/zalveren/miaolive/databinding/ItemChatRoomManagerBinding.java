/*
 * Binds a chat-room manager row: avatar, tv_name and tv_idx are found by id and exposed as public
 * fields, and a click listener and a position are held as variables. Each setter stores its value,
 * sets a dirty bit (0x1 listener, 0x2 position), notifies observers and requests a rebind;
 * invalidateAll sets 0x4. When any of these bits is set, executeBindings gives the root row one
 * click handler that passes the tapped view and the position to the listener.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.BR;
import com.zalveren.wanfenglive.R;

public class ItemChatRoomManagerBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 1 to 3 of the four-slot array; slot 0 is the root.
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_idx, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView avatar;
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvIdx;
  @Nullable
  private com.zalveren.miaolive.base.ItemClickListener mItemClickListener;
  @Nullable
  private java.lang.Integer mPosition;
  private long mDirtyFlags = -1;

  public ItemChatRoomManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemChatRoomManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Found by id rather than by binding tag, so unlike the root their tags are not cleared.
    this.avatar = (com.zalveren.miaolive.ui.view.CircleImageView) bindings[1];
    this.tvName = (android.widget.TextView) bindings[2];
    this.tvIdx = (android.widget.TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 alone passes the 0x7 mask, so the first rebind installs or removes the row's click
      // handler.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.itemClickListener == variableId) {
      setItemClickListener((com.zalveren.miaolive.base.ItemClickListener) variable);
    } else if (BR.position == variableId) {
      setPosition((java.lang.Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemClickListener(@Nullable com.zalveren.miaolive.base.ItemClickListener itemClickListener) {
    // Written before the dirty bit so the scheduled rebind sees this listener.
    this.mItemClickListener = itemClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemClickListener);
    super.requestRebind();
  }

  @Nullable
  public com.zalveren.miaolive.base.ItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public void setPosition(@Nullable java.lang.Integer position) {
    this.mPosition = position;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }

  @Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** android:onClick="@{(v) -> itemClickListener.onClick(v, position)}" on the row. */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are read and zeroed under the lock; a setter running afterwards sets its bit again
      // and requests another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      final com.zalveren.miaolive.base.ItemClickListener listener = mItemClickListener;
      // A null position becomes 0 through safeUnbox. The lambda keeps this value, so with position
      // 5 a tap calls onClick(row, 5) until the next rebind.
      final int position = safeUnbox(mPosition);
      this.mboundView0.setOnClickListener(listener == null ? null : v -> listener.onClick(v, position));
    }
  }
}
