/*
 * Binds the home fragment layout. It fills fourteen slots, two of which are included
 * hot_rec_anchor_view layouts with their own HomeVideoBinding objects, and binds a loading flag
 * and a click listener. The loading flag switches between two mutually exclusive views: the swipe
 * layout, shown while loading, and the activity container, shown otherwise. The listener is
 * attached to the title view. The two included bindings are watched as observable fields 0 and 1,
 * and each receives every invalidateAll, pending check, lifecycle owner and executeBindings call
 * made on this binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.wanfenglive.R;

public class HomeFragmentBinding3 extends HomeFragmentBindingBase {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot 4, a ConstraintLayout, contains two includes of the same layout, placed in slots 5 and
    // 6. The constructor hands these over as hotRecFirst and hotRecSecond.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(4,
        new String[]{"hot_rec_anchor_view", "hot_rec_anchor_view"}
        , new int[]{5, 6}
        , new int[]{R.layout.hot_rec_anchor_view, R.layout.hot_rec_anchor_view});
    // Slots 7 to 13 are found by view id. Slots 0 to 4 come from binding tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.stickyLayout, 7);
    sViewsWithIds.put(R.id.cl_video, 8);
    sViewsWithIds.put(R.id.tab_recycler_view, 9);
    sViewsWithIds.put(R.id.ad_bannerViewPage, 10);
    sViewsWithIds.put(R.id.viewpage, 11);
    sViewsWithIds.put(R.id.radioGroup_activity, 12);
    sViewsWithIds.put(R.id.anchor_recycler_view, 13);
  }

  // views
  private final android.widget.FrameLayout rootFrame;

  public HomeFragmentBinding3(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private HomeFragmentBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount 2 reserves observable slots 0 and 1 for the two included bindings, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner) bindings[10]
        , (com.app.ui.view.StickyRecyclerView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (com.zalveren.miaolive.databinding.HomeVideoBinding) bindings[5]
        , (com.zalveren.miaolive.databinding.HomeVideoBinding) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.RadioGroup) bindings[12]
        , (com.app.ui.view.StickyLayout) bindings[7]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[11]
    );
    // Clears the binding tags on the tagged views and the root frame. setRootTag then tags the
    // root with this binding.
    this.activityContainer.setTag(null);
    this.topLayout.setTag(null);
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.swipeLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit map: 0x1 first include changed, 0x2 second include changed, 0x8 loading, 0x10
      // clickListener, 0x20 invalidate-all.
      mDirtyFlags = 0x20L;
    }
    // Each included binding has its own dirty flags and must be invalidated separately.
    hotRecFirst.invalidateAll();
    hotRecSecond.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks the includes in order and returns at the first one with pending work.
    if (hotRecFirst.hasPendingBindings()) {
      return true;
    }
    if (hotRecSecond.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

@Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    // Both includes receive the same lifecycle owner as this binding.
    hotRecFirst.setLifecycleOwner(lifecycleOwner);
    hotRecSecond.setLifecycleOwner(lifecycleOwner);
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is hotRecFirst and 1 is hotRecSecond, matching the order in which the
    // included bindings were registered.
    switch (localFieldId) {
      case 0 :
        return onHotRecFirstChanged((com.zalveren.miaolive.databinding.HomeVideoBinding) object, fieldId);
      case 1 :
        return onHotRecSecondChanged((com.zalveren.miaolive.databinding.HomeVideoBinding) object, fieldId);
    }
    return false;
  }
  private boolean onHotRecFirstChanged(com.zalveren.miaolive.databinding.HomeVideoBinding HotRecFirst, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true, so the base class requests a rebind. Other ids
    // return false without marking anything.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onHotRecSecondChanged(com.zalveren.miaolive.databinding.HomeVideoBinding HotRecSecond, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // loading is a primitive boolean that is false until set, so a fresh binding starts in the
    // not-loading state.
    boolean loading = this.loading;
    android.view.View.OnClickListener clickListener = this.clickListener;
    int swipeLayoutVisibility = 0;
    int activityContainerVisibility = 0;

    // 0x28 is the loading bit 0x8 plus the invalidate-all bit 0x20. Example: loading true makes
    // swipeLayout VISIBLE and activityContainer GONE, and false gives the reverse, so exactly one
    // of the two views is shown.
    if ((dirtyFlags & 0x28L) != 0) {

        if ((dirtyFlags & 0x28L) != 0) {
            // Records the branch taken as extra bits in the local copy only. mDirtyFlags has
            // already been cleared.
            if(loading) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }

        swipeLayoutVisibility = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        activityContainerVisibility = ((loading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

    }
    // 0x30 is the listener bit 0x10 plus the invalidate-all bit 0x20.
    if ((dirtyFlags & 0x30L) != 0) {

        this.titleView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x28L) != 0) {

        this.activityContainer.setVisibility(activityContainerVisibility);
        this.swipeLayout.setVisibility(swipeLayoutVisibility);
    }
        // The included bindings run at the end of every pass, whether or not bits 0x1 and 0x2 are
        // set.
        executeBindingsOn(hotRecFirst);
        executeBindingsOn(hotRecSecond);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.loading == variableId) {
            // BR.loading maps to setLoading. Any id other than clickListener and loading returns
            // false.
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
