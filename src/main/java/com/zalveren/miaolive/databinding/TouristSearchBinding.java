/*
 * Concrete binding for the search layout that maps four view slots, passes three of them to the
 * base and binds no data. A binding pass therefore does nothing beyond clearing the pending bit.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class TouristSearchBinding extends SearchBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // All three base views are found by resource id in slots 1 to 3, so the root at slot 0 is
        // the only view whose mapping tag is cleared.
        VIEWS_WITH_IDS.put(R.id.et_search, 1);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 2);
        VIEWS_WITH_IDS.put(R.id.tv_tourist, 3);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public TouristSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private TouristSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true only between invalidateAll and the next binding pass, since no setter
            // raises bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only takes and clears the flags under the lock, after
        // which hasPendingBindings reports false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The binding has no variables, so every id and value is reported as unhandled.
        variableSet = false;
        return variableSet;
    }
}
