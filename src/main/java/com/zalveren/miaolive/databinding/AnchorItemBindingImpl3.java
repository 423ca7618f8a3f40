/*
 * Locates the anchor card's views in an inflated tree and keeps the bookkeeping that decides when
 * they must be rebound. The constructor maps the tree into a sixteen-slot array, hands the slots
 * to the base class and schedules a first bind. Dirty bits in mDirtyFlags record whether a full
 * refresh or a change in the included card is pending. Each executeBindings pass clears those bits
 * and then runs the included card's own pending bindings, whatever bits were set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class AnchorItemBindingImpl3 extends AnchorItemBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 holds the root, 1 the included card, and 2 to 15 the views listed by id
        // below. This count must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include sits inside the view at slot 0, and its binding is stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"hot_anchor_list_item"},
            new int[] {1},
            new int[] {R.layout.hot_anchor_list_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.cl_new, 3);
        sViewsWithIds.put(R.id.sd_anchor_cover, 4);
        sViewsWithIds.put(R.id.tv_family, 5);
        sViewsWithIds.put(R.id.iv_isnew, 6);
        sViewsWithIds.put(R.id.iv_red_packet_icon, 7);
        sViewsWithIds.put(R.id.iv_game_icon, 8);
        sViewsWithIds.put(R.id.alv_anchor_level, 9);
        sViewsWithIds.put(R.id.tv_area, 10);
        sViewsWithIds.put(R.id.tv_distance, 11);
        sViewsWithIds.put(R.id.tv_view_num, 12);
        sViewsWithIds.put(R.id.tv_nickname, 13);
        sViewsWithIds.put(R.id.ll_overseas, 14);
        sViewsWithIds.put(R.id.iv_overseas, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public AnchorItemBindingImpl3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AnchorItemBindingImpl3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included card, as field 0. That is the index
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.zalveren.miaolive.ui.view.AnchorLevelView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.zalveren.miaolive.databinding.AnchorCardBinding2) bindings[1]
            , (com.zalveren.miaolive.ui.view.PhotoView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.zalveren.miaolive.ui.view.PhotoView) bindings[15]
            , (com.zalveren.miaolive.ui.view.PhotoView) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.zalveren.miaolive.ui.view.PhotoView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was used to locate the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. It is kept separate from bit 0x1, which only a
                // change in the included card sets.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, because its pending bindings are what executeBindings
        // runs.
        hotAnchorItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as pending here, even when this binding's own
        // bits are all clear.
        if (hotAnchorItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included card gets the same lifecycle owner as this binding.
        hotAnchorItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAnchorInfoChanged((com.zalveren.miaolive.databinding.AnchorCardBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onAnchorInfoChanged(AnchorCardBinding2 AnchorInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 from the included card marks this binding dirty. Any
                        // other id returns false and requests no rebind.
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
        synchronized(this) {
            // Bits are read and cleared under the lock, so a change that arrives during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(hotAnchorItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hotAnchorItem
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared for this layout, so every id is reported as unknown.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
