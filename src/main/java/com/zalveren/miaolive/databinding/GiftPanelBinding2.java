/*
 * Binds the gift-panel coordinator layout, which nests an included draw-lottery layout, onto the
 * fields of ActivityLotteryBinding. The constructor maps ten slots, passes the included binding
 * from slot 5 up with the other views, and requests a first bind. Invalidation, pending-state
 * checks, the lifecycle owner and each bind pass are all forwarded to includeBinding, so the
 * parent and its include are refreshed together. mDirtyFlags is guarded by synchronized(this) and
 * uses bit 0x1 for a change reported by the include and bit 0x2 for a full invalidation.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalveren.wanfenglive.R;

public class GiftPanelBinding2 extends ActivityLotteryBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Ten matches the slot count. setIncludes records that the include sits inside the view in
        // slot 1 and that its binding is placed in slot 5.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1, new String[]{"include_draw_lottery"}, new int[]{5}, new int[]{R.layout.include_draw_lottery});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.gift_panel, 3);
        VIEWS_WITH_IDS.put(R.id.gift_500_panel, 4);
        VIEWS_WITH_IDS.put(R.id.appBar, 6);
        VIEWS_WITH_IDS.put(R.id.tabLayout, 7);
        VIEWS_WITH_IDS.put(R.id.viewPager, 8);
        VIEWS_WITH_IDS.put(R.id.confirm_gift, 9);
    }

    private final CollapsingToolbarLayout collapsingToolbar;
    private long mDirtyFlags = -1L;


    public GiftPanelBinding2(DataBindingComponent bindingComponent, View root) {
        // The slot count of 10 covers indexes 0 to 9, which the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private GiftPanelBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Local field count 1 reserves the single observed field, which onFieldChange handles as
        // id 0.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[6]
                , (LinearLayout) bindings[2]
                , (Button) bindings[9]
                , (View) bindings[4]
                , (View) bindings[3]
                , (DrawLotteryBaseBinding) bindings[5]
                , (CoordinatorLayout) bindings[0]
                , (TabLayout) bindings[7]
                , (ViewPager) bindings[8]);
        this.linearLayout.setTag(null);
        // The collapsing toolbar in slot 1 contains the include and is held locally so its marker
        // tag can be cleared.
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Without this call, the included layout would keep stale values after a full
        // invalidation.
        includeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so callers that wait on this binding
        // also wait on the include.
        if (includeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the include observes lifecycle-aware data under the same
        // lifecycle.
        includeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Id 0 is the included binding, which is the only observed field.
                return onIncludeChanged((DrawLotteryBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onIncludeChanged(DrawLotteryBaseBinding include, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Sets bit 0x1 and returns true, so the framework schedules a rebind.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass, which is why a change in the
        // include needs a rebind here.
        executeBindingsOn(includeBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variables exist, so every id is reported as not set.
        variableSet = false;
        return variableSet;
    }
}
