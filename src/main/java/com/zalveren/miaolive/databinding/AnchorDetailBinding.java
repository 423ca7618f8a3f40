/*
 * Binds the anchor detail layout. mapBindings fills an 11-slot array from tagged views, id lookups
 * and the included header layout, and the constructor hands those slots to the base class. A long
 * of dirty bits drives rebinding: bit 1 when the header reports a change, bit 2 when the click
 * listener is set, and bit 4 on full invalidation. executeBindings takes and clears these bits.
 * When bit 2 or 4 was set, it applies the listener to three image views and the header, then runs
 * the header's pending bindings.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.view.StickyLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalveren.wanfenglive.R;

public class AnchorDetailBinding extends AnchorDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout contentFrame;
    /**
     * Starts as -1 with every bit set, but the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The header layout is included inside the view in slot 1, and its binding lands in slot
        // 5.
        sIncludes.setIncludes(1, new String[]{"anchor_detail_head_layout"}, new int[]{5}, new int[]{R.layout.anchor_detail_head_layout});
        // Views found by id, with the slot each fills; slots 0 to 4 and the header's slot 5 are
        // not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeLayout, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.cs_toolbar, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
    }

    public AnchorDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AnchorDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared; onFieldChange treats local field 0 as the header binding.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[9]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (AnchorItemBinding) bindings[5]
                , (ImageView) bindings[2]
                , (StickyLayout) bindings[1]
                , (SwipeRefreshLayout) bindings[6]
                , (SlidingTabLayout) bindings[7]
                , (TextView) bindings[10]
                                , (ViewPager) bindings[8]
                );
        // Clears the binding tags on the views mapBindings located by tag, now that direct
        // references are held.
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.imageCenter.setTag(null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.stickyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4 and replaces any pending bits; bit 4 alone is enough for
            // executeBindings to apply the listener.
            this.mDirtyFlags = 4;
        }
        // The header is invalidated as well, since its bindings are not covered by this binding's
        // flags.
        this.headBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are clear.
        if (this.headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeadChanged((AnchorItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onHeadChanged(AnchorItemBinding Object, int fieldId) {
        // Field id 0 means every property of the header changed. Other ids return false and cause
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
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
        View.OnClickListener clickListener = this.clickListener;
        // Mask 6 tests bits 2 and 4. After construction the flags are 4, and 4 & 6 = 4, so the
        // listener is applied. A header-only change leaves 1, and 1 & 6 = 0, so the views keep
        // their listeners.
        if ((dirtyFlags & 6) != 0) {
            this.imageLeft.setOnClickListener(clickListener);
            this.imageRight.setOnClickListener(clickListener);
            this.headBinding.setClickListener(clickListener);
            this.imageCenter.setOnClickListener(clickListener);
        }
        // Runs whatever the bits held, so the header's pending bindings execute within this pass.
        executeBindingsOn(headBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the click listener variable is accepted, and it goes through setClickListener; any
        // other id returns false and changes nothing.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
