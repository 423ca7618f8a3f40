/*
 * Binds a city list layout that embeds an included no-result layout. The constructor maps the
 * inflated views into slots, passes them to the parent and queues a full pass. Changes are
 * recorded as bits in mDirtyFlags under a lock on this object: 0x1 when the included layout
 * reports field 0, 0x2 when the click listener changes, and 0x4 for full invalidation.
 * executeBindings takes and clears the bits, reapplies the listener when needed and then runs the
 * included binding. Invalidation and the lifecycle owner are passed on to that binding as well.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.internal.FlowLayout;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.wanfenglive.R;

public class CityListBindingImpl extends CityListBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root at 0, tagged views at 1 to 3, the included layout at 4 (placed in
        // the root), and views found by id at 5 to 7.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"view_search_no_result"}, new int[]{4},
                new int[]{R.layout.view_search_no_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result_list, 5);
        sViewsWithIds.put(R.id.search_city_list, 6);
        sViewsWithIds.put(R.id.city_list, 7);
    }

    private final RelativeLayout mRootLayout;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to 0x4.
     */
    private long mDirtyFlags = -1;

    public CityListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[7]
                , (FlowLayout) bindings[3]
                , (SingleLayoutBinding) bindings[4]
                , (LoadMoreRecyclerView) bindings[5]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (FlowLayout) bindings[2]
        );
        // mapBindings has already read these views' binding tags, so the tags are cleared.
        this.cityFlow.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.searchIcon.setTag(null);
        this.hotCityFlow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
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
        if (noResultLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noResultLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included no-result binding, the only observed field.
        switch (localFieldId) {
            case 0:
                return onSearchNoResultChanged((SingleLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSearchNoResultChanged(SingleLayoutBinding ViewSearchNoResult, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty; other ids return false and cause no
            // rebind.
            case 0: {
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
        // 0x6 matches the listener bit or the invalidation bit, but not 0x1 alone. Example:
        // setClickListener(l) on a clean binding leaves the flags at 0x2; 0x2 & 0x6 is nonzero, so
        // all three views get l.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cityFlow.setOnClickListener(clickListener);
            this.searchIcon.setOnClickListener(clickListener);
            this.hotCityFlow.setOnClickListener(clickListener);
        }
        // Runs the included binding's pending work on every pass, whichever bits were set.
        executeBindingsOn(noResultLayout);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
