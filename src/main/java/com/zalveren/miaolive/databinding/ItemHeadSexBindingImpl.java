/*
 * Binds the item layout by mapping three slots and handing the two image views to the superclass,
 * while the root ConstraintLayout in slot 0 stays private. There are no variables or expressions.
 * invalidateAll sets bit 0x1 and executeBindings just clears it, so hasPendingBindings reports
 * true from construction until the first executeBindings.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.wanfenglive.R;

public class ItemHeadSexBindingImpl extends ItemHeadSexBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * iv_user_head fills slot 1 and iv_sex fills slot 2. The constructor passes them to the
     * superclass in reverse, with ivSex first.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_user_head, 1);
        sViewsWithIds.put(R.id.iv_sex, 2);
    }

    private long mDirtyFlags = -1L;
    public ItemHeadSexBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemHeadSexBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Slot 2 goes in as ivSex and slot 1 as ivUserHead.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (CircleImageView) bindings[1]
        );
        // Slot 0, the root, is stored here rather than in the superclass, and its tag is cleared
        // next.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    /**
     * Reads and zeroes the flags under the lock; nothing else happens.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any variable id.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
