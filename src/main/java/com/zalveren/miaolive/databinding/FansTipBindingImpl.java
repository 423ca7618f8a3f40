/*
 * Binds the showTip flag to the visibility of two views. The constructor maps the inflated tree
 * into five slots, hands them to the base class, clears the lookup tags and invalidates
 * everything. After that, setShowTip or setVariable raises a dirty bit and schedules a rebind.
 * executeBindings runs later, takes and clears the bits under the lock, and applies the visibility
 * pair. Bit 0x1 means showTip changed and bit 0x2 means a full invalidation.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.wanfenglive.R;

public class FansTipBindingImpl extends FansTipBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These are the slots for views reached by id. mapBindings fills the other slots (0 to 2)
        // from view tags, and the constructor clears those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_fans_tip, 3);
        sViewsWithIds.put(R.id.iv_tip_close, 4);
    }

    // Bit flags of pending changes
    private long mDirtyFlags = -1L;

    public FansTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the bindings array: one slot per indexed view, 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FansTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (com.zalveren.miaolive.ui.view.LoadMoreRecyclerView) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout) bindings[0]
        );
        // Clears the tags that mapBindings read to place these views in slots 1, 2 and 0.
        this.llTip.setTag(null);
        this.rvFans.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings applies visibility even if setShowTip is never
        // called. With the default false, rvFans shows and llTip is gone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. 0x2 alone already passes the 0x3
            // test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial all-ones value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setShowTip(boolean ShowTip) {
        // The value is stored before the dirty bit is raised, and executeBindings reads it only
        // after taking the bits.
        this.mShowTip = ShowTip;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are read and zeroed in one locked step. A setter that runs during this pass
            // raises a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showTip = mShowTip;
        int showTipVisllTipAndShowTipVisrvFans = 0;
        int rvFansShowTipRvFansVisLlTip = 0;

        // 0x3 covers both a showTip change (0x1) and a full invalidation (0x2). For example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (showTip) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            showTipVisllTipAndShowTipVisrvFans = (showTip) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            rvFansShowTipRvFansVisLlTip = (showTip) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // When true, llTip is VISIBLE and rvFans is GONE; when false, the reverse. Exactly one of
        // them shows.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llTip.setVisibility(showTipVisllTipAndShowTipVisrvFans);
            this.rvFans.setVisibility(rvFansShowTipRvFansVisLlTip);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the BR.loading id is accepted, and it drives setShowTip. A null value throws
        // NullPointerException when unboxed, and any non-Boolean throws ClassCastException.
        if (com.zalveren.miaolive.BR.loading == variableId) {
            setShowTip((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        // True tells the caller the id was handled. Any other id returns false and changes
        // nothing.
        return variableSet;
    }
}
