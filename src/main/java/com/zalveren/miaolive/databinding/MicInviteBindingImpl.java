/*
 * Finds the three TextViews of the invite layout and keeps the usual dirty-flag bookkeeping,
 * though it binds no variables or expressions. invalidateAll sets bit 0x1 and requests a rebind.
 * executeBindings only takes and clears the flags, so hasPendingBindings turns false after one
 * pass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.wanfenglive.R;

public class MicInviteBindingImpl extends MicInviteBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mic_invite_title, 1);
        sViewsWithIds.put(R.id.mic_invite_noshow, 2);
        sViewsWithIds.put(R.id.mic_invite_show, 3);
    }

    private final android.widget.RelativeLayout mRootLayout;
    private long mDirtyFlags = -1;

    public MicInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, and the title, the no-show text and the show text, found by
        // id, at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, MicInviteBindingImpl.sIncludes, MicInviteBindingImpl.sViewsWithIds));
    }

    private MicInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in the order no-show, show, title, so slots 2, 3 and 1 are
        // passed in that order.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The layout declares no variables, so every variable id is rejected.
        variableSet = false;
        return variableSet;
    }
}
