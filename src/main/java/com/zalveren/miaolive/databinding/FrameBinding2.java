/*
 * Binds a single-FrameLayout layout so that a click on the frame reaches whichever OnClickListener
 * is set at that moment. The constructor maps the one view, builds a PositionClickListener around
 * this binding and marks everything dirty. The first executeBindings pass then attaches that
 * callback to the frame. Later clicks go through onItemClick, which reads clickListener fresh each
 * time, so changing the listener needs no re-attachment.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.events.PositionClickListener;

public class FrameBinding2 extends FrameBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.view.View.OnClickListener mCallback;

    /**
     * Dirty bits: 0x1 means clickListener changed and 0x2 means full invalidation. The field
     * starts at all ones, then the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FrameBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps a single slot, index 0, which is the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // Clears the binding tag that mapBindings used to locate the frame.
        this.frame.setTag(null);
        setRootTag(root);
        // Built once, so every full rebind attaches the same listener object.
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter called during binding sets fresh bits
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        final View.OnClickListener clickListener = this.clickListener;

        // Only a full invalidation (0x2) re-attaches the callback. The 0x1 bit from
        // setClickListener alone changes nothing on the view, because the callback looks the
        // listener up at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.frame.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        final View.OnClickListener clickListener = this.clickListener;
        final boolean clickListenerJavaLangObjectNull = (clickListener) != (null);


        // A null listener makes the click a no-op.
        if (clickListenerJavaLangObjectNull) {

            clickListener.onClick(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, meaning the variable was not taken.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
