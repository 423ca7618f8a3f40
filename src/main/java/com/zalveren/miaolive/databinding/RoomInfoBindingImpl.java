/*
 * Wires one click listener onto six views of the room-information layout through the data-binding
 * dirty-flag cycle. The public constructor asks mapBindings for 13 views from the root, and the
 * ids in sViewsWithIds take slots 7–12, then hands them to RoomInfoBinding in its parameter order.
 * Setting the listener or invalidating sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags and, if either bit was set, applies the current
 * listener to the button and all five layouts.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class RoomInfoBindingImpl extends RoomInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slots not listed here,
     * 0–6, hold the root and the views that carry binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_room_name, 7);
        sViewsWithIds.put(R.id.iv_room_logo, 8);
        sViewsWithIds.put(R.id.tv_notice_title, 9);
        sViewsWithIds.put(R.id.tv_room_notice, 10);
        sViewsWithIds.put(R.id.tv_room_time, 11);
        sViewsWithIds.put(R.id.group_owner, 12);
    }
    // views
    private final LinearLayout rootLayout;

    public RoomInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RoomInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (com.zalveren.miaolive.ui.view.PhotoView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing the tags that mapBindings used to find these views leaves their tag slots free
        // for other code.
        this.actionButton.setTag(null);
        this.nameLayout.setTag(null);
        this.noticeLayout.setTag(null);
        this.timeLayout.setTag(null);
        this.ownerLayout.setTag(null);
        this.logoLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind, so the first binding pass applies the listener even
        // while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any earlier flags, which does no harm because
                // 0x2 alone already makes executeBindings rebind every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and clear it,
            // so a change made during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // 0x3 covers bit 0x1 from setClickListener and bit 0x2 from invalidateAll. For example,
        // after setClickListener alone the flags are 0x1, 0x1 & 0x3 is nonzero, and all six views
        // receive the new listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
            this.nameLayout.setOnClickListener(clickListener);
            this.noticeLayout.setOnClickListener(clickListener);
            this.timeLayout.setOnClickListener(clickListener);
            this.ownerLayout.setOnClickListener(clickListener);
            this.logoLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false, which tells the caller that the variable
        // does not belong to this layout.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
