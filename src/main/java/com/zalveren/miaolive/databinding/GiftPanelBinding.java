/*
 * Concrete binding that fills the DialogBlindBoxBinding view fields and routes one bindable click
 * listener to five views. The constructor maps twelve slots, passes seven up to the superclass,
 * and keeps the root plus four extra views privately. A two-bit dirty mask drives rebinding: bit
 * 0x1 marks a new listener, bit 0x2 a full invalidation, and executeBindings applies the listener
 * when either bit is set.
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

public class GiftPanelBinding extends DialogBlindBoxBinding {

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
  /**
   * The four views in slots 8 to 11 are held only here; executeBindings gives each of them the
   * click listener.
   */
  @NonNull
  private final android.view.View mboundView8;
  @NonNull
  private final android.view.View mboundView9;
  @NonNull
  private final android.view.View mboundView10;
  @NonNull
  private final android.view.View mboundView11;
  /**
   * -1 is overwritten with 0x2 by the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1;

  public GiftPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: 0 is the root, 1 to 7 are the superclass views, and 8 to 11 are the private views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private GiftPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot order and must line up with the superclass constructor's parameters. The
    // seven views are then reached through the inherited fields ivHelp to webviewHelp used below.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.webkit.WebView) bindings[7]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView8 = (android.view.View) bindings[8];
    this.mboundView9 = (android.view.View) bindings[9];
    this.mboundView10 = (android.view.View) bindings[10];
    this.mboundView11 = (android.view.View) bindings[11];
    this.mboundView0.setTag(null);
    this.ivHelp.setTag(null);
    this.ivNum.setTag(null);
    this.ivTime.setTag(null);
    this.ivTopTitle.setTag(null);
    this.layoutBox.setTag(null);
    this.recyclerViewGift.setTag(null);
    this.webviewHelp.setTag(null);
    this.mboundView8.setTag(null);
    this.mboundView9.setTag(null);
    this.mboundView10.setTag(null);
    this.mboundView11.setTag(null);
    // Registers this binding on the root view, then marks everything dirty so the first pass
    // applies the listener.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full invalidation sets only bit 0x2, replacing any pending 0x1. Because executeBindings
      // tests both bits, the listener is still reapplied.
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
    // Only BR.clickListener is accepted. The value is cast without a check, so anything that is
    // not an OnClickListener throws ClassCastException, while null is allowed.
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
    // Writes the inherited field before setting bit 0x1 under the lock, so the next pass reads the
    // new value. For example, a mask of 0 becomes 0x1, hasPendingBindings turns true, and the
    // scheduled pass sets the listener on all five views.
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property-change callbacks, then schedules a rebind. Passing null clears the
    // listener from the five views on that pass.
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read into a local after the mask is swapped out, so one pass uses one consistent listener. A
    // setClickListener call during the pass sets a new bit and gets its own pass.
    android.view.View.OnClickListener clickListener = this.clickListener;
    // 0x3 covers both bits. After construction the mask is 0x2, and 0x2 & 0x3 = 0x2, so the
    // listener (possibly still null) is applied; after setClickListener the mask is 0x1, which
    // also passes.
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivHelp.setOnClickListener(clickListener);
      this.mboundView8.setOnClickListener(clickListener);
      this.mboundView9.setOnClickListener(clickListener);
      this.mboundView10.setOnClickListener(clickListener);
      this.mboundView11.setOnClickListener(clickListener);
    }
  }
}
