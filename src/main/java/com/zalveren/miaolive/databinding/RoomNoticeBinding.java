/*
 * Binds a RoomViewModel to two TextViews, which show the title and content of the room notice held
 * in the view model's room follow info LiveData. setViewModel and invalidateAll set dirty bits and
 * request a rebind. executeBindings then re-reads the LiveData, registers it as observed field 0
 * and writes the texts. When that LiveData changes, onFieldChange marks the binding dirty again,
 * so the next pass refreshes the texts. All bit updates happen under the instance lock.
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

public class RoomNoticeBinding extends RoomNoticeBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /** The notice's title and content (viewModel.roomFollowInfo.roomNotice). */
  @NonNull
  private final android.widget.TextView mboundView1;
  /**
   * Receives only the notice content; the title goes to mboundView1.
   */
  @NonNull
  private final android.widget.TextView mboundView2;
  private long mDirtyFlags = -1;

  public RoomNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RoomNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed-field slot, used by updateLiveDataRegistration(0, ...) for the room follow info
    // LiveData.
    super(bindingComponent, root, 1);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x2 rather than ORing, which still triggers the whole update because
      // executeBindings reacts to any of the three bits.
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
    if (BR.viewModel == variableId) {
      setViewModel((com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // The bit is set under the lock before requestRebind, so the scheduled pass sees it;
      // notifyPropertyChanged tells observers of BR.viewModel in between.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the room card (viewModel.roomFollowInfo).
    if (localFieldId == 0 && fieldId == BR._all) {
      // Returning true makes the base class request a rebind, and the 0x4 bit then passes the 0x7
      // test in executeBindings.
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x1 view model, 0x2 all, 0x4 room card.
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.lifecycle.MutableLiveData<com.zalveren.miaolive.model.ChatRoomFollowInfo> info =
          viewModel == null ? null : viewModel.getRoomFollowInfo();
      // Re-registering on each pass moves the observation to the current view model's LiveData, or
      // drops it when info is null.
      updateLiveDataRegistration(0, info);
      // Example: with viewModel null, info, card and notice are all null, so both TextViews
      // receive null text.
      com.zalveren.miaolive.model.ChatRoomFollowInfo card = info == null ? null : info.getValue();
      com.zalveren.miaolive.model.ChatRoomFollowInfo.RoomNoticeBean notice = card == null ? null : card.getRoomNotice();
      androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView1, notice == null ? null : notice.getTitle());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, notice == null ? null : notice.getContent());
    }
  }
}
