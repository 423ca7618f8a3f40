/*
 * Creates an AnchorLevelCardBinding from a root ConstraintLayout. mapBindings fills 9 slots: the
 * root at 0 and eight id-mapped views at 1 to 8. The casts feed the base constructor, and
 * invalidateAll schedules a first pass. With no variables or observed fields, each pass only
 * clears the dirty flags.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class AnchorLevelCardBindingImpl extends AnchorLevelCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers are the indices the private constructor reads. For example, R.id.card
    // maps to slot 1 and is cast to CardView, and R.id.alv_anchor_level maps to slot 7 and is cast
    // to AnchorLevelView.
    sViewsWithIds.put(R.id.card, 1);
    sViewsWithIds.put(R.id.sd_anchor_cover, 2);
    sViewsWithIds.put(R.id.tv_family, 3);
    sViewsWithIds.put(R.id.tv_area, 4);
    sViewsWithIds.put(R.id.tv_distance, 5);
    sViewsWithIds.put(R.id.tv_view_num, 6);
    sViewsWithIds.put(R.id.alv_anchor_level, 7);
    sViewsWithIds.put(R.id.tv_nickname, 8);
  }

  /**
   * All bits are set at creation, so pending work is reported before invalidateAll narrows the
   * flags to 0x2.
   */
  private long mDirtyFlags = -1;

  public AnchorLevelCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover indices 0 through 8, the highest index put in sViewsWithIds being 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AnchorLevelCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the top ConstraintLayout; it is passed as contentLayout and has its tag cleared
    // right after.
    super(bindingComponent, root, 0
        , (com.zalveren.miaolive.ui.view.AnchorLevelView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        );
    this.contentLayout.setTag(null);
    setRootTag(root);
    // invalidate target binding objects
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the single flag this binding uses, meaning a full rebind.
        mDirtyFlags = 0x2L;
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
      // Clearing under the lock turns hasPendingBindings false; there are no views to update.
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Always false because the layout takes no variables.
        variableSet = false;
        return variableSet;
    }
}
