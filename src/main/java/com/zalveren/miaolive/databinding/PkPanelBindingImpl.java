/*
 * Fills PkPanelBinding from nine views and attaches the click listener to a single unnamed view at
 * slot 8; btnFollow and the two images get no listener here. The follow button and the images are
 * found by id into slots 1 to 3, the root sits at slot 0, and slots 4 to 7 fill the remaining
 * fields. Flag 0x1 marks a listener change and 0x2 a full rebind. executeBindings clears both and
 * applies the listener if either was set.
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

public class PkPanelBindingImpl extends PkPanelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Pins btn_follow, iv_left and iv_right to slots 1, 2 and 3, which the constructor casts to
    // Button, ImageView and ImageView in that order. Changing a slot here means changing the
    // matching cast too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_follow, 1);
    sViewsWithIds.put(R.id.iv_left, 2);
    sViewsWithIds.put(R.id.iv_right, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.view.View mboundView8;
  /**
   * Bit 0x1 marks a listener change and 0x2 a full rebind; invalidateAll in the constructor
   * overwrites the -1 start value.
   */
  private long mDirtyFlags = -1;

  public PkPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, indexes 0 to 8. Index 8 is the listener target, so the size must cover it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private PkPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView8 = (android.view.View) bindings[8];
    // Tags are reset on the root and on slots 4 to 8, but not on the id-mapped views in slots 1 to
    // 3.
    this.mboundView0.setTag(null);
    this.noDataLayout.setTag(null);
    this.pkRecyclerView.setTag(null);
    this.randomPkWaitTip.setTag(null);
    this.topLayout.setTag(null);
    this.mboundView8.setTag(null);
    setRootTag(root);
    // Leaves 0x2 set, so the first pass attaches the current listener, which is null if none has
    // been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Only the clickListener id is handled; other ids return false and leave the state unchanged.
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
    // The field is written before flag 0x1, so executeBindings, which reads it after taking the
    // lock, sees the new value.
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickListener);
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
    android.view.View.OnClickListener clickListener = this.clickListener;
    // For example, 0x1 & 0x3 = 0x1, so the listener is set on mboundView8. With the flags at 0,
    // the view keeps its previous listener.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView8.setOnClickListener(clickListener);
    }
  }
}
