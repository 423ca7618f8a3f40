/*
 * Binds the home fragment layout, which nests two included bindings, includedPanel and
 * includedBar, alongside an app bar and a frame. Its own dirty flags track the click listener and
 * invalidate-all. Changes inside the nested bindings arrive through onFieldChange and set their
 * own bits. Invalidating, checking for pending work, setting the lifecycle owner and executing
 * bindings are each forwarded to both nested bindings, so the whole tree stays in step. The only
 * value pushed down is clickListener, which goes to includedPanel.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout;
import com.zalveren.wanfenglive.R;

public class HomeFragmentBinding extends IncludedPanelBindingBase {

    /**
     * Records, for each parent slot, which layouts are included there and which slots their
     * bindings fill. mapBindings reads this table to create the nested bindings.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ExpandCoordinatorLayout coordinatorLayout;
    /**
     * Bits 1 and 2 are changes in the two nested bindings, bit 4 is the click listener and bit 8
     * is invalidate-all.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the app bar at 1, the two included bindings at 2 and 3, and
        // the frame at 4, mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2, (AppBarLayout) bindings[1], (FrameLayout) bindings[4], (BannerOutBinding) bindings[2], (BannerActivityBinding) bindings[3]);
        this.appBar.setTag(null);
        this.coordinatorLayout = (ExpandCoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // The nested bindings are invalidated too; otherwise they would keep their old state while
        // this binding is fully rebound.
        this.includedPanel.invalidateAll();
        this.includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked under this object's lock, while the nested bindings are asked
        // outside it, since each one guards its own flags.
        if (this.includedPanel.hasPendingBindings()) {
            return true;
        }
        if (this.includedBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layouts follow the same lifecycle owner as this binding.
        this.includedPanel.setLifecycleOwner(lifecycleOwner);
        this.includedBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 and 1 stand for the two nested bindings, and any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeBannerOut((BannerOutBinding) object, fieldId);
            case 1:
                return onChangeGrapeToolbar((BannerActivityBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBannerOut(BannerOutBinding BannerOut, int fieldId) {
        // Only field id 0, meaning the nested object as a whole changed, marks this binding dirty.
        // Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGrapeToolbar(BannerActivityBinding GrapeToolbar, int fieldId) {
        // Same rule as onChangeBannerOut, but it sets bit 2 for the second nested binding.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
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
        OnClickListener clickListener = this.clickListener;
        // Mask 12 is listener bit 4 plus invalidate-all bit 8. After setClickListener the flags
        // are 4, so the listener is sent to includedPanel. After only a nested change, bit 1, it
        // is not sent again.
        if ((dirtyFlags & 12) != 0) {
            this.includedPanel.setClickListener(clickListener);
        }
        // Nested bindings run after this binding's values are pushed, so includedPanel sees a new
        // listener in the same pass.
        executeBindingsOn(this.includedPanel);
        executeBindingsOn(this.includedBar);
    }

    static {
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_banner_out"}, new int[]{3}, new int[]{R.layout.layout_banner_out});
        sIncludes.setIncludes(1, new String[]{"grape_home_toolbar_layout"}, new int[]{2}, new int[]{R.layout.grape_home_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 4);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
