/*
 * Connects the anchor list item layout to AnchorItemBinding2. It maps the root view's hierarchy
 * into a 12-slot array and passes those slots to the parent constructor. The layout has no
 * variables and no observed fields, so the dirty-flag cycle only records that a first binding is
 * pending and then clears it. executeBindings changes no view, and setVariable refuses every
 * variable id.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zalveren.miaolive.ui.view.AnchorLevelView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;

public class AnchorItemBindingImpl2 extends AnchorItemBinding2 {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which is found
     * through its binding tag instead of an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to bit 2.
     */
    private long mDirtyFlags = -1L;

    public AnchorItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // The count 12 is the root at slot 0 plus the eleven ids that the static block registers
        // at slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AnchorItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the static id table. For example, slot 10 is alv_anchor_level
        // and becomes levelView, and slot 11 is tv_nickname and becomes nicknameText.
        super(bindingComponent, root, 0, (AnchorLevelView) bindings[10], (CardView) bindings[1], (PhotoView) bindings[6], (ImageView) bindings[4], (PhotoView) bindings[5], (PhotoView) bindings[2], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag the root carried, so that tag is not later read as app data.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means everything is dirty; hasPendingBindings reports true until
            // executeBindings zeroes the flags.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and zeroed under the same lock that invalidateAll uses. A concurrent
            // invalidation is therefore either seen by this pass or left for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.sd_anchor_cover, 2);
        sViewsWithIds.put(R.id.tv_family, 3);
        sViewsWithIds.put(R.id.iv_isnew, 4);
        sViewsWithIds.put(R.id.iv_red_packet_icon, 5);
        sViewsWithIds.put(R.id.iv_game_icon, 6);
        sViewsWithIds.put(R.id.tv_area, 7);
        sViewsWithIds.put(R.id.tv_distance, 8);
        sViewsWithIds.put(R.id.tv_view_num, 9);
        sViewsWithIds.put(R.id.alv_anchor_level, 10);
        sViewsWithIds.put(R.id.tv_nickname, 11);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variable belongs to this layout, so every id reports false and the passed value is
        // ignored.
        variableSet = false;
        return variableSet;
    }
}
