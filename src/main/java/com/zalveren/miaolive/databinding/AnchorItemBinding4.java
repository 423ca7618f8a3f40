/*
 * Binds an anchor list item. It maps the inflated views into slots, hands them to the base class,
 * and keeps one variable, a click listener, which it attaches to a button and to two text views.
 * Setters record a bit in mDirtyFlags and ask for a rebind. executeBindings later snapshots and
 * clears the flags under the object lock and applies only what the bits mark as changed.
 * invalidateAll sets its own bit, so the first pass after construction applies the listener even
 * if none was set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.wanfenglive.R;

public class AnchorItemBinding4 extends AnchorItemBindingBase {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view resource ids to slots 4 to 11 of the bindings array. Slots 0 to 3 are found through
   * their binding tags instead.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_color_bar, 4);
    sViewsWithIds.put(R.id.ll_info, 5);
    sViewsWithIds.put(R.id.tv_name, 6);
    sViewsWithIds.put(R.id.tv_idx, 7);
    sViewsWithIds.put(R.id.tv_follow_tip, 8);
    sViewsWithIds.put(R.id.sd_head, 9);
    sViewsWithIds.put(R.id.ll_time, 10);
    sViewsWithIds.put(R.id.tv_time, 11);
  }

  // views
  private final android.widget.RelativeLayout rootLayout;

  public AnchorItemBinding4(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 12 is the size of the bindings array, one more than the highest slot index, 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private AnchorItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[10]
        , (com.zalveren.miaolive.ui.view.CircleImageView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
    );
    // Clears the binding tags on the tagged views in slots 0 to 3 once they have been collected.
    // setRootTag then tags the root with this binding.
    this.actionButton.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstClickableText.setTag(null);
    this.secondClickableText.setTag(null);
    setRootTag(root);
    // Starts with a full rebind pending, so the listeners are applied on the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the invalidate-all bit. It is assigned rather than ORed in, since a full rebind
      // covers every other bit anyway.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero bit means executeBindings still has work. There are no included bindings to
      // consult.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // 0x1 marks the click listener as changed. It is set under the same lock that
      // executeBindings uses to read and clear the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (localFieldCount is 0), so a field change never triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and zeroed inside the lock. A setter that runs during binding
      // therefore sets a fresh bit for the next pass instead of having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;

    // 0x3 covers the listener bit 0x1 and the invalidate-all bit 0x2. Example: right after
    // construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so all three views receive the
    // current listener, which is null if none has been set.
    if ((dirtyFlags & 0x3L) != 0) {

        this.actionButton.setOnClickListener(clickListener);
        this.firstClickableText.setOnClickListener(clickListener);
        this.secondClickableText.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the clickListener variable id is accepted. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
