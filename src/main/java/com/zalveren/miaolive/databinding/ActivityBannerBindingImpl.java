/*
 * Binds the banner activity layout, which has no bindable variables, since setVariable rejects
 * every id. The constructor maps the view tree into a three-slot array, hands the views to the
 * superclass and schedules a first rebind. The dirty flag only keeps the framework's rebind cycle
 * working: invalidateAll sets bit 0x1, hasPendingBindings reports it, and executeBindings clears
 * it without touching any view.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner;
import com.zalveren.wanfenglive.R;

public class ActivityBannerBindingImpl extends ActivityBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array: viewpage goes to slot 1 and
     * radioGroup_activity to slot 2. Slot 0 is not listed, so mapBindings fills it from the view's
     * binding tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewpage, 1);
        sViewsWithIds.put(R.id.radioGroup_activity, 2);
    }

    /**
     * Starts with every bit set; the constructor then narrows it to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivityBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the array size and must exceed the largest slot index in sViewsWithIds, which
        // is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBannerBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0
                , (ViewPager2Banner) bindings[0]
                , (RadioGroup) bindings[2]
                , (ViewPager2) bindings[1]
        );
        // Clears the slot 0 view's tag now that mapBindings has located it.
        this.bannerViewPager.setTag(null);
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
     * Takes and zeroes the flags under the lock. With nothing bound, the only effect is that
     * hasPendingBindings turns false, e.g. 0x1 before and 0 after.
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
        // Returns false for every variable id, so no variable can be set on this binding.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
