/*
 * Binds an eleven-view dialog layout to RedPacketReceiveBinding. The constructor maps the views,
 * passes ten of them in order to the superclass, keeps the ConstraintLayout root and marks all
 * bindings dirty. With no variables, setVariable refuses every id and executeBindings only resets
 * the dirty flags. The single pass after construction therefore just clears the pending state.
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

public class DialogRedPacketReceiveBinding extends RedPacketReceiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Found by id, not by tag, at index 3; it is the only superclass view whose tag is not cleared
    // below.
    sViewsWithIds.put(R.id.iv_red_back, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1;

  public DialogRedPacketReceiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root at 0 and the ten superclass views at 1 through 10. The casts must
    // match the view types in the layout, or construction throws ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogRedPacketReceiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.clRedContentGrab.setTag(null);
    this.clRedEmpty.setTag(null);
    this.ivRedBell.setTag(null);
    this.ivRedClose.setTag(null);
    this.rcvRedCheck.setTag(null);
    this.tvRedCheck.setTag(null);
    this.tvRedSendGift.setTag(null);
    this.tvRedTipMoney.setTag(null);
    this.tvRedTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the single refresh bit; hasPendingBindings stays true until executeBindings zeroes
      // it.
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
    // Always false, since the layout has no variables.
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
      // The snapshot is not used further, because no view depends on a variable.
      mDirtyFlags = 0;
    }
  }
}
