/*
 * Builds the share panel binding from its inflated view tree and keeps the click listener applied.
 * The public constructor has the library map sixteen slots: tagged views in slots 0 to 12 and
 * three views found by id in slots 13 to 15. The private constructor then hands them to the parent
 * by position. setListener or setVariable records the listener and marks bit 0x1 dirty, and
 * invalidateAll marks bit 0x2. Each rebind pass takes and clears the flags under the lock and, if
 * either bit is set, assigns the listener to every clickable view.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class LiveShareBindingImpl extends LiveShareBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at all bits set, so pending bindings are reported from construction. Bit 0x1 means
     * the listener changed; bit 0x2 means a full rebind was requested.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // These views are located by id and placed in the listed slots, 13 to 15, after the tagged
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_share, 13);
        sViewsWithIds.put(R.id.tv_live_tip, 14);
        sViewsWithIds.put(R.id.group_share, 15);
    }

    public LiveShareBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LiveShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (Group) bindings[15]
                , (LinearLayout) bindings[13]
                , (ImageView) bindings[10]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (Button) bindings[12]
                , (TextView) bindings[14]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
        );
        // Clears the binding tags the mapping step relied on, for the twelve clickable views and
        // the root.
        this.primaryButton.setTag(null);
        this.shareImageOne.setTag(null);
        this.shareImageTwo.setTag(null);
        this.shareImageThree.setTag(null);
        this.shareImageFour.setTag(null);
        this.shareImageFive.setTag(null);
        this.shareImageSix.setTag(null);
        this.shareImageSeven.setTag(null);
        this.shareRoot.setTag(null);
        this.secondaryButton.setTag(null);
        this.shareImageEight.setTag(null);
        this.shareImageNine.setTag(null);
        this.shareImageTen.setTag(null);
        setRootTag(root);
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
    public void setListener(View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property id 10 that the listener changed, then schedules the rebind
        // that applies it.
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
        View.OnClickListener listener = this.listener;
        // Mask 0x3 covers both bits. After setListener alone the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the listener is reapplied. After invalidateAll the flags are 0x2, and it is reapplied
        // too. A null listener is applied as well, clearing every view's click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryButton.setOnClickListener(listener);
            this.shareImageOne.setOnClickListener(listener);
            this.shareImageTwo.setOnClickListener(listener);
            this.shareImageThree.setOnClickListener(listener);
            this.shareImageFour.setOnClickListener(listener);
            this.shareImageFive.setOnClickListener(listener);
            this.shareImageSix.setOnClickListener(listener);
            this.shareImageSeven.setOnClickListener(listener);
            this.secondaryButton.setOnClickListener(listener);
            this.shareImageEight.setOnClickListener(listener);
            this.shareImageNine.setOnClickListener(listener);
            this.shareImageTen.setOnClickListener(listener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the click listener variable is accepted; any other id returns false. A value that
        // is not a View.OnClickListener throws ClassCastException at the cast.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
