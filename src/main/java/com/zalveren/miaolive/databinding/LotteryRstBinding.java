/*
 * Binds a lottery result dialog layout that has a close view. A full bind attaches one click
 * listener to that view, and a click dismisses the dialog fragment set through setFragment. The
 * fragment is read at click time, so setting it later needs no new listener. setVariable routes
 * the fragment id to setFragment.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.miaolive.ui.fragment.LotteryRstDialogFragment;

public class LotteryRstBinding extends BaseLotteryRstBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by resource id; both slots are found through binding tags.
        sViewsWithIds = null;
    }

    private final ConstraintLayout mboundView0;
    private final TextView closeView;
    /**
     * Bits: 0x1 from setFragment, 0x2 from invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created once in the constructor with this binding as callback and 1 as its id.
     */
    private final View.OnClickListener closeListener;

    public LotteryRstBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 is the close TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LotteryRstBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.closeView = (TextView) bindings[1];
        this.closeView.setTag(null);
        setRootTag(root);
        // listeners
        closeListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setFragment(LotteryRstDialogFragment Fragment) {
        // Stored before the bit is set, so a later click or pass sees the new fragment.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalveren.miaolive.ui.fragment.LotteryRstDialogFragment fragment = this.fragment;

        // Only a full invalidation attaches the listener. Example: after setFragment the flags are
        // 0x1, and 0x1 & 0x2 = 0, so the listener is left as it is and picks up the new fragment
        // when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeView.setOnClickListener(closeListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        com.zalveren.miaolive.ui.fragment.LotteryRstDialogFragment fragment = this.fragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        // With no fragment set, a click does nothing.
        if (fragmentJavaLangObjectNull) {

            fragment.dismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the fragment id is accepted; others return false.
        if (com.zalveren.miaolive.BR.fragment == variableId) {
            setFragment((com.zalveren.miaolive.ui.fragment.LotteryRstDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
