/*
 * Binds the live-room list item layout. mapBindings gathers three views into an array, the private
 * constructor hands them to LiveRoomItemBaseBinding, and setRoom marks a dirty bit before asking
 * for a rebind. The dirty bits are guarded by the instance lock: 0x1 means the room changed and
 * 0x2 means everything is invalid. executeBindings clears both bits and sets no view.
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

public class LiveRoomItemBinding extends LiveRoomItemBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The view with id user_head goes into slot 2 of the bindings array because the id table maps
    // it there.
    sViewsWithIds.put(R.id.user_head, 2);
  }

  /**
   * Starts at -1, with every bit set, so hasPendingBindings is true until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public LiveRoomItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LiveRoomItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root ConstraintLayout and slots 1 and 2 are child views. A local field count
    // of 0 means no observables are watched.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.zalveren.miaolive.ui.view.CircleImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
    // The binding tags that mapBindings matched are reset once the array is built.
    this.root.setTag(null);
    this.itemRank.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 sits above the room bit 0x1, so a full invalidation can be told apart from a room
      // change.
      mDirtyFlags = 0x2L;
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
    // Any id other than BR.room returns false, which tells the caller the variable was not
    // accepted.
    if (BR.room == variableId) {
      setRoom((com.zalveren.miaolive.model.LiveRoom) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRoom(@Nullable com.zalveren.miaolive.model.LiveRoom room) {
    this.room = room;
    synchronized (this) {
      // The OR keeps bits that are already pending, such as the 0x2 set by invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.room);
    super.requestRebind();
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
  }
}
