/*
 * Binds a room layout whose root ConstraintLayout in slot 0 includes include_svga_head_layout,
 * with its binding in slot 1, and contains a ConstraintLayout found by id in slot 2. The base
 * class receives the header binding, and the slot 2 view as its rootLayout; the actual root is
 * kept here in rootLayout3. With no variables, rebinding only forwards to the header binding.
 * Dirty bit 1 marks a header change and bit 2 a full invalidation.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalveren.wanfenglive.R;

public class SvgaRoomBinding extends SvgaLayoutBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_svga_head_layout"}, new int[]{1}, new int[]{R.layout.include_svga_head_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_svga, 2);
    }

    /**
     * The view from slot 0, the layout's root; it is a different view from the base class's
     * rootLayout.
     */
    private final ConstraintLayout rootLayout3;

    public SvgaRoomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SvgaRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (IncludedLayoutBinding) bindings[1]
                                , (ConstraintLayout) bindings[2]
                );
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag after mapping.
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, replacing any pending bits, and invalidates the header binding too, so
            // both rebind on the next pass.
            this.mDirtyFlags = 2;
        }
        this.includeSvgaHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header binding also counts as pending here.
        if (this.includeSvgaHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSvgaHead.setLifecycleOwner(lifecycleOwner);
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
        // Only field id 0, meaning all header properties changed, marks bit 1; other ids return
        // false.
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
        // Runs the header's pending work whatever the flags held.
        executeBindingsOn(includeSvgaHead);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variables are declared, so every id is refused with false.
        variableSet = false;
        return variableSet;
    }
}
