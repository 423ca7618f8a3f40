/*
 * Builds an app-bar page binding for the lottery message entry from an eight-slot mapping: slot 0
 * is the root relative layout and slots 1 to 7 are views found by id, passed to the parent by
 * position. It has no variables, observed fields or included layouts, so a rebind pass only clears
 * the dirty flags.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zalveren.wanfenglive.R;

public class LotteryMsgBindingImpl extends AppBarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mRoot;

    /**
     * Starts with all bits set, so pending work is reported until the first pass; invalidateAll
     * narrows this to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.rl_messagetype_lottery, 2);
        sViewsWithIds.put(R.id.iv_lottery_msg, 3);
        sViewsWithIds.put(R.id.iv_unread_lottery, 4);
        sViewsWithIds.put(R.id.tv_sysytem_title_lottery, 5);
        sViewsWithIds.put(R.id.tv_sysytem_content_lottery, 6);
        sViewsWithIds.put(R.id.fl_content, 7);
    }

    public LotteryMsgBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LotteryMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional against the parent constructor: the app bar from slot 1, then
        // the content frame from slot 7, the two images, the row layout and the two texts.
        // Reordering either side binds the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Every variable id is rejected with false.
        variableSet = false;
        return variableSet;
    }
}
