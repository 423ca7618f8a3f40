/*
 * Concrete binding for a recommendation dialog; it uses view and listener fields inherited from
 * RoomListBinding. It maps eight slots, the first three by tag and the rest by view id. On the
 * first full pass it attaches two position callbacks to the image view and the subtitle view, and
 * their clicks go through onItemClick to whatever click listener is stored when the click happens.
 * setClickListener therefore only stores the listener and sets a bit that needs no view update.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.wanfenglive.R;

public class RecommendDialogBinding extends RoomListBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below; slots 3 to 7 are found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public RecommendDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 2 are found by tag and 3 to 7 by the ids below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RecommendDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 7 (the recycler
        // view) is passed third.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (RecyclerView) bindings[7], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[6], (View) bindings[3], (View) bindings[5]);
        // Only the three views found by tag have their tags cleared.
        this.rootLayout.setTag( null);
        this.imageView.setTag( null);
        this.subtitleText.setTag( null);
        setRootTag(root);
        // Numbers 1 and 2 are the source ids that onItemClick handles: 1 for the image view and 2
        // for the subtitle text, as attached in executeBindings.
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.view_line1, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.view_line2, 5);
        sViewsWithIds.put(R.id.tv_recm, 6);
        sViewsWithIds.put(R.id.rv_recm, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit that attaches the callbacks; the listener uses bit 1.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the local field count passed up is 0.
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 1 is tested by no branch, because clicks read the stored listener directly.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the bits under the lock, so a concurrent setter schedules a fresh
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // bit 0x2 is only set by a full invalidation: attach the click callbacks once
        if ((dirtyFlags & 2) != 0) {
            this.imageView.setOnClickListener(this.mCallback1);
            this.subtitleText.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean callbackFlag = false;
        View.OnClickListener clickListener;
        switch (sourceId) {
            // Reads the listener at click time; if it is null, the click is dropped.
            case 1:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    callbackFlag = true;
                }
                if (callbackFlag) {
                    clickListener.onClick(view);
                    return;
                }
                return;
            case 2:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    callbackFlag = true;
                }
                if (callbackFlag) {
                    clickListener.onClick(view);
                    return;
                }
                return;
            // Any other source id is ignored.
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
