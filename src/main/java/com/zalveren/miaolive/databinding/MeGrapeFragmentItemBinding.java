/*
 * Binds a row with the same six view fields as MeFragmentItemBinding. It extends ViewDataBinding
 * directly and declares the fields itself, so it cannot be used where MeFragmentItemBinding is
 * expected. mapBindings fills a seven-slot array from binding tags alone: slots 1 to 6 become the
 * public fields and slot 0 the private root, and each view's tag is then reset. With no variables,
 * the dirty state is only the 0x1 set by invalidateAll and cleared in executeBindings.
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

public class MeGrapeFragmentItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Without an id table, each of the six views must carry a binding tag in the layout. Otherwise
    // its slot stays null and its setTag call below throws a NullPointerException.
    sViewsWithIds = null;
  }

  @NonNull
  public final android.view.View gameEventView;
  @NonNull
  public final com.zalveren.miaolive.ui.view.PhotoView iconView;
  @NonNull
  public final android.widget.TextView titleView;
  @NonNull
  public final android.widget.TextView vipDayView;
  @NonNull
  public final android.widget.LinearLayout vipLayout;
  @NonNull
  public final android.widget.ImageView vipLevelView;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1;

  public MeGrapeFragmentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: slot 0 for the root and slots 1 to 6 for the public views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MeGrapeFragmentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.gameEventView = (android.view.View) bindings[1];
    this.iconView = (com.zalveren.miaolive.ui.view.PhotoView) bindings[2];
    this.titleView = (android.widget.TextView) bindings[3];
    this.vipDayView = (android.widget.TextView) bindings[4];
    this.vipLayout = (android.widget.LinearLayout) bindings[5];
    this.vipLevelView = (android.widget.ImageView) bindings[6];
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tags that mapBindings matched are reset on the root and on all six views.
    this.mboundView0.setTag(null);
    this.gameEventView.setTag(null);
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    this.vipDayView.setTag(null);
    this.vipLayout.setTag(null);
    this.vipLevelView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and queues its first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // Every id is refused because the layout declares no variable.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and zeroing the flags under the lock is all a pass does here, and afterwards
      // hasPendingBindings returns false.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
