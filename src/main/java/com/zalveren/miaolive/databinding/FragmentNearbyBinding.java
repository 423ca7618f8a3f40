/*
 * Binds a nearby-list fragment layout that has no variables. Nine views are located by resource
 * id, plus the root frame, and handed to the base binding. The dirty flag, rebind request and bind
 * pass follow the usual data binding cycle. No step writes to a view, so the binding serves only
 * to hold view references.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.zalveren.wanfenglive.R;
import com.zhpan.bannerview.BannerViewPager;

public class FragmentNearbyBinding extends StickyListBinding  {

    /**
     * There are no included layouts, so mapBindings needs only the id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 9 are filled by resource id, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_nearby_nodata, 1);
        sViewsWithIds.put(R.id.tv_local, 2);
        sViewsWithIds.put(R.id.fragmeLayout, 3);
        sViewsWithIds.put(R.id.ll_common_nodata, 4);
        sViewsWithIds.put(R.id.tv_goupdate, 5);
        sViewsWithIds.put(R.id.swipe_layout, 6);
        sViewsWithIds.put(R.id.stickyLayout, 7);
        sViewsWithIds.put(R.id.ad_bannerViewPage, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }

    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentNearbyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentNearbyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is observed, so onFieldChange reports no change for any
        // input. The casts are positional and must follow the base constructor's parameter order.
        super(bindingComponent, root, 0
                , (BannerViewPager) bindings[8]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (StickyRecyclerView) bindings[9]
                , (StickyLayout) bindings[7]
                , (SwipeRefreshLayout) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit and marks the whole layout dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags makes hasPendingBindings return false after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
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
