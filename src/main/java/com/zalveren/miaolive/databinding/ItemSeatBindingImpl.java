/*
 * Maps the seat item's inflated tree into four slots and passes the PhotoView, GradeLevelView and
 * TextView to the superclass, which also fills their alias fields. The root ConstraintLayout is
 * kept by this class. No variables are bound, so each rebind only clears bit 0x1 set by
 * invalidateAll.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;

public class ItemSeatBindingImpl extends ItemSeatBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * iv_seat, user_grade_level and user_name take slots 1, 2 and 3, which match the superclass
     * parameter order directly. Slot 0 is the root, located by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_seat, 1);
        sViewsWithIds.put(R.id.user_grade_level, 2);
        sViewsWithIds.put(R.id.user_name, 3);
    }

    private long mDirtyFlags = -1L;
    public ItemSeatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSeatBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Slots 1 to 3 pass through in order, so no reordering is needed.
        super(bindingComponent, root, 0
                , (PhotoView) bindings[1]
                , (GradeLevelView) bindings[2]
                , (TextView) bindings[3]
        );
        // If the root were another type than ConstraintLayout, this cast would throw
        // ClassCastException.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
     * Reads and zeroes the flags under the same lock invalidateAll uses; nothing else happens.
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
        // Every id is rejected with false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
