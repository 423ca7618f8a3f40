/*
 * Builds the concrete binding for the two-sided layout. mapBindings walks the inflated root and
 * returns an array of 17 views: slot 0 is the ConstraintLayout root, and slots 1 to 16 are handed
 * to RankPkBinding in parameter order. Binding state is a single dirty bitmask guarded by the
 * instance lock; invalidateAll sets it, hasPendingBindings tests it and executeBindings reads and
 * clears it. The layout takes no variables and observes no fields, so setVariable and
 * onFieldChange both answer false.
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

public class RankPkBindingImpl extends RankPkBinding {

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
   * Starts as -1, with every bit set, so the binding reports pending work even before the
   * constructor's invalidateAll replaces the value with 0x1.
   */
  private long mDirtyFlags = -1;

  public RankPkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the slot count, one root plus sixteen child views. With null include and id tables,
    // every slot is filled from a view's binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private RankPkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zalveren.miaolive.ui.view.GradeLevelView) bindings[1]
        , (com.zalveren.miaolive.ui.view.CircleImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (com.zalveren.miaolive.ui.view.GradeLevelView) bindings[9]
        , (com.zalveren.miaolive.ui.view.CircleImageView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[16]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tags used for mapping are cleared once each view is held in a field. setRootTag then
    // stores this binding on the root so it can be looked up from that view.
    this.mboundView0.setTag(null);
    this.myGradeLevel.setTag(null);
    this.myHeadImage.setTag(null);
    this.myMbText.setTag(null);
    this.myNameText.setTag(null);
    this.myNoText.setTag(null);
    this.myPkRankText1.setTag(null);
    this.myPkRankText2.setTag(null);
    this.myRankImage.setTag(null);
    this.otherGradeLevel.setTag(null);
    this.otherHeadImage.setTag(null);
    this.otherMbText.setTag(null);
    this.otherNameText.setTag(null);
    this.otherNoText.setTag(null);
    this.otherPkRankText1.setTag(null);
    this.otherPkRankText2.setTag(null);
    this.otherRankImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: with no variables, 0x1 is the only flag and stands for a full
      // refresh.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
