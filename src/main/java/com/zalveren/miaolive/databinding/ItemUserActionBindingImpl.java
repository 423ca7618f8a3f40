/*
 * Binds the user action item and routes its two button clicks to the bound listener together with
 * the bound position. The constructor builds two PositionClickListener objects, each given this
 * binding as callback and an id. The first executeBindings, triggered by invalidateAll's bit 0x4,
 * attaches them to the buttons. onItemClick, the callback those listeners are built with, reads
 * mListener and mPosition at click time, so setting either later takes effect on the next click
 * without reattaching anything.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.wanfenglive.R;

public class ItemUserActionBindingImpl extends ItemUserActionBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Built with id 2 and attached to btnRight.
     */
    private final android.view.View.OnClickListener mCallbackOne;
    /**
     * Built with id 1 and attached to btnLeft.
     */
    private final android.view.View.OnClickListener mCallbackTwo;
    /**
     * iv_user_head, tv_name and llRoot fill slots 3, 4 and 5. The two buttons in slots 1 and 2 and
     * the root in slot 0 are located by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_user_head, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.llRoot, 5);
    }

    private long mDirtyFlags = -1L;
    public ItemUserActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemUserActionBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[1]
                , (AppCompatButton) bindings[2]
                , (CircleImageView) bindings[3]
                , (LinearLayout) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (ConstraintLayout) bindings[0]
        );
        // The three tag-located views have their tags cleared now that they are mapped.
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackOne = new PositionClickListener(this, 2);
        // The listeners are created after the views are set and before invalidateAll, so they
        // exist when executeBindings attaches them.
        mCallbackTwo = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with 0x4, the only bit that makes executeBindings attach the
            // click listeners.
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
     * Changing the position sets bit 0x1, which executeBindings does not test, so no view changes;
     * onItemClick reads the new value on the next click.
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
     * Sets bit 0x2. Like the position, the listener is only used when onItemClick reads it.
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
        // For example, flags of 0x3 after both setters give 0x3 & 0x4 = 0, so nothing is
        // reattached, while 0x4 from invalidateAll attaches both listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnLeft.setOnClickListener(mCallbackTwo);
            this.btnRight.setOnClickListener(mCallbackOne);
        }
    }

    /**
     * Both ids, 2 for the right button and 1 for the left, lead to the same call with the clicked
     * view and the current position. Any other id does nothing.
     */
    @Override
    public final void onItemClick(int id, View v) {
        switch (id) {
            case 2: {
                Integer positionGetPosition = this.mPosition;
                boolean managerLambdaCount0 = false;
                ItemClickListener listenerGetListener = this.mListener;
                // With no listener set the click is ignored; a null position is passed on as null.
                managerLambdaCount0 = (listenerGetListener != null);
                if (managerLambdaCount0) {

                    listenerGetListener.onClick(v, positionGetPosition);
                }
                break;
            }
            case 1: {
                boolean managerLambdaCount1 = false;
                Integer positionGetPosition = this.mPosition;
                ItemClickListener listenerGetListener = this.mListener;
                managerLambdaCount1 = (listenerGetListener != null);
                if (managerLambdaCount1) {

                    listenerGetListener.onClick(v, positionGetPosition);
                }
                break;
            }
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
        // A clickListener id is cast to ItemClickListener and a position id to Integer. A value of
        // another type throws ClassCastException, and unknown ids return false.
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
