/*
 * Concrete home screen binding. It maps ten binding slots from tags, two includes and five view
 * ids, hands them to the abstract base, and then invalidates everything so the first pass binds
 * all values. setVisibility and setClickListener each store the value, set one dirty bit and
 * request a rebind. executeBindings takes and clears the bits. When their bits are set, it sends
 * the unboxed visibility to the root coordinator layout and the listener to the toolbar binding,
 * then runs both included bindings. Unlike FrameHeaderBindingImpl, visibility here is bit 4 and
 * the listener bit 8.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalveren.wanfenglive.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {

    // Ten slots: 0 to 2 come from tags, 3 and 4 from includes, and 5 to 9 from view ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The collapsing toolbar in slot 1 includes the toolbar layout, bound into slot 3. The
    // constraint layout in slot 2 includes the banner layout, bound into slot 4.
    sIncludes.setIncludes(
            1, new String[]{"home_toolbar_layout"}, new int[]{3}, new int[]{R.layout.home_toolbar_layout});
    sIncludes.setIncludes(
            2, new String[]{"layout_banner_in"}, new int[]{4}, new int[]{R.layout.layout_banner_in});
    // Views found by id fill slots 5 to 9, matching the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 5);
    sViewsWithIds.put(R.id.swipe_layout, 6);
    sViewsWithIds.put(R.id.stickyLayout, 7);
    sViewsWithIds.put(R.id.rvList, 8);
    sViewsWithIds.put(R.id.ll_common_nodata, 9);
  }

  private final CollapsingToolbarLayout collapsingToolbar;

  private final ConstraintLayout rootLayout;


  private long mDirtyFlags = -1L;

  public HomeFragmentBindingImpl(DataBindingComponent bindingComponent,
                                 View root) {

    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }


  private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 covers the two included bindings, which onFieldChange receives as
    // ids 0 and 1.
    super(bindingComponent, root, 2,
            (com.google.android.material.appbar.AppBarLayout) bindings[5],
            (com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout) bindings[0],
            (com.zalveren.miaolive.databinding.ToolbarBaseBinding) bindings[3],
            (com.zalveren.miaolive.databinding.ActivityBannerBinding) bindings[4],
            (android.widget.LinearLayout) bindings[9],
            (com.app.ui.view.StickyRecyclerView) bindings[8],
            (com.app.ui.view.StickyLayout) bindings[7],
            (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]);

    // Only the views found by tag have their tags cleared.
    this.expandLayout.setTag(null);
    this.collapsingToolbar =(com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
    this.collapsingToolbar.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[2];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Overwrites the initial -1 with the full-refresh bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is in both masks (0x14 and 0x18), so the next pass applies both the visibility and
      // the listener.
      this.mDirtyFlags = 0x10L;
    }
    // The included bindings are invalidated as well, so their values are rebound in the same pass.
    this.toolbarBinding.invalidateAll();
    this.bannerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    if (bannerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setVisibility(Integer visibility) {
    this.visibility = visibility;
    synchronized (this) {
      // 0x4 falls only in mask 0x14 (0x14 & 0x4 = 0x4, 0x18 & 0x4 = 0), so only the visibility is
      // reapplied.
      mDirtyFlags |= 0x4L;
    }

    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // 0x8 falls only in mask 0x18, so only the toolbar listener is reapplied.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to both included bindings.
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    this.bannerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true asks the base class for a rebind; any other local field id returns false.
    switch (localFieldId) {
      case 0 :

        return onToolbarChanged((com.zalveren.miaolive.databinding.ToolbarBaseBinding) object, fieldId);
      case 1 :

        return onBannerChanged((ActivityBannerBinding) object, fieldId);
    }
    return false;
  }

  private boolean onToolbarChanged(ToolbarBaseBinding Toolbar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          // Bits 0x1 and 0x2 are outside both masks, so they only keep hasPendingBindings true
          // until the next pass clears them.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onBannerChanged(ActivityBannerBinding Banner, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Takes and clears the bits under the lock, so a setter running meanwhile schedules its own
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int visibilityGetValue = 0;
    Integer visibility = this.visibility;
    View.OnClickListener clickListener = this.clickListener;

    // safeUnbox maps a null visibility to 0.
    if ((dirtyFlags & 0x14L) != 0) {

      visibilityGetValue = ViewDataBinding.safeUnbox(visibility);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      // hand the unboxed visibility to the library's binding adapter
      com.zalveren.miaolive.databinding.VisibilityBindingAdapter.setVisibility(this.expandLayout, visibilityGetValue);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      this.toolbarBinding.setClickListener(clickListener);
    }
    // The included bindings run after this binding's own values are set.
    executeBindingsOn(this.toolbarBinding);
    executeBindingsOn(this.bannerBinding);
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.visibility == variableId) {
            setVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
