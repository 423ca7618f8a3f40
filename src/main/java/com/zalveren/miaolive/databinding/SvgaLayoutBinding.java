/*
 * Binds a layout whose root ConstraintLayout in slot 0 includes include_svga_head_layout, with its
 * binding in slot 1, and holds an SVGAImageView found by id in slot 2. All three are passed up to
 * the parent constructor. With no variables, rebinding only forwards work to the nested
 * includedBinding. Bit 1 of the dirty flags marks a header change and bit 2 a full invalidation.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.opensource.svgaplayer.SVGAImageView;
import com.zalveren.wanfenglive.R;

public class SvgaLayoutBinding extends SvgaItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the root view in slot 0, and its binding is placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"include_svga_head_layout"}, new int[]{1}, new int[]{R.layout.include_svga_head_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_svga, 2);
    }

    public SvgaLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SvgaLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, which onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
                , (IncludedLayoutBinding) bindings[1]
                , (SVGAImageView) bindings[2]
                                , (ConstraintLayout) bindings[0]);
        // Clears the root's binding tag after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 2; the nested binding is invalidated below
            // because its state is kept separately.
            this.mDirtyFlags = 2;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeadChanged((IncludedLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onHeadChanged(IncludedLayoutBinding Object, int fieldId) {
        // Only field id 0, meaning all properties changed, sets bit 1. executeBindings does not
        // test that bit, but it keeps hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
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
        // Runs the nested binding's pending work whatever the flags held.
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variables are declared, so every id is refused with false.
        variableSet = false;
        return variableSet;
    }
}
