/*
 * Binds the home banner layout and handles one variable, currentPage. Its dirty flags use two
 * bits: 0x1 marks a changed currentPage and 0x2 marks a full invalidation. setVariable routes
 * BR.currentPage to setCurrentPage, which stores the value, sets its bit, notifies listeners and
 * schedules a rebind. executeBindings then clears both bits.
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

public class HomeBannerBindingImpl extends HomeBannerBinding {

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
  private long mDirtyFlags = -1;

  public HomeBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, all found by binding tags: 0 is the root, 1 bannerView, 2 imageListView, 3
    // onlineNumView and 4 tabNameView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HomeBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zalveren.miaolive.ui.view.viewpager2banner.HomeItemBanner) bindings[1]
        , (com.zalveren.miaolive.ui.multiplayervideo.view.OnlineAnchorLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.bannerView.setTag(null);
    this.imageListView.setTag(null);
    this.onlineNumView.setTag(null);
    this.tabNameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the invalidate-all bit, kept apart from currentPage's 0x1; a call to setCurrentPage
      // after this leaves the flags at 0x3 until the next pass.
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
    // Only the BR id for currentPage is accepted; any other id leaves the binding untouched and
    // returns false.
    if (BR.currentPage == variableId) {
      setCurrentPage((java.lang.Object) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCurrentPage(@Nullable java.lang.Object currentPage) {
    this.currentPage = currentPage;
    synchronized (this) {
      // OR-ing keeps the 0x2 bit set if a full invalidation is still pending.
      mDirtyFlags |= 0x1L;
    }
    // Property-change callbacks registered on this binding hear about the new value before the
    // scheduled rebind runs.
    notifyPropertyChanged(BR.currentPage);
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
      // Both bits are cleared at once, so hasPendingBindings reports false until the next setter
      // call or invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
