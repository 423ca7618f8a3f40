/*
 * Drives the visibility of the search container and result list from showList. The constructor
 * maps seven slots, clears the tags of the root, container and list, then calls invalidateAll.
 * setShowList and setVariable raise bit 0x1 and schedule a rebind. executeBindings takes the bits
 * under the lock, and if 0x1 or 0x2 is set, it shows exactly one of the two views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.wanfenglive.R;

public class SearchBindingImpl extends SearchBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 are found by id. Slots 0 to 2 (root, container, list) are found by tag.
        sViewsWithIds.put(R.id.search_layout, 3);
        sViewsWithIds.put(R.id.username, 4);
        sViewsWithIds.put(R.id.tv_delete, 5);
        sViewsWithIds.put(R.id.swipe_layout, 6);
    }

    // Bit flags of pending changes
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, not slot order: container 1, list 2, layout
        // 3, swipe 6, delete icon 5, text field 4.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llContainer.setTag(null);
        this.rvSearch.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass applies visibility for the default false: llContainer visible
        // and rvSearch gone.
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
    public void setShowList(boolean ShowList) {
        // Stored before the bit is raised, so the pending pass reads the new value.
        this.mShowList = ShowList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock keeps a concurrent setShowList from being lost. Its bit
            // lands after this point and triggers another pass.
            mDirtyFlags = 0;
        }
        boolean showList = mShowList;
        int showListVisllContainerAndShowListVisrvSearch = 0;
        int rvSearchShowListRvSearchVisLlContainer = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (showList) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }
        }

        // Both values are computed together, so the two views never disagree. With showList false,
        // the first holds GONE and the second VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            showListVisllContainerAndShowListVisrvSearch = (showList) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            rvSearchShowListRvSearchVisLlContainer = (showList) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The container gets the value that is GONE when showList is true, and the list gets
            // the one that is VISIBLE then. For example, showList true gives llContainer GONE and
            // rvSearch VISIBLE.
            this.llContainer.setVisibility(rvSearchShowListRvSearchVisLlContainer);
            this.rvSearch.setVisibility(showListVisllContainerAndShowListVisrvSearch);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.loading is handled, and it feeds setShowList. A null value throws
        // NullPointerException when unboxed, and a non-Boolean throws ClassCastException.
        if (com.zalveren.miaolive.BR.loading == variableId) {
            setShowList((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids return false with no state change.
            variableSet = false;
        }
        return variableSet;
    }
}
