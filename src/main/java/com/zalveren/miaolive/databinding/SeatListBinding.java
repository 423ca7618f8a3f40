/*
 * Binds a seat list whose root layout is given clickHandler, a PositionClickListener built with
 * this binding as the item-click callback and the value 1. The click listener variable is stored
 * by setClickListener or setVariable and invoked from onItemClick. Because of that, changing the
 * listener takes effect on the next click without reattaching anything. executeBindings attaches
 * clickHandler to the root when bit 0x2, the invalidation bit, is set; bit 0x1 marks a listener
 * change. mDirtyFlags is guarded by synchronized(this).
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.miaolive.ui.view.TouchRecyclerView;
import com.zalveren.wanfenglive.R;

public class SeatListBinding extends SeatListBindingBase implements PositionClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    // The seat list is found by id in slot 1, and slot 0 is the root.
    VIEWS_WITH_IDS.put(R.id.rv_seat, 1);
  }

  // forwards root clicks to onItemClick
  private final View.OnClickListener clickHandler;
  /**
   * All bits set, so hasPendingBindings is true until the constructor's invalidateAll narrows the
   * value to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SeatListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
  }

  private SeatListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (TouchRecyclerView) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Created after the super call and before invalidateAll, so it exists by the time the first
    // bind attaches it.
    this.clickHandler = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    // Only the invalidation bit attaches clickHandler. A listener change (0x1) does not need to
    // reattach it, because onItemClick reads the current listener at click time.
    if ((dirtyFlags & 0x2L) != 0) {
        this.rootLayout.setOnClickListener(clickHandler);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    // localize variables for thread safety
    View.OnClickListener clickListener = this.clickListener;

    boolean clickListenerJavaLangObjectNull = false;

    // A null listener turns the click into a no-op, and the position argument is not used.
    clickListenerJavaLangObjectNull = (clickListener) != (null);
    if (clickListenerJavaLangObjectNull) {
        clickListener.onClick(view);
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Other ids are reported as not consumed.
            variableSet = false;
        }
        return variableSet;
    }
}
