/*
 * Shows or hides the container of an empty-state layout according to the showEmpty flag.
 * setShowEmpty records bit 0x1 and invalidateAll records bit 0x2 in mDirtyFlags, under a lock on
 * this object. executeBindings takes and clears the bits and, if either one is set, sets the
 * container's visibility.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveren.wanfenglive.R;

public class EmptyRecyclerBindingImpl extends EmptyRecyclerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots: the root at 0, the tagged container at 1, and the image and list found by id
        // at 2 and 3.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1;

    public EmptyRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmptyRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.emptyContainer.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showEmpty = this.showEmpty;
        // Holds the visibility chosen for the container; it is computed and applied only when the
        // flag or a full invalidation is pending.
        int androidxDatabindingViewDatabindingExpressionValueShowEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                if (showEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read androidxDatabindingViewDatabindingExpressionValueShowEmptyViewGONEViewVISIBLE
            androidxDatabindingViewDatabindingExpressionValueShowEmptyViewGONEViewVISIBLE = (showEmpty) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.emptyContainer.setVisibility(androidxDatabindingViewDatabindingExpressionValueShowEmptyViewGONEViewVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The value arrives under the loading variable id and is cast to Boolean, then unboxed, so
        // a null value throws NullPointerException.
        if (com.zalveren.miaolive.BR.loading == variableId) {
            setShowEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
