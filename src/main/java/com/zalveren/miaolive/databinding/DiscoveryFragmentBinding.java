/*
 * Concrete binding for the screen described by DiscoveryBinding. It captures the root layout plus
 * fifteen tagged views and passes them to the base class in order. A listener set through
 * setClickListener or setVariable is stored, flagged with bit 0x1, announced through
 * notifyPropertyChanged and followed by a rebind request. executeBindings only clears the flags
 * and leaves the views untouched. The listener is reachable through getClickListener.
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

public class DiscoveryFragmentBinding extends DiscoveryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id map: every captured view carries a binding tag.
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1;

  public DiscoveryFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: 0 is the root, and 1 to 15 match the base constructor's parameter order, from
    // activeContainer to titleBar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private DiscoveryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type placed in the layout at that slot; a mismatch throws
    // ClassCastException during construction.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.app.ui.view.StickyRecyclerView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.view.View) bindings[4]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
        , (com.app.ui.view.StickyLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the inflation binding tags on the root and on each of the fifteen views so their tags
    // are free for other code.
    this.mboundView0.setTag(null);
    this.activeContainer.setTag(null);
    this.activeRecycler.setTag(null);
    this.gameCenterLayout.setTag(null);
    this.gameEntry.setTag(null);
    this.gameIcon.setTag(null);
    this.gameName.setTag(null);
    this.lotteryEntry.setTag(null);
    this.lotteryEntryAlt.setTag(null);
    this.lotteryStatusLayout.setTag(null);
    this.lotteryStatusText.setTag(null);
    this.lotteryStatusTextAlt.setTag(null);
    this.rankRecycler.setTag(null);
    this.refreshLayout.setTag(null);
    this.stickyLayout.setTag(null);
    this.titleBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit; 0x1 is set by the listener setter.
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
    // Returns true only for BR.clickListener; any other id is rejected with false.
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
      // ORs in bit 0x1 so that a pending full rebind survives.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the bindable property before the rebind is queued.
    notifyPropertyChanged(BR.clickListener);
    // super.requestRebind schedules executeBindings; in this class that pass only resets the
    // flags.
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
      // The flags are read into a local that is not used afterwards, so a pass only brings
      // hasPendingBindings back to false.
      mDirtyFlags = 0;
    }
  }
}
