/*
 * Binds the list fragment layout and drives one expression: the container's visibility follows the
 * inherited loading flag. setLoading, or setVariable with the loading id, stores the value, marks
 * bit 0x1 and requests a rebind, while invalidateAll marks bit 0x2. executeBindings then takes the
 * flags and, if either bit is set, makes the container GONE when loading and 0, which is
 * View.VISIBLE, otherwise.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.wanfenglive.R;

public class FragmentListBindingImpl extends LoadMoreBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * tv_title goes to slot 2 and recycler_view to slot 3. Slots 0 and 1, the root and the
     * container, are located by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    private long mDirtyFlags = -1L;
    public FragmentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentListBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slot 1 is the LinearLayout passed on as the container whose visibility executeBindings
        // sets.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LoadMoreRecyclerView) bindings[3]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both tag-located views have their tags cleared once mapped.
        this.container.setTag(null);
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


    /**
     * Stores the value before marking the flag, so a rebind that runs after the request sees the
     * new value. The flag update is synchronized because executeBindings reads and clears the
     * flags under the same lock.
     */
    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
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
        boolean loading = this.loading;
        // Mask 0x3 covers the loading bit and the invalidate bit. For example, after
        // setLoading(true) the flags are 0x1, 0x1 & 0x3 = 1, and the container becomes GONE; after
        // setLoading(false) it goes back to 0.
        long loadingDirty = dirtyFlags & 0x3L;
        int loadingViewContainerAndroidxDatabindingViewDataBindingSafeUnboxLoading = 0;
        if (loadingDirty != 0) {
            if (loadingDirty != 0) {
                dirtyFlags |= loading ? 0x8L : 0x4L;
            }
            // the container is hidden while loading
            if (loading) {
                loadingViewContainerAndroidxDatabindingViewDataBindingSafeUnboxLoading = View.GONE;
            }
        }
        // With neither bit set, e.g. flags 0, the container keeps its current visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setVisibility(loadingViewContainerAndroidxDatabindingViewDataBindingSafeUnboxLoading);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // A null value for the loading id throws NullPointerException when the Boolean is unboxed
        // for setLoading; any other id returns false.
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
