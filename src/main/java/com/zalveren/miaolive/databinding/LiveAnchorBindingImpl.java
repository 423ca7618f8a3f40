/*
 * Implements LiveAnchorBinding for a ConstraintLayout root holding the anchor view and the
 * online-count text. It is the only binding here whose executeBindings applies data. A new click
 * listener arrives through setVariable or setClickListener, is stored, raises bit 0x1 and
 * schedules a rebind. During the pass, a set bit 0x1 (new listener) or bit 0x2 (full invalidation)
 * copies the listener onto both views. Construction itself uses invalidateAll, so the first pass
 * always runs that copy, with null if no listener has been set yet.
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

public class LiveAnchorBindingImpl extends LiveAnchorBinding {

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
  /**
   * Bit 0x1 means the click listener changed and bit 0x2 means everything must be rebound. The
   * starting -1 covers both.
   */
  private long mDirtyFlags = -1;

  public LiveAnchorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the anchor view and the online-count text, in the cast order below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LiveAnchorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zalveren.miaolive.ui.view.AnchorView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.anchorView.setTag(null);
    this.onlineCountView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses bit 0x2 so a full invalidation triggers the listener copy even when the listener has
      // never been set.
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
    // Only BR.clickListener is accepted. A value that is not an OnClickListener makes the cast
    // throw, and other ids return false.
    if (BR.clickListener == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // OR keeps a pending 0x2. For example, after construction the flags are 0x2, and setting a
      // listener makes them 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickListener);
    // Schedules the pass that reads the raised bit and applies the stored listener.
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
      // Reset under the lock so a listener set during the pass raises a fresh bit and triggers
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // android:onClick="@{clickListener}" on the preview (layout_preview) and its online count (ll_online_count)
    if ((dirtyFlags & 0x3L) != 0) {
      // Both views get the same listener object, so a tap on either one reaches the same handler.
      this.anchorView.setOnClickListener(clickListener);
      this.onlineCountView.setOnClickListener(clickListener);
    }
  }
}
