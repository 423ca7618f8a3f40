/*
 * Binds the layout behind DialogRedActiveBinding. The constructor maps seventeen tagged views,
 * passes thirteen to the base class, keeps the root and three plain views itself and marks
 * everything dirty. setClickListener, or setVariable with BR.clickListener, stores the listener,
 * sets its dirty bit and schedules a rebind; executeBindings then copies that one listener onto
 * twelve views. Bit 0x1 tracks the listener and bit 0x2 a full refresh, both read and written
 * under the instance lock.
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

public class DialogRedActiveBinding2 extends DialogRedActiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is located by id, so mapBindings finds all seventeen by their binding tags.
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.view.View mboundView14;
  @NonNull
  private final android.view.View mboundView15;
  @NonNull
  private final android.view.View mboundView16;
  private long mDirtyFlags = -1;

  public DialogRedActiveBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Index 0 is the root, 1 to 13 go to the base class and 14 to 16 are the extra clickable
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private DialogRedActiveBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (com.zalveren.miaolive.ui.view.RedActiveInputView) bindings[3]
        , (com.zalveren.miaolive.ui.view.RedActiveInputView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView14 = (android.view.View) bindings[14];
    this.mboundView15 = (android.view.View) bindings[15];
    this.mboundView16 = (android.view.View) bindings[16];
    // Removes the binding tags used by mapBindings now that every view is held in a field.
    this.mboundView0.setTag(null);
    this.clRedHelp.setTag(null);
    this.clRedSend.setTag(null);
    this.inputAmount.setTag(null);
    this.inputQuantity.setTag(null);
    this.ivHelp.setTag(null);
    this.ivMinuteSelect.setTag(null);
    this.ivRedBack.setTag(null);
    this.ivStartSelect.setTag(null);
    this.tvRuleFollow.setTag(null);
    this.tvRuleGift.setTag(null);
    this.tvRuleMsg.setTag(null);
    this.tvRuleNo.setTag(null);
    this.tvSend.setTag(null);
    this.mboundView14.setTag(null);
    this.mboundView15.setTag(null);
    this.mboundView16.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs, folding a pending listener bit into the full refresh; 0x2 &
      // 0x3 is nonzero, so the next pass rewrites every listener, even a null one.
      mDirtyFlags = 0x2L;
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
    // Any other id is refused, returning false.
    if (BR.clickListener == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // Marking the bit under the lock means a set that races with executeBindings lands either in
      // its snapshot or in the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickListener);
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
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset happen in one locked step, so later changes schedule a fresh pass.
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;
    // After setClickListener the flags are 0x1, and 0x1 & 0x3 = 0x1, so the views update; the two
    // LinearLayouts and the two input views never receive the listener.
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivHelp.setOnClickListener(clickListener);
      this.ivMinuteSelect.setOnClickListener(clickListener);
      this.ivRedBack.setOnClickListener(clickListener);
      this.ivStartSelect.setOnClickListener(clickListener);
      this.tvRuleFollow.setOnClickListener(clickListener);
      this.tvRuleGift.setOnClickListener(clickListener);
      this.tvRuleMsg.setOnClickListener(clickListener);
      this.tvRuleNo.setOnClickListener(clickListener);
      this.tvSend.setOnClickListener(clickListener);
      this.mboundView14.setOnClickListener(clickListener);
      this.mboundView15.setOnClickListener(clickListener);
      this.mboundView16.setOnClickListener(clickListener);
    }
  }
}
