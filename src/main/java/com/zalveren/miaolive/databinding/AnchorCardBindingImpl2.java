/*
 * Builds an AnchorCardBinding2 from an inflated root. mapBindings walks the view tree into an
 * 11-slot array, the private constructor casts each slot into the base constructor, and
 * invalidateAll schedules a first pass. The layout has no variables and no observed fields, so the
 * dirty flags only record that a pass is pending. executeBindings clears them without touching any
 * view.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class AnchorCardBindingImpl2 extends AnchorCardBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is reserved for the top card
    // view, which is taken from its tag rather than from an id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sd_anchor_cover, 1);
    sViewsWithIds.put(R.id.tv_family, 2);
    sViewsWithIds.put(R.id.ll_overseas, 3);
    sViewsWithIds.put(R.id.iv_overseas, 4);
    sViewsWithIds.put(R.id.iv_red_packet_icon, 5);
    sViewsWithIds.put(R.id.iv_game_icon, 6);
    sViewsWithIds.put(R.id.ll_area, 7);
    sViewsWithIds.put(R.id.tv_area, 8);
    sViewsWithIds.put(R.id.tv_view_num, 9);
    sViewsWithIds.put(R.id.tv_nickname, 10);
  }

  /**
   * Starts with every bit set so hasPendingBindings reports true even before the constructor
   * reaches invalidateAll.
   */
  private long mDirtyFlags = -1;

  public AnchorCardBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 11 must be larger than the highest slot index used here, 10, or mapBindings has
    // nowhere to put that view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AnchorCardBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields because nothing in this layout is observed. Each cast must match the view
    // type found at that slot, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[6]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[4]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        );
    this.cardView.setTag(null);
    setRootTag(root);
    // invalidate target binding objects
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only flag this binding uses, and it stands for a full rebind.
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
      // Flags are read and cleared together under the lock so that a concurrent invalidateAll is
      // not lost. The copied value is then unused because there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Always false: the layout declares no variables, so any id is reported as not handled.
        variableSet = false;
        return variableSet;
    }
}
