/*
 * Binds a room management card. It maps ten slots from the inflated tree, hands them to the base
 * class, and on a full refresh attaches a click listener to the avatar. That listener is built
 * with this binding as its callback target. onItemClick forwards the clicked view to whatever
 * listener was last set through the variable API, or does nothing when none is set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class RoomManageBindingImpl extends RoomCardBinding2 implements com.zalveren.miaolive.events.PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_room_name, 2);
        sViewsWithIds.put(R.id.tv_room_id, 3);
        sViewsWithIds.put(R.id.tv_room_content, 4);
        sViewsWithIds.put(R.id.tv_room_content2, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.tv_manager, 7);
        sViewsWithIds.put(R.id.rv_list, 8);
        sViewsWithIds.put(R.id.tv_room_follow, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickCallback;

    public RoomManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the avatar at 1 (found by tag rather than id), and the eight
        // ids below at 2 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RoomManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.zalveren.miaolive.ui.view.CircleImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The avatar was located by its tag, so the tag is cleared now that the field holds it.
        this.avatarView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built once, with this binding and the value 1, before invalidateAll, so it exists when
        // the first executeBindings pass attaches it.
        clickCallback = new com.zalveren.miaolive.events.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets 0x2, the bit executeBindings tests before attaching the
                // avatar listener.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener l = this.listener;
        // The avatar listener is attached only when bit 0x2 is set, so passes without that bit
        // leave it as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.avatarView.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        android.view.View.OnClickListener l = this.listener;
        // this.listener is read once into a local, so a concurrent setListener cannot make it null
        // between the check and the call.
        boolean l_Nonnull = (l != null);
        if (l_Nonnull) {

            // The position argument is not passed on; the listener receives only the clicked view.
            l.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the listener variable is accepted and returns true; any other id returns false.
        if (com.zalveren.miaolive.BR.listener == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
