/*
 * Maps a layout of blur-level controls into BlurLevelBaseBinding: an ImageView and six Buttons
 * found by id, plus a top ConstraintLayout. Construction runs mapBindings over 8 slots, passes the
 * cast views to the base constructor, clears the top view's tag and schedules a first pass. The
 * layout defines no variables or observed fields, so the dirty flags only track that a pass is
 * pending. executeBindings changes no view.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class BlurLevelBindingImpl extends BlurLevelBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // blur_level0 is the ImageView at slot 1, and blur_level1 to blur_level6 are the Buttons
        // at slots 2 to 7, in the order the base constructor takes them.
        sViewsWithIds.put(R.id.blur_level0, 1);
        sViewsWithIds.put(R.id.blur_level1, 2);
        sViewsWithIds.put(R.id.blur_level2, 3);
        sViewsWithIds.put(R.id.blur_level3, 4);
        sViewsWithIds.put(R.id.blur_level4, 5);
        sViewsWithIds.put(R.id.blur_level5, 6);
        sViewsWithIds.put(R.id.blur_level6, 7);
    }

    /**
     * -1 sets every bit, so a new binding reports pending work until its first pass clears the
     * flags.
     */
    private long mDirtyFlags = -1;

    public BlurLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 for the root ConstraintLayout and seven for the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BlurLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // rootLayout is the base-class field filled from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate target binding objects
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for a full rebind here.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock turns hasPendingBindings false; there is nothing to apply.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Always false, since the layout accepts no variables.
        variableSet = false;
        return variableSet;
    }
}
