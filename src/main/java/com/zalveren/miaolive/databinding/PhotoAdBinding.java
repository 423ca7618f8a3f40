/*
 * Concrete binding for the ad card layout. It maps the CardView root and four id-mapped views and
 * binds no variables, so executeBindings only clears the dirty flag and setVariable always returns
 * false.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class PhotoAdBinding extends PhotoAdBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 are found by id; slot 0, the CardView root, is found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_logo, 1);
        sViewsWithIds.put(R.id.ad_num, 2);
        sViewsWithIds.put(R.id.ad_title, 3);
        sViewsWithIds.put(R.id.ad_content, 4);
    }

    /**
     * Held only to clear its tag; the base class does not expose it.
     */
    private final androidx.cardview.widget.CardView cardView;

    private long mDirtyFlags = -1L;

    public PhotoAdBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PhotoAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the content text, 1 the logo, 2 the number text and 3 the title, matching the
        // base parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (com.zalveren.miaolive.ui.view.PhotoView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists; it stays set until a binding pass clears it.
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
