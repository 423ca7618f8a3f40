/*
 * Concrete code-entry binding that wires each of the four edit texts to a position callback on the
 * first pass after a full invalidation. A click on any box reaches onItemClick with that box's
 * source id. Every case reads the current click listener at that moment and forwards the clicked
 * view to it. Because the listener is read at click time, setClickListener only stores it and sets
 * a bit that no view update depends on.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.zalveren.miaolive.events.PositionClickListener;

public class PasswordInputBindingImpl extends PasswordInputBinding implements PositionClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private final android.view.View.OnClickListener mCallback1;

  private final android.view.View.OnClickListener mCallback2;

  private final android.view.View.OnClickListener mCallback3;

  private final android.view.View.OnClickListener mCallback4;


  private long mDirtyFlags = -1L;

  public PasswordInputBindingImpl(DataBindingComponent bindingComponent,
                                 View root) {

    // With no includes or ids, mapBindings finds all five views by tag: the root in slot 0 and the
    // boxes in slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }


  private PasswordInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no fields are observed, so onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0,
            (android.widget.EditText) bindings[1],
            (android.widget.EditText) bindings[2],
            (android.widget.EditText) bindings[3],
            (android.widget.EditText) bindings[4]);

    // Clears the tags that mapBindings used to find each view.
    this.inputCode1.setTag( null);
    this.inputCode2.setTag( null);
    this.inputCode3.setTag( null);
    this.inputCode4.setTag( null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag( null);
    setRootTag(root);
    // Once attached below, each callback's number matches its box's position: box 1 gets 1
    // (mCallback1), box 2 gets 2 (mCallback3), box 3 gets 3 (mCallback4) and box 4 gets 4
    // (mCallback2).
    this.mCallback1 = new PositionClickListener(this, 1);
    this.mCallback2 = new PositionClickListener(this, 4);
    this.mCallback3 = new PositionClickListener(this, 2);
    this.mCallback4 = new PositionClickListener(this, 3);
    invalidateAll();
  }

  static {

    sIncludes=null;
    sViewsWithIds =null;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit that attaches the callbacks; the listener's own bit is 0x1.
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
    return false;
  }
  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // Bit 0x1 triggers no view update; the stored listener is picked up on the next click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;

    // bit 0x2 is only set by a full invalidation: attach the click callbacks once
    if ((dirtyFlags & 0x2L) != 0) {

      // Callbacks are attached only on a full invalidation; a later listener change needs no
      // reattachment.
      this.inputCode1.setOnClickListener(mCallback1);
      this.inputCode2.setOnClickListener(mCallback3);
      this.inputCode3.setOnClickListener(mCallback4);
      this.inputCode4.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    // Source ids outside 1 to 4 match no case and are ignored.
    boolean callbackFlag=false;
    switch(sourceId) {

      case 1: {


        // A null listener makes the click do nothing; cases 2 to 4 repeat the same forwarding for
        // the other boxes.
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
      case 4: {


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
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            // Only the click listener id is accepted; any other id returns false.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
