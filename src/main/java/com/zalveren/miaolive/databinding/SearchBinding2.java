/*
 * Binds the search screen onto SearchCityListBinding. The screen has a root RelativeLayout, two
 * load-more lists, a flow layout, a search icon and an included no-result layout. The constructor
 * maps eight slots, passes the include's binding from slot 2 to the parent, and requests a first
 * bind. Invalidation, pending checks, the lifecycle owner and every bind pass are forwarded to
 * noResultLayout so the include stays in step. mDirtyFlags is guarded by synchronized(this) and
 * has three bits: 0x1 for a change reported by the include, 0x2 for a new click listener and 0x4
 * for a full invalidation.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.internal.FlowLayout;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.wanfenglive.R;

public class SearchBinding2 extends SearchCityListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Eight matches the slot count. The include sits directly inside the root (slot 0), and
        // its binding goes to slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"view_search_no_result"}, new int[]{2}, new int[]{R.layout.view_search_no_result});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 3 to 7 are found by id, and slot 1, the search icon, is found through its binding
        // tag.
        VIEWS_WITH_IDS.put(R.id.content_list, 3);
        VIEWS_WITH_IDS.put(R.id.search_user_list, 4);
        VIEWS_WITH_IDS.put(R.id.flow_search_record, 5);
        VIEWS_WITH_IDS.put(R.id.ll_recommend, 6);
        VIEWS_WITH_IDS.put(R.id.recommend_list, 7);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SearchBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private SearchBinding2(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Local field count 1 reserves observed field 0, which onFieldChange handles.
        super(bindingComponent, root, 1
                , (LoadMoreRecyclerView) bindings[3]
                , (FlowLayout) bindings[5]
                , (SingleLayoutBinding) bindings[2]
                , (LinearLayout) bindings[6]
                , (LoadMoreRecyclerView) bindings[7]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4, which executeBindings treats as a reason to reapply the listener.
            mDirtyFlags = 4;
        }
        // Invalidating the include as well keeps it from showing stale values.
        noResultLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding too.
        if (noResultLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // 0x2 is this binding's listener bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner as its parent.
        noResultLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the included binding, registered through the local field count of 1.
                return onSearchResultChanged((SingleLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSearchResultChanged(SingleLayoutBinding SearchResult, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Records bit 0x1 and returns true, so a rebind is scheduled.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        View.OnClickListener clickListener = this.clickListener;
        // Mask 0x6 covers the listener and invalidation bits but not 0x1. A change reported only
        // by the include (flags 0x1) therefore skips setOnClickListener but still runs the
        // include's bindings below. Flags 0x2 or 0x4 reapply the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.searchIcon.setOnClickListener(clickListener);
        }
        // Runs the include's pending bindings on every pass.
        executeBindingsOn(noResultLayout);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Other ids are reported as not consumed.
            variableSet = false;
        }
        return variableSet;
    }
}
