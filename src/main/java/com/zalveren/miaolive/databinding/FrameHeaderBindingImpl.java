/*
 * Concrete header binding. The constructor finds the views and both included bindings by slot,
 * then invalidateAll marks everything dirty and asks for a rebind. The two setters store their
 * value, set one dirty bit and request a rebind. executeBindings then takes and clears the bits
 * under the lock and pushes only what changed: the listener goes to the header binding and the
 * visibility to the root layout, and then both included bindings are run. Changes reported by the
 * included bindings set their own bits through onFieldChange.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout;
import com.zalveren.wanfenglive.R;

public class FrameHeaderBindingImpl extends FrameHeaderBinding {

    /**
     * Five binding slots; the entries below name the layout included at a given slot.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ExpandCoordinatorLayout expandLayout;

    static {
        // The root view in slot 0 includes the banner layout, whose binding is stored in slot 3.
        // The app bar in slot 1 includes the toolbar layout, whose binding is stored in slot 2.
        sIncludes.setIncludes(
                0, new String[]{"layout_banner_out"}, new int[]{3}, new int[]{R.layout.layout_banner_out});
        sIncludes.setIncludes(
                1, new String[]{"waist_home_toolbar_layout"}, new int[]{2}, new int[]{R.layout.waist_home_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        // The frame view is found by id and stored in slot 4, the one slot not filled through a
        // tag or an include.
        sViewsWithIds.put(R.id.frame, 4);
    }

    public FrameHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array from tags, includes and ids, and the private
        // constructor casts it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FrameHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two included bindings; onFieldChange receives them
        // as id 0 (header) and id 1 (footer).
        super(bindingComponent, root, 2, (AppBarLayout) bindings[1], (FrameLayout) bindings[4], (ActionBarBinding) bindings[2], (BannerActivityBinding) bindings[3]);
        // Clears the tag that mapBindings used to find the view.
        this.appBarLayout.setTag( null);
        this.expandLayout = (ExpandCoordinatorLayout) bindings[0];
        this.expandLayout.setTag( null);
        setRootTag(root);
        // Replaces the initial -1 with the single full-refresh bit, so the first pass binds every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in both masks used by executeBindings (24 and 20), so after this both the
            // visibility branch and the listener branch run.
            this.mDirtyFlags = 16;
        }
        // The included bindings are invalidated too, so their own values are rebound in the same
        // pass.
        this.headerBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own dirty bits first, then either included binding; pending
            // work anywhere counts as pending here.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 4 is tested only by mask 20 (20 & 4 = 4, 24 & 4 = 0), so only the header
            // listener branch runs.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setVisibility(Integer visibility) {
        this.visibility = visibility;
        synchronized (this) {
            // Bit 8 is tested only by mask 24 (24 & 8 = 8, 20 & 8 = 0), so only the visibility
            // branch runs.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both included bindings.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change needs a rebind; any other local
        // field id returns false and is ignored.
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((ActionBarBinding) object, fieldId);
            case 1:
                return onFooterChanged((BannerActivityBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onHeaderChanged(ActionBarBinding Header, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bits 1 and 2 set by these handlers match neither mask in executeBindings, so
                    // they only keep hasPendingBindings true until the next pass clears them.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onFooterChanged(BannerActivityBinding Footer, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits under the lock. A setter that runs during the pass then
            // sets a fresh bit and schedules another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int visibilityGetValue = 0;
        View.OnClickListener clickListener = this.clickListener;
        Integer visibility = this.visibility;
        // safeUnbox turns a null visibility into 0. After invalidateAll, flags 16 match both 24
        // and 20; after only setVisibility, flags 8 match 24 but not 20.
        if ((dirtyFlags & 24) != 0) {
            visibilityGetValue = ViewDataBinding.safeUnbox(visibility);
        }
        if ((dirtyFlags & 20) != 0) {
            this.headerBinding.setClickListener(clickListener);
        }
        if ((dirtyFlags & 24) != 0) {
            // hand the unboxed visibility to the library's binding adapter
            com.zalveren.miaolive.databinding.VisibilityBindingAdapter.setVisibility(this.expandLayout, visibilityGetValue);
        }
        // The included bindings run their pending work after this binding's own values are set.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.footerBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Routes a variable set by id to its typed setter; any other id returns false, so the
        // caller knows it was not handled.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.visibility == variableId) {
            setVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
