/*
 * Concrete binding that maps a two-slot view array into the base class field: the root
 * ConstraintLayout sits at slot 0 and the view with id beauty at slot 1. With no expressions to
 * evaluate, invalidateAll and executeBindings only raise and clear one dirty bit, and setVariable
 * rejects every id.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.BeautyFilterSettingView;
import com.zalveren.wanfenglive.R;

public class BeautyFilterSettingBindingImpl extends BeautyFilterSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.beauty, 1);
    }

    /**
     * The root is held only by this subclass, taken from slot 0 of the mapped array.
     */
    private final ConstraintLayout clRoot;

    public BeautyFilterSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BeautyFilterSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BeautyFilterSettingView) bindings[1]
            );
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Clearing the flags is all this pass does, which makes hasPendingBindings return false
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so setting a variable on this binding has no effect.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
