/*
 * Binds the empty-list layout so that its empty-state group is hidden while loading and shown
 * otherwise. The constructor maps the inflated views, and invalidateAll marks everything dirty and
 * requests a first pass. setLoading and setVariable set a dirty bit. executeBindings later takes
 * and clears the bits under the object's lock and writes the visibility. mDirtyFlags is the state
 * these methods share.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.wanfenglive.R;

public class EmptyListBinding extends EmptyListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means the loading flag changed and 0x2 means a full rebind; invalidateAll replaces
     * the starting -1 with 2 during construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_empty, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public EmptyListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array. Slot 0 is the root, slots 2 to 4 come from the id
        // table, and slot 1 is the view passed on as emptyLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EmptyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[1], (LoadMoreRecyclerView) bindings[4], (TextView) bindings[3]);
        this.emptyLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set; only executeBindings clears them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs meanwhile leaves
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Loading = mLoading;
        int mLoadingViewGONEViewVISIBLE = 0;

        // Either a loading change or a full invalidate recomputes visibility. Example: right after
        // construction the flags are 2 and mLoading is false, so emptyLayout becomes VISIBLE;
        // after setLoading(true) the flags are 1, so it becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(Loading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the empty layout is hidden while loading
                mLoadingViewGONEViewVISIBLE = Loading ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.emptyLayout.setVisibility(mLoadingViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.loading == variableId) {
            // Unboxes the Boolean, so a null value throws NullPointerException; any id other than
            // BR.loading is reported as unset by returning false.
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
