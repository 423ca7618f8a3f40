/*
 * Binds a coordinator-based layout with two included layouts, a toolbar and a banner. It forwards
 * this binding's click listener into the toolbar and applies the level value to the coordinator
 * through VisibilityBindingAdapter. Setters record a dirty bit and request a rebind.
 * executeBindings consumes the bits, updates only the parts whose bits are set, then runs the
 * included bindings' own pending work. Lifecycle owner, invalidation and pending-state checks are
 * all passed on to both includes, so the three bindings stay in step.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout;
import com.zalveren.miaolive.ui.view.HomeViewPager;
import com.zalveren.wanfenglive.R;

public class HomeBinding extends HomeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Nine slots in all. Slot 0 (the coordinator root) contains the banner include at slot 3,
        // and slot 1 (the collapsing toolbar) contains the toolbar include at slot 2; slots 4 to 8
        // are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_banner_out"}, new int[]{3}, new int[]{R.layout.layout_banner_out});
        sIncludes.setIncludes(1, new String[]{"home_toolbar_layout"}, new int[]{2}, new int[]{R.layout.home_toolbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.lltop, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.frame, 8);
    }

    private final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Bits: 0x1 toolbar include changed, 0x2 banner include changed, 0x4 level, 0x8 clickListener,
     * 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives the two included bindings observer slots 0 and 1, which
        // onFieldChange switches on.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[4]
                , (ExpandCoordinatorLayout) bindings[0]
                , (FrameLayout) bindings[8]
                , (ToolbarBaseBinding) bindings[2]
                , (BannerActivityBinding) bindings[3]
                , (LinearLayout) bindings[5]
                , (TabLayout) bindings[6]
                , (HomeViewPager) bindings[7]
        );
        this.expandLayout.setTag(null);
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so a full refresh also rebinds the toolbar
        // and the banner.
        includeToolbar.invalidateAll();
        includeBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either include still has unbound changes.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        } else if (includeBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLevel(Integer Level) {
        this.level = Level;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((ToolbarBaseBinding) object, fieldId);
            case 1:
                return onChangeIncludeBanner((BannerActivityBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(ToolbarBaseBinding IncludeToolbar, int fieldId) {
        // Only field id 0 from the include counts as a change; other ids return false and trigger
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeBanner(BannerActivityBinding IncludeBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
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
        int levelValue = 0;
        final Integer level = this.level;
        final View.OnClickListener clickListener = this.clickListener;

        // 0x14 means invalidation (0x10) or level (0x4). Example: setLevel(null) sets 0x4,
        // safeUnbox turns null into 0, and 0 is passed to the adapter.
        if ((dirtyFlags & 0x14L) != 0) {
            levelValue = safeUnbox(level);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // binding adapter applying the unboxed level to the coordinator layout
            com.zalveren.miaolive.databinding.VisibilityBindingAdapter.setVisibility(this.expandLayout, levelValue);
        }
        // 0x18 means invalidation (0x10) or clickListener (0x8); the listener, possibly null, is
        // handed to the toolbar binding.
        if ((dirtyFlags & 0x18L) != 0) {
            this.includeToolbar.setClickListener(clickListener);
        }
        // Bits 0x1 and 0x2 match neither mask above. They only keep hasPendingBindings true until
        // this pass, in which the includes run their own bindings.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeBanner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The level setter is reached through the visibility variable id, not a level id.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.visibility == variableId) {
            setLevel((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
