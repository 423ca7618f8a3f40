/*
 * Finds the views of a list layout by id, passes them to the base class and keeps the root
 * FrameLayout privately. No variables are declared, so the dirty-flag cycle does no view work.
 * invalidateAll sets bit 0x1 and schedules a rebind, and executeBindings only clears the bits.
 * After that first pass, hasPendingBindings reports false until invalidateAll is called again.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.wanfenglive.R;

public class ListBindingImpl extends ListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0, the root, is not listed
        // here.
        sViewsWithIds.put(R.id.ll_common_nodata, 1);
        sViewsWithIds.put(R.id.swipe_layout, 2);
        sViewsWithIds.put(R.id.stickyLayout, 3);
        sViewsWithIds.put(R.id.ad_bannerViewPage, 4);
        sViewsWithIds.put(R.id.rvList, 5);
    }

    // Bit flags of pending changes
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout rootLayout;

    public ListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.zhpan.bannerview.BannerViewPager) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (com.app.ui.view.StickyRecyclerView) bindings[5]
                , (com.app.ui.view.StickyLayout) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
        // The root is kept only in this class; the base class does not expose it. Its lookup tag
        // is cleared like those of the other tag-located views.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L with 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits is all this pass does, because no view value depends on a
            // variable. It is what turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // This layout has no variable ids, so every id is rejected with false.
        variableSet = false;
        return variableSet;
    }
}
