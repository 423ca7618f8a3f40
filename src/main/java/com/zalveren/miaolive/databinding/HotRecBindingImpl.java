/*
 * Implements HotRecBinding. It maps a 16-slot layout with five included layouts, switches the
 * visibility of tabLayout and refreshLayout from emptyState, and sets the click listener on
 * moreText. One long of dirty bits records what changed: bits 1 to 16 for the five nested
 * bindings, 32 for emptyState, 64 for clickListener and 128 for invalidate-all. Setters and
 * nested-change handlers only set bits and request a rebind. executeBindings takes and clears the
 * bits under the lock, applies the changes, then executes every nested binding.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.zalveren.wanfenglive.R;

public class HotRecBindingImpl extends HotRecBinding {

    /**
     * Includes are keyed by parent slot: slot 4 holds the banner, and slot 5 holds the four card
     * and video layouts.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Kept only to clear its binding tag; the parent class has no field for it.
     */
    private final ConstraintLayout cardContainer;
    private final FrameLayout frameLayout;
    private long mDirtyFlags = -1L;

    public HotRecBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 is the root frame, 1 to 5 are views found by tags, 6 to 10 are included
        // layouts, and 11 to 15 are views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private HotRecBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, one per nested binding, matching the five
        // cases in onFieldChange.
        super(bindingComponent, root, 5, (StickyRecyclerView) bindings[15], (Barrier) bindings[13], (ActivityBannerBinding) bindings[10], (AnchorLevelCardBinding) bindings[8], (AnchorLevelCardBinding) bindings[7], (LinearLayout) bindings[1], (HomeVideoBinding) bindings[6], (HomeVideoBinding) bindings[9], (ConstraintLayout) bindings[5], (StickyLayout) bindings[11], (SwipeRefreshLayout) bindings[3], (RecyclerView) bindings[14], (TextView) bindings[12], (TextView) bindings[2]);
        this.tabLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.cardContainer = (ConstraintLayout) bindings[4];
        this.cardContainer.setTag(null);
        this.refreshLayout.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 128. Both the visibility mask and the listener mask contain
            // 128, so the next pass reapplies every view.
            this.mDirtyFlags = 128L;
        }
        // Each nested binding is invalidated as well; otherwise a full rebind would leave them
        // showing old state.
        this.recAnchorViewA.invalidateAll();
        this.anchorListTopItemB.invalidateAll();
        this.anchorListTopItemA.invalidateAll();
        this.recAnchorViewB.invalidateAll();
        this.bannerIn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Nested bindings are asked outside this object's lock, since each one guards its own
        // flags.
        if (this.recAnchorViewA.hasPendingBindings()) {
            return true;
        }
        if (this.anchorListTopItemB.hasPendingBindings()) {
            return true;
        }
        if (this.anchorListTopItemA.hasPendingBindings()) {
            return true;
        }
        if (this.recAnchorViewB.hasPendingBindings()) {
            return true;
        }
        if (this.bannerIn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setEmptyState(Boolean emptyState) {
        this.emptyState = emptyState;
        synchronized (this) {
            // Bit 32; executeBindings tests it with mask 160, together with invalidate-all.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 64; tested with mask 192, together with invalidate-all.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so all five included layouts follow the same lifecycle owner as this binding.
        this.recAnchorViewA.setLifecycleOwner(lifecycleOwner);
        this.anchorListTopItemB.setLifecycleOwner(lifecycleOwner);
        this.anchorListTopItemA.setLifecycleOwner(lifecycleOwner);
        this.recAnchorViewB.setLifecycleOwner(lifecycleOwner);
        this.bannerIn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id stands for one nested binding, and each handler below sets that
        // binding's own bit, from 1 for id 0 up to 16 for id 4.
        switch (localFieldId) {
            case 0:
                return onChangeRecAnchorA((HomeVideoBinding) object, fieldId);
            case 1:
                return onChangeRecAnchorB((HomeVideoBinding) object, fieldId);
            case 2:
                return onChangeBannerIn((ActivityBannerBinding) object, fieldId);
            case 3:
                return onChangeTopItemA((AnchorLevelCardBinding) object, fieldId);
            case 4:
                return onChangeTopItemB((AnchorLevelCardBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRecAnchorA(HomeVideoBinding RecAnchorA, int fieldId) {
        // Only field id 0, meaning the nested binding as a whole changed, sets the bit. Returning
        // true requests a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecAnchorB(HomeVideoBinding RecAnchorB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBannerIn(ActivityBannerBinding BannerIn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopItemA(AnchorLevelCardBinding TopItemA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopItemB(AnchorLevelCardBinding TopItemB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int tabLayoutVISIBLE;
        int refreshLayoutGONE;
        Boolean emptyState = this.emptyState;
        // Mask 160 is emptyState bit 32 plus invalidate-all bit 128.
        long dirtyFlags_2 = dirtyFlags & 160;
        if (dirtyFlags_2 != 0) {
            // safeUnbox turns a null emptyState into false, so an unset value behaves like false.
            boolean emptyStateGet = safeUnbox(emptyState);
            if (dirtyFlags_2 != 0) {
                if (emptyStateGet) {
                    // Bits 256 to 2048 record which branch of the emptyState condition this pass
                    // took.
                    dirtyFlags |= 2048;
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 1024;
                    dirtyFlags |= 256;
                }
            }
            // Example: emptyState true gives 8 (View.GONE) for tabLayout and 0 (View.VISIBLE) for
            // refreshLayout; false or null gives the reverse.
            tabLayoutVISIBLE = emptyStateGet ? 8 : 0;
            refreshLayoutGONE = emptyStateGet ? 0 : 8;
        } else {
            // These defaults are never applied, because the setVisibility calls below run only
            // under the same mask.
            tabLayoutVISIBLE = 0;
            refreshLayoutGONE = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // Mask 192 is listener bit 64 plus invalidate-all bit 128. After setEmptyState alone, the
        // flags are 32, so moreText keeps its listener.
        long dirtyFlags_3 = dirtyFlags & 192;
        if ((dirtyFlags & 160) != 0) {
            this.tabLayout.setVisibility(tabLayoutVISIBLE);
            this.refreshLayout.setVisibility(refreshLayoutGONE);
        }
        if (dirtyFlags_3 != 0) {
            this.moreText.setOnClickListener(clickListener);
        }
        // Nested bindings execute after this binding's own views, in the same order used for
        // invalidation.
        executeBindingsOn(this.recAnchorViewA);
        executeBindingsOn(this.anchorListTopItemB);
        executeBindingsOn(this.anchorListTopItemA);
        executeBindingsOn(this.recAnchorViewB);
        executeBindingsOn(this.bannerIn);
    }

    static {
        // Arguments: the parent slot holding the includes, the include tags, the slots their
        // bindings fill, and their layouts. Slot 5 includes four layouts at slots 6 to 9, with the
        // two video views at 6 and 9.
        sIncludes.setIncludes(4, new String[]{"layout_banner_in"}, new int[]{10}, new int[]{R.layout.layout_banner_in});
        sIncludes.setIncludes(5, new String[]{"hot_rec_anchor_view", "hot_anchor_list_top_item", "hot_anchor_list_top_item",
                "hot_rec_anchor_view"}, new int[]{6, 7, 8, 9},
                new int[]{R.layout.hot_rec_anchor_view, R.layout.hot_anchor_list_top_item,
                R.layout.hot_anchor_list_top_item, R.layout.hot_rec_anchor_view});
        sViewsWithIds.put(R.id.stickyLayout, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.barrier, 13);
        sViewsWithIds.put(R.id.tab_recycler_view, 14);
        sViewsWithIds.put(R.id.anchor_recycler_view, 15);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.loading == variableId) {
            setEmptyState((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
