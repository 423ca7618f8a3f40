/*
 * Implements BannerStickyBinding for a layout with two included hot_rec_anchor_view layouts.
 * mapBindings fills an 11-slot array, and the constructor casts the slots into the base fields and
 * clears view tags. Each setter ORs a bit into mDirtyFlags and requests a rebind, and
 * executeBindings then applies only what the bits name. The expanded flag switches anchorLayout
 * against swipeRefreshLayout, and the click listener goes to titleText. Invalidation, pending
 * checks, lifecycle owner and each pass are also forwarded to both nested bindings.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalveren.wanfenglive.R;

public class BannerStickyBindingImpl extends BannerStickyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the same 11 slots as mapBindings. The entry says the view at slot 4 contains two
    // includes of hot_rec_anchor_view, whose bindings go into slots 5 and 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes
        .setIncludes(4, new String[] { "hot_rec_anchor_view", "hot_rec_anchor_view" },
            new int[] { 5, 6 }, new int[] { R.layout.hot_rec_anchor_view, R.layout.hot_rec_anchor_view });
    // Views found by id take slots 7 to 10, after the slots used by tagged and included views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stickyLayout, 7);
    sViewsWithIds.put(R.id.cl_video, 8);
    sViewsWithIds.put(R.id.ad_bannerViewPage, 9);
    sViewsWithIds.put(R.id.anchor_recycler_view, 10);
  }

  // views
  @NonNull
  private final FrameLayout rootLayout;
  /**
   * Bit layout: 0x1 and 0x2 record changes in the first and second nested binding, 0x8 the
   * expanded flag, 0x10 the click listener, and 0x20 a full rebind. Starting at -1 sets them all.
   */
  private long mDirtyFlags = -1;

  public BannerStickyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private BannerStickyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, ids 0 and 1, are the nested bindings, which match the cases in
    // onFieldChange.
    super(bindingComponent, root, 2
        , (com.zhpan.bannerview.BannerViewPager) bindings[9]
        , (com.app.ui.view.StickyRecyclerView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (com.zalveren.miaolive.databinding.HomeVideoBinding) bindings[5]
        , (com.zalveren.miaolive.databinding.HomeVideoBinding) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.app.ui.view.StickyLayout) bindings[7]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Tags are cleared on the views at slots 0 to 4; the id-mapped views at slots 7 to 10 are not
    // touched here.
    this.anchorLayout.setTag(null);
    this.bottomLayout.setTag(null);
    // rootLayout is held only in this class, since the base type has no field for the top
    // FrameLayout.
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.swipeRefreshLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // invalidate target binding objects
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 alone hits both masks used in executeBindings, 0x28 and 0x30, so every view
        // expression runs on the next pass.
        mDirtyFlags = 0x20L;
    }
    // The children keep dirty flags separate from this binding's, so they are invalidated too.
    anchorViewOne.invalidateAll();
    anchorViewTwo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Once this binding's own flags are clear, a pending pass in either nested binding still
    // counts as pending.
    if (anchorViewOne.hasPendingBindings()) {
        return true;
    }
    if (anchorViewTwo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setExpanded(@Nullable boolean Expanded) {
    // Stores the value, marks bit 0x8, notifies property observers, then asks for a rebind. A
    // second call before the pass runs only overwrites the field and sets the same bit again.
    this.mExpanded = Expanded;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    // Same sequence as setExpanded, using bit 0x10; a null listener is stored as given.
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both nested bindings receive the same owner as this binding.
    anchorViewOne.setLifecycleOwner(lifecycleOwner);
    anchorViewTwo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId selects the nested binding whose data changed; any other id is ignored and
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onAnchorViewOneChanged((com.zalveren.miaolive.databinding.HomeVideoBinding) object, fieldId);
      case 1 :
        return onAnchorViewTwoChanged((com.zalveren.miaolive.databinding.HomeVideoBinding) object, fieldId);
    }
    return false;
  }
  private boolean onAnchorViewOneChanged(com.zalveren.miaolive.databinding.HomeVideoBinding AnchorViewOne, int fieldId) {
    // Only fieldId 0 marks the first child's bit 0x1 and returns true; other field ids report no
    // change.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onAnchorViewTwoChanged(com.zalveren.miaolive.databinding.HomeVideoBinding AnchorViewTwo, int fieldId) {
    // Same handling as the first child, using bit 0x2.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The values are read after the flags are taken, so a setter call during this pass leaves its
    // bit set for the next one.
    boolean expanded = mExpanded;
    View.OnClickListener clickListener = mClickListener;
    int expandedViewVisibility = 0;
    int viewVisibility = 0;

    // Mask 0x28 combines the expanded bit 0x8 with the full-rebind bit 0x20.
    if ((dirtyFlags & 0x28L) != 0) {
      if (expanded) {
        dirtyFlags |= 0x80L;
        dirtyFlags |= 0x200L;
      } else {
        dirtyFlags |= 0x40L;
        dirtyFlags |= 0x100L;
      }
    }
        // Worked case: setExpanded(true) leaves flags at 0x8, and 0x8 & 0x28 is nonzero, so
        // anchorLayout becomes GONE and swipeRefreshLayout VISIBLE. With false the two swap.
        if ((dirtyFlags & 0x28L) != 0) {

            if (expanded) {
                expandedViewVisibility = android.view.View.GONE;
                viewVisibility = android.view.View.VISIBLE;
            } else {
                expandedViewVisibility = android.view.View.VISIBLE;
                viewVisibility = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.anchorLayout.setVisibility(expandedViewVisibility);
            this.swipeRefreshLayout.setVisibility(viewVisibility);
        }
      // Mask 0x30 combines the listener bit 0x10 with the full-rebind bit 0x20. After only
      // setExpanded, 0x8 & 0x30 is zero, so the listener is not set again.
      if ((dirtyFlags & 0x30L) != 0) {

            this.titleText.setOnClickListener(clickListener);
        }
        // The nested bindings run on every pass, whether or not bits 0x1 or 0x2 were set.
        executeBindingsOn(anchorViewOne);
        executeBindingsOn(anchorViewTwo);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The clickListener id is routed to setClickListener.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.loading == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
        return variableSet;
    }
}
