/*
 * Binds the home screen layout. It resolves thirteen slots, one of which is an included banner
 * layout with its own binding, and binds three variables. The unread count sets expandLayout's
 * visibility through VisibilityBindingAdapter, the message count is used as the live icon's
 * visibility, and the click listener goes to the live icon and the frame container. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings are each also forwarded to the banner
 * binding. Changes inside the banner binding are reported through onFieldChange as observable
 * field 0.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.wanfenglive.R;

public class HomeActivityBinding extends HomeActivityBindingBase {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // The root (slot 0) contains one include, layout_banner_out. Its binding lands in slot 3 of
    // the 13-slot array and is cast to BannerActivityBinding below.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0,
        new String[]{"layout_banner_out"}
        , new int[]{3}
        , new int[]{R.layout.layout_banner_out});
    // Slots 4 to 12 are found by view id. Slots 1 and 2 are tagged views that the variables write
    // to.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 4);
    sViewsWithIds.put(R.id.lltop, 5);
    sViewsWithIds.put(R.id.rl_home_toolbar, 6);
    sViewsWithIds.put(R.id.tabLayout, 7);
    sViewsWithIds.put(R.id.tv_title, 8);
    sViewsWithIds.put(R.id.iv_message, 9);
    sViewsWithIds.put(R.id.iv_red_dot, 10);
    sViewsWithIds.put(R.id.viewPager, 11);
    sViewsWithIds.put(R.id.frame, 12);
  }

  public HomeActivityBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private HomeActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount 1 reserves observable slot 0 for the included banner binding.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[12]
        , (com.zalveren.miaolive.databinding.BannerActivityBinding) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.zalveren.miaolive.ui.view.HomeViewPager) bindings[11]
    );
    // Clears the binding tags on the root and on the two tagged views that bindings write to.
    this.expandLayout.setTag(null);
    this.liveIcon.setTag(null);
    this.frameContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit map: 0x1 banner changed, 0x2 unreadCount, 0x4 messageCount, 0x8 clickListener, 0x10
      // invalidate-all.
      mDirtyFlags = 0x10L;
    }
    // The banner binding keeps its own dirty flags, so it must be invalidated separately for a
    // full rebind to reach it.
    bannerOut.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A change pending only inside the banner binding still counts as pending here.
    if (bannerOut.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setUnreadCount(java.lang.Integer unreadCount) {
    this.unreadCount = unreadCount;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setMessageCount(java.lang.Integer messageCount) {
    this.messageCount = messageCount;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setClickListener(android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

@Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    // The banner binding is given the same owner, so both bindings observe under one lifecycle.
    bannerOut.setLifecycleOwner(lifecycleOwner);
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included banner binding. Any other id is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onBannerOutChanged((com.zalveren.miaolive.databinding.BannerActivityBinding) object, fieldId);
    }
    return false;
  }
  private boolean onBannerOutChanged(com.zalveren.miaolive.databinding.BannerActivityBinding BannerOut, int fieldId) {
    // Only fieldId 0 sets the banner bit 0x1 and returns true, telling the base class that a
    // rebind is needed. Other field ids return false without marking anything.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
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
    java.lang.Integer unreadCount = this.unreadCount;
    java.lang.Integer messageCount = this.messageCount;
    android.view.View.OnClickListener clickListener = this.clickListener;
    int unreadCountValue = 0;
    int liveIconVisibility = 0;

    // 0x12 is the unreadCount bit 0x2 plus the invalidate-all bit 0x10. A null count unboxes to 0.
    if ((dirtyFlags & 0x12L) != 0) {
        unreadCountValue = androidx.databinding.ViewDataBinding.safeUnbox(unreadCount);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        // The message count is unboxed straight into a visibility value. Null gives 0
        // (View.VISIBLE), while 8 would give View.GONE.
        liveIconVisibility = androidx.databinding.ViewDataBinding.safeUnbox(messageCount);
    }
    if ((dirtyFlags & 0x12L) != 0) {

        com.zalveren.miaolive.databinding.VisibilityBindingAdapter.setVisibility(this.expandLayout, unreadCountValue);
    }
    // 0x18 is the listener bit 0x8 plus the invalidate-all bit 0x10.
    if ((dirtyFlags & 0x18L) != 0) {

        this.liveIcon.setOnClickListener(clickListener);
        this.frameContainer.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        this.liveIcon.setVisibility(liveIconVisibility);
    }
        // The banner binding's pending bindings run last, on every pass, whether or not bit 0x1
        // was set.
        executeBindingsOn(bannerOut);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.messageCount == variableId) {
            setMessageCount((java.lang.Integer) variable);
        }
        else if (com.zalveren.miaolive.BR.visibility == variableId) {
            // A value set under the visibility variable id is stored through setUnreadCount, so it
            // drives expandLayout's visibility.
            setUnreadCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
