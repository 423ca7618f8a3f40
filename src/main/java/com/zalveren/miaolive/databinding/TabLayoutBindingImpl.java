/*
 * Binds a sliding tab layout, a divider and a ViewPager to TabPagerBinding, with no bound
 * variables or expressions. It still follows the rebind protocol. invalidateAll sets bit 0x1 and
 * hasPendingBindings reports it. executeBindings only clears that bit, so the views are simply
 * held for other code to use directly.
 */
package com.zalveren.miaolive.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalveren.miaolive.ui.view.SlidingTabLayout;
import com.zalveren.wanfenglive.R;

@SuppressLint("RestrictedApi")
public class TabLayoutBindingImpl extends TabPagerBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All three children are found by id, in slots 1 to 3. Slot 0 is the root
        // ConstraintLayout, found through its binding tag.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_divider, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public TabLayoutBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private TabLayoutBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // The 0 means no observables are registered, which is why onFieldChange always returns
        // false.
        super(component, root, 0, (SlidingTabLayout) bindings[1], (View) bindings[2], (ViewPager) bindings[3]);
        mDirtyFlags = -1;
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this binding uses. It marks that a pass is pending.
            mDirtyFlags = 1;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and clear happen under one lock, so hasPendingBindings returns false once this
        // pass has started.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The layout declares no variables, so every id is rejected.
        variableSet = false;
        return variableSet;
    }
}
