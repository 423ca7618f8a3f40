/*
 * Binds the action-list layout. The constructor maps the inflated view tree into five slots, hands
 * them to ActionListBindingBase and requests a first bind. The click listener is the only
 * variable: setClickListener and setVariable store it and mark it dirty. executeBindings later
 * attaches it to both the button and the title view. mDirtyFlags is shared state guarded by
 * synchronized(this), where bit 0x1 marks a listener change and bit 0x2 marks a full invalidation.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.wanfenglive.R;

public class ActionListBinding extends ActionListBindingBase {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps the two id-only views to slots 3 and 4 of the array that mapBindings fills; slots 1 and 2
   * are found through their binding tags, and slot 0 is the root.
   */
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(R.id.tv_title, 3);
    VIEWS_WITH_IDS.put(R.id.recyclerView, 4);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows the value to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActionListBinding(DataBindingComponent bindingComponent, View root) {
    // Five is the slot count, one more than the highest index read in the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
  }

  private ActionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[2], (RecyclerView) bindings[4], (TextView) bindings[1], (TextView) bindings[3]);
    // Clears the marker tags that mapBindings used to find these views.
    this.button.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Requests the first bind, so the listener, which is null until set, is applied.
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
        // Any set bit, including the initial all-ones value, means executeBindings still has work
        // to do.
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
    // Notifies registered property callbacks with id 10 before the rebind is requested.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field exists and every change is reported as
    // unhandled.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during binding sets fresh bits and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    // Mask 0x3 covers both bits. For example, flags 0x1 after setClickListener and 0x2 after
    // invalidateAll both reattach the listener. A null listener is passed through, which removes
    // any listener from the views.
    if ((dirtyFlags & 0x3L) != 0) {
        this.button.setOnClickListener(clickListener);
        this.titleView.setOnClickListener(clickListener);
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable was not consumed.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
