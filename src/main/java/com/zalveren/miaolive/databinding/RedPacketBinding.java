/*
 * Binds the red-packet layout and wires its single variable, a click listener, to the action
 * button. The constructor maps six slots into RedPacketBindingBase and requests a first bind.
 * setClickListener and setVariable store the listener and schedule a rebind, and executeBindings
 * attaches it. mDirtyFlags is guarded by synchronized(this) and uses bit 0x1 for a listener change
 * and bit 0x2 for a full invalidation.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.SBRedPacketRelativeLayout;
import com.zalveren.wanfenglive.R;

public class RedPacketBinding extends RedPacketBindingBase {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    // Slots 2 to 5 are found by id. Slot 1, the button, is found through its binding tag, and slot
    // 0 is the root.
    VIEWS_WITH_IDS.put(R.id.rl_red, 2);
    VIEWS_WITH_IDS.put(R.id.tv_money, 3);
    VIEWS_WITH_IDS.put(R.id.tv_message, 4);
    VIEWS_WITH_IDS.put(R.id.rl_sdAnim, 5);
  }

  private long mDirtyFlags = -1L;

  public RedPacketBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
  }

  private RedPacketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1], (FrameLayout) bindings[0], (RelativeLayout) bindings[2], (SBRedPacketRelativeLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
    // Only the two tag-found views need their marker tags cleared.
    this.actionButton.setTag(null);
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2L is the invalidate-all bit, kept separate from the listener bit 0x1.
        mDirtyFlags = 2L;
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
    // OR-ing keeps any invalidation that is already pending.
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
        // Takes a snapshot of the flags and clears them under the lock, so changes made during the
        // pass schedule another one.
        mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    // Mask 0x3 means flags 0x1 from setClickListener and 0x2 from invalidateAll both reapply the
    // listener. No other view receives it.
    if ((dirtyFlags & 0x3L) != 0) {
        this.actionButton.setOnClickListener(clickListener);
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
