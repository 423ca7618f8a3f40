/*
 * Binds the refresh list layout to its refreshing flag and click listener. mapBindings finds the
 * four views by tag, with the SwipeRefreshLayout as root. Each setter stores its value, sets its
 * dirty bit and requests a rebind, and executeBindings then applies only the parts whose bits are
 * set. The bits are 0x1 for refreshing, 0x2 for the click listener and 0x4 for a full
 * invalidation.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RefreshListBindingImpl extends RefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // All four views came from layout tags, so each tag is cleared after mapping.
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone forces a full pass, because both masks in executeBindings, 0x5 and
                // 0x6, include it.
                mDirtyFlags = 0x4L;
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
    public void setRefreshing(boolean Refreshing) {
        this.refreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean refreshing = this.refreshing;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int recyclerVisibility = 0;
        int containerVisibility;

        // 0x5 is set when refreshing changed or everything is invalid.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // mark the branch taken for each conditional visibility
                if (refreshing) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }
            }
            // While refreshing, the container is GONE and the recycler view stays at 0, which is
            // VISIBLE. When refreshing is false, the container is VISIBLE and the recycler view is
            // GONE.
            containerVisibility = refreshing ? android.view.View.GONE : android.view.View.VISIBLE;
            if (!refreshing) {
                recyclerVisibility = android.view.View.GONE;
            }
        } else {
            // Assigned only to satisfy definite assignment; the visibility block below repeats the
            // 0x5 test, so this value is never applied.
            containerVisibility = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setVisibility(containerVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        // 0x6 is set when the listener changed or everything is invalid; a null listener is passed
        // to setOnClickListener as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.emptyText.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.loading == variableId) {
            // BR.loading feeds setRefreshing. The object is cast to Boolean and unboxed, so it
            // must be a non-null Boolean.
            setRefreshing((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
