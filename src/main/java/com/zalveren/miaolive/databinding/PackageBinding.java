/*
 * Binds a merge-style layout that has several root views. The constructor maps the whole root
 * array into ten slots, passes them to PackageBindingBase with root[0] as the main root, and
 * requests a bind. The layout has no variables, so setVariable rejects every id and
 * executeBindings only clears the dirty flags, which are guarded by synchronized(this).
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalveren.miaolive.ui.gift.PackageViewpager;
import com.zalveren.wanfenglive.R;

public class PackageBinding extends PackageBindingBase {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    // Five id-only views fill slots 5 to 9. Slots 1 to 4 come from binding tags, and slot 0 is the
    // root layout.
    VIEWS_WITH_IDS.put(R.id.iv_gift_icon, 5);
    VIEWS_WITH_IDS.put(R.id.tabLayout, 6);
    VIEWS_WITH_IDS.put(R.id.tv_package, 7);
    VIEWS_WITH_IDS.put(R.id.view_line, 8);
    VIEWS_WITH_IDS.put(R.id.iv_prop_remind, 9);
  }

  private long mDirtyFlags = -1L;

  public PackageBinding(DataBindingComponent bindingComponent, View[] root) {
    // Uses the View[] form of mapBindings, so views are collected across all the roots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
  }

  private PackageBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // Only root[0] becomes the binding's root view.
    super(bindingComponent, root[0], 0, (ImageView) bindings[5], (ImageView) bindings[9], (RadioGroup) bindings[3], (ConstraintLayout) bindings[0], (ViewPager) bindings[2], (PackageViewpager) bindings[4], (TabLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[1], (View) bindings[8]);
    this.radioGroup.setTag(null);
    this.rootLayout.setTag(null);
    this.viewPager.setTag(null);
    this.packageViewPager.setTag(null);
    this.tvAction.setTag(null);
    // Tags every root in the array with this binding, not just root[0].
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single flag bit; any nonzero value means a bind is pending.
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
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Always false, because no variable ids exist.
        variableSet = false;
        return variableSet;
    }
}
