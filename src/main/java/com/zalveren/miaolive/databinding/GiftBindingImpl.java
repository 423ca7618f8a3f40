/*
 * Creates a GiftBinding from a root ConstraintLayout. mapBindings fills 4 slots, with
 * R.id.iv_gift, R.id.progressbar and R.id.tv_gift_number at 1 to 3, and the casts feed the base
 * constructor in that order. Nothing is bound from variables, so a pass only clears the dirty
 * flags.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class GiftBindingImpl extends GiftBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must agree with the indices cast in the private constructor, or a view
    // lands in the wrong field or fails its cast.
    sViewsWithIds.put(R.id.iv_gift, 1);
    sViewsWithIds.put(R.id.progressbar, 2);
    sViewsWithIds.put(R.id.tv_gift_number, 3);
  }

  /**
   * Starting at -1 makes hasPendingBindings true until the first pass.
   */
  private long mDirtyFlags = -1;

  public GiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidate target binding objects
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag in use, meaning a full rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Always false, since the layout has no variables.
        variableSet = false;
        return variableSet;
    }
}
