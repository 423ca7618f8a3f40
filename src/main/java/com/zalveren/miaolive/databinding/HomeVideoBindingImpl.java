/*
 * Creates a HomeVideoBinding whose root view is the HomeAnchorView itself. mapBindings fills 4
 * slots: slot 0 becomes anchorView, and the id-mapped slots 1 to 3 supply the other three views.
 * With no variables or observed fields, a pass only clears the dirty flags. A parent such as
 * BannerStickyBindingImpl can therefore invalidate and run this binding without any view here
 * changing.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class HomeVideoBindingImpl extends HomeVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.videoView, 1);
    sViewsWithIds.put(R.id.sd_head, 2);
    sViewsWithIds.put(R.id.hbcl, 3);
  }

  /**
   * -1 marks pending work until the first pass clears it.
   */
  private long mDirtyFlags = -1;

  public HomeVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private HomeVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is cast to HomeAnchorView, so the inflated root must be that type.
    super(bindingComponent, root, 0
        , (com.zalveren.miaolive.ui.view.homeBarrage.HomeBarrageControlLayout) bindings[3]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[2]
        , (com.zalveren.miaolive.ui.view.HomeAnchorView) bindings[0]
        , (com.zalveren.miaolive.ui.view.HomeVideoCircularView) bindings[1]
        );
    // The root is anchorView, so its tag is the one cleared.
    this.anchorView.setTag(null);
    setRootTag(root);
    // invalidate target binding objects
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single full-rebind flag.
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
      // Clearing the flags makes hasPendingBindings false, which is what a parent checks before
      // running its children.
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Always false: no variables are declared.
        variableSet = false;
        return variableSet;
    }
}
