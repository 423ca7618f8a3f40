/*
 * Finds the anchor card views and wires them into AnchorCardBinding. The public constructor calls
 * mapBindings to collect the root and nine id-mapped views into a ten-slot array, and the private
 * constructor casts each slot into its matching field. invalidateAll then marks the binding dirty
 * and requests a rebind. With no variables bound, executeBindings only clears mDirtyFlags and
 * setVariable rejects every id. mDirtyFlags is the one state these methods share, and each method
 * touches it under the object's lock.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class AnchorCardBindingImpl extends AnchorCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the bindings array. For example,
     * R.id.sd_anchor_cover goes to slot 1, which the private constructor casts to the anchorCover
     * PhotoView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sd_anchor_cover, 1);
        sViewsWithIds.put(R.id.tv_family, 2);
        sViewsWithIds.put(R.id.iv_game_icon, 3);
        sViewsWithIds.put(R.id.alv_anchor_level, 4);
        sViewsWithIds.put(R.id.tv_area, 5);
        sViewsWithIds.put(R.id.tv_view_num, 6);
        sViewsWithIds.put(R.id.tv_nickname, 7);
        sViewsWithIds.put(R.id.ll_overseas, 8);
        sViewsWithIds.put(R.id.iv_overseas, 9);
    }

    public AnchorCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the array size: slot 0 for the root card plus the nine id-mapped slots 1 to 9.
        // Mapping a new view id means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AnchorCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalveren.miaolive.ui.view.AnchorLevelView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.zalveren.miaolive.ui.view.PhotoView) bindings[3]
            , (com.zalveren.miaolive.ui.view.PhotoView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.zalveren.miaolive.ui.view.PhotoView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root CardView, passed in as cardView; its tag is cleared once mapping has
        // read it.
        this.cardView.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 before any binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding uses; once set, hasPendingBindings reports true
                // until executeBindings resets the flags to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // This layout declares no variable, so every id is refused with false.
        variableSet = false;
        return variableSet;
    }
}
