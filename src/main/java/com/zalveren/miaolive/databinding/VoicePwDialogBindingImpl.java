/*
 * Concrete password dialog binding. It maps six slots: the root, confirm and cancel views by tag
 * and the rest by view id. On the first full pass it attaches a position callback to each of those
 * three clickable views. Clicks on the root, confirm text or cancel text reach onItemClick with
 * source id 1, 2 or 3, and each case forwards the view to the click listener stored at that
 * moment. setClickListener therefore only stores the listener and sets a bit that no view update
 * reads.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.wanfenglive.R;

public class VoicePwDialogBindingImpl extends VoicePwDialogBinding implements PositionClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  private final android.view.View.OnClickListener mCallback1;

  private final android.view.View.OnClickListener mCallback2;

  private final android.view.View.OnClickListener mCallback3;


  private long mDirtyFlags = -1L;

  public VoicePwDialogBindingImpl(DataBindingComponent bindingComponent,
                                 View root) {

    // Six slots: 0 to 2 are found by tag and 3 to 5 by the ids in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }


  private VoicePwDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass parameter order, so the name text from slot 4 is passed before
    // the cancel text from slot 2.
    super(bindingComponent, root, 0,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (android.widget.TextView) bindings[1],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[2],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
            (com.zalveren.miaolive.ui.voiceroom.view.VoicePwView) bindings[5]);

    // Clears the tags of the three views found by tag.
    this.rootLayout.setTag( null);
    this.confirmText.setTag( null);
    this.cancelText.setTag( null);
    setRootTag(root);
    // Numbers as attached in executeBindings: root 1, confirm text 2, cancel text 3.
    this.mCallback1 = new PositionClickListener(this, 3);
    this.mCallback2 = new PositionClickListener(this, 1);
    this.mCallback3 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  static {

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pwd, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.vp_view, 5);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The full-refresh bit, which is the only bit that attaches callbacks.
      this.mDirtyFlags = 0x2L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, since the local field count passed up is 0.
    return false;
  }
  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // Bit 0x1 drives no view update; the next click reads the new listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the bits under the lock, so a setter running meanwhile schedules a fresh
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;

    // bit 0x2 is only set by a full invalidation: attach the click callbacks once
    if ((dirtyFlags & 0x2L) != 0) {

      // Each view gets its own callback, so onItemClick can tell root, confirm and cancel clicks
      // apart by source id, although every case calls the same listener.
      this.rootLayout.setOnClickListener(mCallback2);
      this.confirmText.setOnClickListener(mCallback3);
      this.cancelText.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    // Source ids other than 1 to 3 match no case and do nothing.
    boolean callbackFlag=false;
    switch(sourceId) {

      case 1: {


        // A null listener makes the click do nothing; cases 2 and 3 repeat the same forwarding.
        android.view.View.OnClickListener clickListener = this.clickListener;

        callbackFlag = (clickListener != null);

        if (callbackFlag) {

          clickListener.onClick(view);
        }
        break;
      }
      case 2: {


        android.view.View.OnClickListener clickListener = this.clickListener;

        callbackFlag = (clickListener != null);

        if (callbackFlag) {

          clickListener.onClick(view);
        }
        break;
      }
      case 3: {


        android.view.View.OnClickListener clickListener = this.clickListener;

        callbackFlag = (clickListener != null);

        if (callbackFlag) {

          clickListener.onClick(view);
        }
        break;
      }
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
