/*
 * Builds the binding from an array of root views rather than a single root. mapBindings scans the
 * whole array, roots[0] becomes the base root, and setRootTag receives every root. Slot 0 is a
 * FrameLayout root and slot 1 the radio group, both located by tag; the text view and pager are
 * found by id. No variables exist, so executeBindings only clears the flag set by invalidateAll.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class PackageBindingImpl extends PackageBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 2 and 3 are looked up by id. Slots 0 and 1 come from tags, which the
        // constructor clears.
        sViewsWithIds.put(R.id.tv_text, 2);
        sViewsWithIds.put(R.id.package_viewpager, 3);
    }

    // Bit flags of pending changes
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout rootLayout;

    public PackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Four slots, 0 to 3, filled from views anywhere in the roots array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    private PackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots must hold at least one view, because roots[0] is what the base class keeps as its
        // root.
        super(bindingComponent, roots[0], 0
                , (android.widget.RadioGroup) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rgTabs.setTag(null);
        setRootTag(roots);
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
            // Clears the bits only; no view depends on a variable.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variable ids are declared, so the result is always false.
        variableSet = false;
        return variableSet;
    }
}
