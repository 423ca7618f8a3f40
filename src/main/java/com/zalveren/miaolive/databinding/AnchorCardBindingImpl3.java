/*
 * Supplies the seventeen card views to AnchorCardBinding3 by finding them in the inflated layout,
 * with the root ConstraintLayout in slot 0 and the card views in slots 1 to 17. It declares no
 * variables and observes no fields. After construction, the only binding work is clearing the
 * dirty flag that invalidateAll sets, so the views keep whatever state the layout or other code
 * gives them.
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

public class AnchorCardBindingImpl3 extends AnchorCardBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1;

  public AnchorCardBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the slot count, one root plus seventeen card views. mapBindings places each view
    // tagged for binding at the index named in its tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private AnchorCardBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot n goes to the nth view parameter of AnchorCardBinding3. For example, bindings[7]
    // becomes coverPhoto and bindings[8] becomes coverView, so the layout's tag numbers and this
    // order must agree.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.zalveren.miaolive.ui.view.CircleImageView) bindings[4]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[7]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (com.zalveren.miaolive.ui.view.PhotoView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]);
    // The root is kept only here, not in AnchorCardBinding3, because no field there refers to it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Each card view loses the binding tag that mapBindings used to find it, the same as the root
    // just above.
    this.anchorNameView.setTag(null);
    this.areaLayout.setTag(null);
    this.areaView.setTag(null);
    this.avatarPhoto.setTag(null);
    this.bannerPhoto.setTag(null);
    this.countText.setTag(null);
    this.coverPhoto.setTag(null);
    this.coverView.setTag(null);
    this.familyNameView.setTag(null);
    this.gameIconView.setTag(null);
    this.iconImage.setTag(null);
    this.infoLayout.setTag(null);
    this.tagIconView.setTag(null);
    this.tagText.setTag(null);
    this.timeText.setTag(null);
    this.titleText.setTag(null);
    this.totalNumView.setTag(null);
    // Records this binding on the root so it can be found from that view later.
    setRootTag(root);
    // Marks the binding dirty and requests a rebind straight away.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single dirty bit 0x1 replaces the initial all-ones value, always under this object's
      // lock.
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
    // Returns false for any variable id.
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
      // Copies and zeroes the flags under the lock, after which hasPendingBindings returns false.
      // No view is written here.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
