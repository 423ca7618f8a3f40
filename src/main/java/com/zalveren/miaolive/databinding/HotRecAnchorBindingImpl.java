/*
 * Binds a screen with a FrameLayout root that nests five included bindings: a banner header, two
 * video bindings and two level-card bindings. A refreshing flag switches between a list container
 * and a swipe-refresh area. The setters record dirty bits and request a rebind. executeBindings
 * applies the visibility and the subtitle click listener, then runs each child binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all fan out to the same five children. A
 * change inside a child comes back through onFieldChange as that child's own bit, from 0x1 to
 * 0x10.
 */
package com.zalveren.miaolive.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.zalveren.wanfenglive.R;

@SuppressLint("RestrictedApi")
public class HotRecAnchorBindingImpl extends ActivityTabBindingBase {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags;

    static {
        // Slot 4, the inner ConstraintLayout, includes the banner into slot 10. Slot 5 includes
        // four layouts into slots 6 to 9, in the order video, level card, level card, video.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(4, new String[]{"layout_banner_in"}, new int[]{10}, new int[]{R.layout.layout_banner_in});
        sIncludes.setIncludes(5, new String[]{"hot_rec_anchor_view", "hot_anchor_list_top_item", "hot_anchor_list_top_item", "hot_rec_anchor_view"},
                new int[]{6, 7, 8, 9},
                new int[]{R.layout.hot_rec_anchor_view, R.layout.hot_anchor_list_top_item, R.layout.hot_anchor_list_top_item, R.layout.hot_rec_anchor_view});
        // Views found by id fill slots 11 to 14. Together with slots 0 to 10 they make up the 15
        // entries that mapBindings allocates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stickyLayout, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.barrier, 0xd);
        sViewsWithIds.put(R.id.anchor_recycler_view, 0xe);
    }

    public HotRecAnchorBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // 0xf is that slot count of 15, which must cover the highest slot index used, 14.
        this(component, root, mapBindings(component, root, 0xf, sIncludes, sViewsWithIds));
    }

    private HotRecAnchorBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root, @NonNull Object[] bindings) {
        // The 5 is the local field count, one for each included binding handled in onFieldChange.
        // Slots are passed in this order: 14, 13, 10, 8, 7, 1, 6, 9, 5, 11, 3, 12, 2.
        super(component, root, 5, (StickyRecyclerView) bindings[14], (Barrier) bindings[13], (ActivityBannerBinding) bindings[10], (AnchorLevelCardBinding) bindings[8], (AnchorLevelCardBinding) bindings[7], (LinearLayout) bindings[1], (HomeVideoBinding) bindings[6], (HomeVideoBinding) bindings[9], (ConstraintLayout) bindings[5], (StickyLayout) bindings[11], (SwipeRefreshLayout) bindings[3], (TextView) bindings[12], (TextView) bindings[2]);
        mDirtyFlags = -1;
        listContainer.setTag(null);
        topLayout.setTag(null);
        // Slot 0 is the FrameLayout root and slot 4 is the ConstraintLayout that hosts the banner
        // include. Both are held only as private fields here.
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        constraintLayout = (ConstraintLayout) bindings[4];
        constraintLayout.setTag(null);
        swipeLayout.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the invalidate-all bit. It is part of both the 0xa0 and 0xc0 masks, so a
            // full invalidate reapplies the visibility and the click listener. Assigning it drops
            // any pending bits, but every expression in executeBindings is still reapplied.
            mDirtyFlags = 0x80;
        }

        // Each child keeps its own dirty state, separate from this binding's bits, so each one is
        // invalidated directly.
        firstIncluded.invalidateAll();
        secondItemBinding.invalidateAll();
        firstItemBinding.invalidateAll();
        secondIncluded.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work if any included child has changes it hasn't
        // flushed yet.
        if (firstIncluded.hasPendingBindings()) {
            return true;
        }
        if (secondItemBinding.hasPendingBindings()) {
            return true;
        }
        if (firstItemBinding.hasPendingBindings()) {
            return true;
        }
        if (secondIncluded.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings({"Unchecked", "All"})
    public void setRefreshing(@Nullable Boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            // Combined with 0x80, this forms mask 0xa0, the only gate for the visibility code.
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Combined with 0x80, this forms mask 0xc0, which gates setting the subtitle click
            // listener.
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding holds its own lifecycle owner, so every child gets the same owner
        // as this binding.
        firstIncluded.setLifecycleOwner(lifecycleOwner);
        secondItemBinding.setLifecycleOwner(lifecycleOwner);
        firstItemBinding.setLifecycleOwner(lifecycleOwner);
        secondIncluded.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 4 each route to one handler per child. Each handler reacts only to fieldId 0
        // and records that child's bit: 0x1, 0x2, 0x4 for the header, 0x8, or 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeFirstIncluded((HomeVideoBinding) object, fieldId);
            case 1:
                return onChangeSecondItemBinding((HomeVideoBinding) object, fieldId);
            case 2:
                return onChangeHeaderBinding((ActivityBannerBinding) object, fieldId);
            case 3:
                return onChangeFirstItemBinding((AnchorLevelCardBinding) object, fieldId);
            case 4:
                return onChangeSecondIncluded((AnchorLevelCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstIncluded(HomeVideoBinding homeVideoBinding, int fieldId) {
        // Any fieldId other than 0 returns false, which signals that no rebind is needed. The bits
        // set here are outside the 0xa0 and 0xc0 masks, so a child change alone leads only to the
        // child executions at the end of executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondItemBinding(HomeVideoBinding homeVideoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderBinding(ActivityBannerBinding activityBannerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstItemBinding(AnchorLevelCardBinding anchorLevelCardBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondIncluded(AnchorLevelCardBinding anchorLevelCardBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int refreshingViewListContainer = 0;
        // Both variables are read once, outside the lock, and used for the whole pass.
        Boolean refreshing = this.refreshing;
        int refreshingViewSwipeLayout = 0;
        View.OnClickListener clickListener = this.clickListener;

        if ((dirtyFlags & 0xa0) != 0) {
            // Runs on a refreshing change (0x20) or a full invalidate (0x80). safeUnbox maps null
            // to false.
            boolean isRefreshing = ViewDataBinding.safeUnbox(refreshing);
            if (isRefreshing) {
                {
                    dirtyFlags |= 0x200;
                    dirtyFlags |= 0x800;
                }
            } else {
                {
                    dirtyFlags |= 0x100;
                    dirtyFlags |= 0x400;
                }
            }
            // The two visibilities always oppose each other. When refreshing is true, the list
            // container gets 8 (GONE) and the swipe layout gets 0 (VISIBLE). When it is false, the
            // values swap. Bits 0x100 to 0x800 only note the branch inside this pass.
            refreshingViewListContainer = ((isRefreshing) ? (8) : 0);
            refreshingViewSwipeLayout = ((isRefreshing) ? 0 : (8));
        }
        if ((dirtyFlags & 0xa0) != 0) {
            this.listContainer.setVisibility(refreshingViewListContainer);
            this.swipeLayout.setVisibility(refreshingViewSwipeLayout);
        }
        if ((dirtyFlags & 0xc0) != 0) {
            // A null listener from setClickListener(null) is passed straight through, which
            // removes the subtitle's click handler.
            this.subtitleView.setOnClickListener(clickListener);
        }
        // Children are flushed after this binding's own views, on every pass, whatever the dirty
        // bits are.
        executeBindingsOn(this.firstIncluded);
        executeBindingsOn(this.secondItemBinding);
        executeBindingsOn(this.firstItemBinding);
        executeBindingsOn(this.secondIncluded);
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // BR.loading is routed to setRefreshing, so the loading variable drives the refreshing
        // visibility. Any other id returns false.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.loading == variableId) {
            setRefreshing((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
