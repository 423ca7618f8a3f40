/*
 * Binds a chat-room anchor seat item with two variables, an ItemClickListener and a position, and
 * a ViewGroup topRoot found by binding tag. Each setter stores its value, sets its own dirty bit
 * (0x1 listener, 0x2 position), notifies property observers and requests a rebind; invalidateAll
 * sets 0x4. When any of these bits is set, executeBindings gives six child views of topRoot,
 * looked up by id, a click handler that passes the view and the position to the listener.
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

public class ItemChatRoomAnchorBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  public final android.view.ViewGroup topRoot;
  @androidx.databinding.Bindable
  protected com.zalveren.miaolive.base.ItemClickListener itemClickListener;
  @androidx.databinding.Bindable
  protected java.lang.Integer position;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1;

  public ItemChatRoomAnchorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots, the root and topRoot; with no id table both are found by binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemChatRoomAnchorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.topRoot = (android.view.ViewGroup) bindings[1];
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.topRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is its own bit apart from the variable bits, so the first rebind wires the clicks even
      // if no variable is ever set.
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
    }
    else if (BR.position == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemClickListener(@Nullable com.zalveren.miaolive.base.ItemClickListener itemClickListener) {
    // Stored before the dirty bit is set, so the requested rebind reads this listener.
    this.itemClickListener = itemClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemClickListener);
    super.requestRebind();
  }

  @Nullable
  public com.zalveren.miaolive.base.ItemClickListener getItemClickListener() {
    return itemClickListener;
  }

  public void setPosition(@Nullable java.lang.Integer position) {
    this.position = position;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }

  @Nullable
  public java.lang.Integer getPosition() {
    return position;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // android:onClick="@{(v) -> itemClickListener.onClick(v, position)}" on the seat's parts
    if ((dirtyFlags & 0x7L) != 0) {
      final com.zalveren.miaolive.base.ItemClickListener listener = itemClickListener;
      // safeUnbox turns a null position into 0. The value is captured now, so after setPosition(3)
      // and a rebind, a tap on tv_name calls onClick(view, 3).
      final int seat = safeUnbox(position);
      for (int id : new int[]{R.id.root_view, R.id.iv_up_chat, R.id.root_view2, R.id.tv_name, R.id.include_status_3, R.id.iv_optimum}) {
        // findViewById searches topRoot and its descendants; an id missing from this layout gives
        // null and is skipped.
        android.view.View part = this.topRoot.findViewById(id);
        if (part != null) {
          // A null listener removes any earlier handler from the found views, so taps stop
          // reaching the old listener.
          part.setOnClickListener(listener == null ? null : v -> listener.onClick(v, seat));
        }
      }
    }
  }
}
