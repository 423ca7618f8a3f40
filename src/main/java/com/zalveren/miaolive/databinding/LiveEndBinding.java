/*
 * Concrete binding for a layout made of three buttons, many text labels, two divider views, a
 * background image and three guidelines. Of these, only the three buttons receive a bound value,
 * the shared click listener. Setting the listener raises bit 0x1 and schedules a rebind, and
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the object lock before
 * reapplying the listener.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class LiveEndBinding extends EndLiveBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES = null;
    VIEWS_WITH_IDS = new SparseIntArray();
    // Seventeen views, in slots 4 to 20, are located by resource id. They are passed to the base
    // for direct access, but nothing here binds to them.
    VIEWS_WITH_IDS.put(R.id.iv_bg, 4);
    VIEWS_WITH_IDS.put(R.id.first_line, 5);
    VIEWS_WITH_IDS.put(R.id.tv_end_live, 6);
    VIEWS_WITH_IDS.put(R.id.second_line, 7);
    VIEWS_WITH_IDS.put(R.id.tv_viewer, 8);
    VIEWS_WITH_IDS.put(R.id.tv_viewer_label, 9);
    VIEWS_WITH_IDS.put(R.id.tv_coin_count, 10);
    VIEWS_WITH_IDS.put(R.id.tv_coin, 11);
    VIEWS_WITH_IDS.put(R.id.tv_live_time, 12);
    VIEWS_WITH_IDS.put(R.id.tv_time_label, 13);
    VIEWS_WITH_IDS.put(R.id.tv_baby_count, 14);
    VIEWS_WITH_IDS.put(R.id.tv_baby, 15);
    VIEWS_WITH_IDS.put(R.id.tv_valid_time, 16);
    VIEWS_WITH_IDS.put(R.id.tv_valid_label, 17);
    VIEWS_WITH_IDS.put(R.id.guideline1, 18);
    VIEWS_WITH_IDS.put(R.id.guideline2, 19);
    VIEWS_WITH_IDS.put(R.id.guideline3, 20);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // variables
  private long dirtyFlags = -1;

  public LiveEndBinding(DataBindingComponent bindingComponent, View root) {
    // 21 slots, indices 0 to 20: the root at 0, the three buttons at 1 to 3, and the views located
    // by id after them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDES, VIEWS_WITH_IDS));
  }

  private LiveEndBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[1]
        , (android.view.View) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[18]
        , (androidx.constraintlayout.widget.Guideline) bindings[19]
        , (androidx.constraintlayout.widget.Guideline) bindings[20]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.Button) bindings[3]
    );
    // Clears the tags that mapBindings matched on, for the three buttons and the root.
    this.secondButton.setTag(null);
    this.firstButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.thirdButton.setTag(null);
    setRootTag(root);
    // Called last, so the first pass applies the current listener to all three buttons.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full-invalidate bit, which replaces the starting value of -1.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized (this) {
      // ORing keeps a pending 0x2 from being lost.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Reading and zeroing together under the lock means a setter that runs during this pass
      // leaves its bit for the following pass.
      this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;
    // 0x3 catches either bit: flags of 0x1 after a listener change or 0x2 after invalidateAll both
    // rewire all three buttons.
    if ((dirtyFlags & 0x3L) != 0) {
      // The three buttons share one listener, which has to tell them apart by the clicked view.
      this.secondButton.setOnClickListener(clickListener);
      this.firstButton.setOnClickListener(clickListener);
      this.thirdButton.setOnClickListener(clickListener);
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the clickListener id is handled and other ids return false. A value that is not a
        // listener throws on the cast.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
