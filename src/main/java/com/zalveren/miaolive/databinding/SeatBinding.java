/*
 * Binds the seat layout, which has no variables. It exposes its views through SeatBindingBase and
 * performs no updates of its own. The constructor maps the view tree into thirteen slots, keeps
 * the root NestedScrollView locally and requests a single bind, which only clears the dirty flags.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.wanfenglive.R;

public class SeatBinding extends SeatBindingBase {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    // All twelve child views are found by id, in slots 1 to 12, and slot 0 is the root.
    VIEWS_WITH_IDS.put(R.id.view_title_left, 1);
    VIEWS_WITH_IDS.put(R.id.tv_buy_seat, 2);
    VIEWS_WITH_IDS.put(R.id.tv_seat_message, 3);
    VIEWS_WITH_IDS.put(R.id.rl_seat, 4);
    VIEWS_WITH_IDS.put(R.id.recycler_view_seat, 5);
    VIEWS_WITH_IDS.put(R.id.layout_seat_empty, 6);
    VIEWS_WITH_IDS.put(R.id.view_center, 7);
    VIEWS_WITH_IDS.put(R.id.latyou_vip_top, 8);
    VIEWS_WITH_IDS.put(R.id.tv_vip_title, 9);
    VIEWS_WITH_IDS.put(R.id.tv_buy_vip, 10);
    VIEWS_WITH_IDS.put(R.id.tv_vip_message, 11);
    VIEWS_WITH_IDS.put(R.id.recycler_view_vip, 12);
  }

  private final NestedScrollView scrollRoot;

  private long mDirtyFlags = -1L;

  public SeatBinding(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots: the root plus the twelve ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
  }

  private SeatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order, so each cast must
    // match the type of its parameter.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (LinearLayout) bindings[6], (RecyclerView) bindings[5], (RecyclerView) bindings[12], (RelativeLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[9], (View) bindings[7], (View) bindings[1]);
    // The root scroll view is held here so that its marker tag can be cleared.
    this.scrollRoot = (NestedScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit, and it marks a pending first bind.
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
    // The local field count is 0, so no observed field can change.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Clearing the flags is all this bind does, and it lets hasPendingBindings turn false.
        mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variables exist, so every id is rejected.
        variableSet = false;
        return variableSet;
    }
}
