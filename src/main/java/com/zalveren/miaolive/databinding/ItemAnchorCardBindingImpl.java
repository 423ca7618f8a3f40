/*
 * Creates the anchor card binding by mapping five slots from the inflated tree, with the CardView
 * root in slot 0, and forwarding them to the superclass. No variables exist, so setVariable
 * refuses every id and the rebind cycle only clears the dirty bit that invalidateAll sets.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;

public class ItemAnchorCardBindingImpl extends ItemAnchorCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * sd_anchor_cover maps to slot 1, tv_voice to 2, tv_view_num to 3 and tv_name to 4. The
     * constructor reverses the last three into the superclass order tvName, tvViewNum, tvVoice.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sd_anchor_cover, 1);
        sViewsWithIds.put(R.id.tv_voice, 2);
        sViewsWithIds.put(R.id.tv_view_num, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    private long mDirtyFlags = -1L;
    public ItemAnchorCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAnchorCardBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Slot 0 is the root and is passed on as cardRoot.
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (PhotoView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // The root's tag is cleared once mapping has used it.
        this.cardRoot.setTag(null);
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
     * Only swaps the flags to zero under the lock; no view is updated.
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
        // Always false, since no variables are exposed through this class.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
