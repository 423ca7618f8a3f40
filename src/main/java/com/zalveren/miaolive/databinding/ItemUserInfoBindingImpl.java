/*
 * Binds the user info item and makes its head image clickable. A single PositionClickListener with
 * id 1 is built with this binding as callback and attached to ivUserHead on the first rebind, when
 * invalidateAll's bit 0x4 is set. onItemClick passes the clicked view and the current mPosition to
 * mListener, reading both at click time. setPosition and setListener only record their values,
 * mark bits 0x1 and 0x2, notify observers and request a rebind; no view depends on them.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.wanfenglive.R;

public class ItemUserInfoBindingImpl extends ItemUserInfoBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Id 1, attached to ivUserHead in executeBindings.
     */
    private final android.view.View.OnClickListener mCallback;
    /**
     * Ids map to slots 2 to 7: user_name 2, user_sex 3, user_grade_level 4, iv_beautify 5,
     * iv_potential 6 and view_divider 7. Slot 0, the root, and slot 1, the head image, are found
     * by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.user_sex, 3);
        sViewsWithIds.put(R.id.user_grade_level, 4);
        sViewsWithIds.put(R.id.iv_beautify, 5);
        sViewsWithIds.put(R.id.iv_potential, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
    }

    private long mDirtyFlags = -1L;
    public ItemUserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemUserInfoBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slots are reordered to the superclass order 5, 6, 4, 1, 2, 3, 7.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (GradeLevelView) bindings[4]
                , (CircleImageView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[7]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The head image's tag is cleared like the root's, since both were located by tag.
        this.ivUserHead.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // The listener is created before this call, so the first executeBindings has it to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1 or 0x2 bits; only 0x4 matters to executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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


    /**
     * Bit 0x1 is not tested by executeBindings; onItemClick picks up the new value at the next
     * click.
     */
    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Bit 0x2 likewise changes no view; the stored listener is used by onItemClick.
     */
    @Override
    public void setListener(@Nullable ItemClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = this.mPosition;
        ItemClickListener listener = this.mListener;
        // For example, flags of 0x4 after construction attach the listener, while flags of 0x2
        // after setListener alone leave it as is, since 0x2 & 0x4 = 0.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivUserHead.setOnClickListener(mCallback);
        }
    }

    /**
     * The id is ignored; this class creates only one listener, with id 1.
     */
    @Override
    public final void onItemClick(int id, View v) {
        Integer positionGetPosition = this.mPosition;
        boolean managerLambdaCount0 = false;
        ItemClickListener listenerGetListener = this.mListener;
        // With no listener the click is dropped; a null position is passed through unchanged.
        managerLambdaCount0 = (listenerGetListener != null);
        if (managerLambdaCount0) {

            listenerGetListener.onClick(v, positionGetPosition);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // clickListener and position ids go to their setters. Other ids return false, and a value
        // of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setListener((com.zalveren.miaolive.base.ItemClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
