/*
 * Implements BannerOutBinding for the banner layout. It maps the layout into six slots, then
 * applies clickListener to clickableFrame and ivIcon whenever the listener or the whole binding is
 * dirty. setClickListener only records a dirty bit and requests a rebind. The views change later
 * in executeBindings, which reads and clears the flags under the object lock. No observed fields
 * exist, so onFieldChange always reports no change.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zalveren.wanfenglive.R;

public class BannerOutBindingImpl extends BannerOutBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the click listener and bit 2 is invalidate-all. executeBindings tests both at once
     * with mask 3.
     */
    private long mDirtyFlags = -1L;

    public BannerOutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, ivIcon at 1 and clickableFrame at 2 found by binding tags, and
        // the three id-mapped views at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BannerOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[5], (RelativeLayout) bindings[0], (FrameLayout) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
        // These three views were located by binding tags, and clearing the tags after mapping
        // leaves them free for other uses.
        this.rootLayout.setTag(null);
        this.clickableFrame.setTag(null);
        this.ivIcon.setTag(null);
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
            // Replaces the flags rather than ORing into them, because "everything dirty" already
            // covers a pending listener change.
            this.mDirtyFlags = 2;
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
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // Mask 3 covers both bits. After setClickListener(l), the flags are 1, and 1 & 3 is
        // nonzero, so both views get l. A null listener takes the same path and replaces any
        // earlier one.
        if ((dirtyFlags & 3) != 0) {
            this.clickableFrame.setOnClickListener(clickListener);
            this.ivIcon.setOnClickListener(clickListener);
        }
    }

    static {
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_message, 4);
        sViewsWithIds.put(R.id.iv_red_dot, 5);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the clickListener id is accepted. A value of another type makes the cast throw
        // ClassCastException, and any other id returns false with no side effect.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
