/*
 * Binds a header bar layout on top of ActionBarBinding. It collects eight view slots, passes seven
 * of them to the base class and keeps the title text view itself. Two inputs drive binding: the
 * inherited visibility value, applied to the title and the divider, and a click listener, attached
 * to the frame container and the divider. Setters set dirty bits and request a rebind, and
 * executeBindings consumes those bits in one locked snapshot.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import com.zalveren.wanfenglive.R;

public class HeaderBarBinding extends ActionBarBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 4 to 7 are found by view id. Slots 0 to 3 come from binding tags.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.iv_message, 5);
    sViewsWithIds.put(R.id.iv_red_dot, 6);
    sViewsWithIds.put(R.id.iv_live, 7);
  }

  // views
  private final TextView titleView;

  public HeaderBarBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private HeaderBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[3]
        , (View) bindings[1]
        , (android.widget.TextView) bindings[4]
    );
    // The title view in slot 2 is not among the base-class views, so this class stores it in its
    // own field before clearing its tag.
    this.titleView = (android.widget.TextView) bindings[2];
    this.titleView.setTag(null);
    this.container.setTag(null);
    this.frameContainer.setTag(null);
    this.divider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the invalidate-all bit here. 0x2 is the listener bit and 0x1 the visibility bit, as
      // read back in executeBindings.
      mDirtyFlags = 0x4L;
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
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both inputs are read into locals once, and only the locals are used for the rest of this
    // pass.
    java.lang.Integer visibility = this.visibility;
    android.view.View.OnClickListener clickListener = this.clickListener;
    int visibilityViewGONEViewVISIBLE = 0;
    // safeUnbox turns a null visibility into 0, which is View.VISIBLE, so with no value set the
    // title and divider are shown. Any other value is used directly as a View visibility constant;
    // for example, 8 (View.GONE) hides both.
    if ((dirtyFlags & 0x5L) != 0) {



        // read androidx.databinding.ViewDataBinding.safeUnbox(visibility)
        visibilityViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(visibility);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.titleView.setVisibility(visibilityViewGONEViewVISIBLE);
        this.divider.setVisibility(visibilityViewGONEViewVISIBLE);
    }
    // 0x6 is the listener bit 0x2 plus the invalidate-all bit 0x4. The divider receives both a
    // visibility and this listener, each under its own bit.
    if ((dirtyFlags & 0x6L) != 0) {

        this.frameContainer.setOnClickListener(clickListener);
        this.divider.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than clickListener returns false.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
