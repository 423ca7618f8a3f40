/*
 * Builds the message dialog binding by mapping the inflated tree into four slots, passing the
 * button and two text views to the superclass and keeping the root ConstraintLayout privately. It
 * has no variables or expressions, so the dirty flag only lets the framework schedule and finish
 * one empty rebind after construction.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class DialogMessageBindingImpl extends DialogMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slot numbers are title 1, tv_msg 2 and btn_ok 3. The root sits in slot 0 and is found by its
     * tag, not by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.zalveren.wanfenglive.R.id.tv_msg, 2);
        sViewsWithIds.put(com.zalveren.wanfenglive.R.id.btn_ok, 3);
    }

    private long mDirtyFlags = -1L;
    public DialogMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogMessageBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Slots are reordered here to match the superclass parameters: slot 3 becomes btnOk, slot
        // 1 tvTitle and slot 2 tvMsg.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // If the layout's root were another type than ConstraintLayout, this cast would throw
        // ClassCastException.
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
     * Only swaps the flags to zero under the lock; no view is updated.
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
        // Rejects every id by returning false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
