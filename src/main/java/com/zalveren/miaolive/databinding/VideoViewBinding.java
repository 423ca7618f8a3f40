/*
 * Binds the video layout. mapBindings fills seven slots, the root frame from its binding tag and
 * six views by id, and the constructor passes them to the base class. Nothing is bound to any
 * view, so the dirty flag only tracks whether invalidateAll has run since the last
 * executeBindings.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;

public class VideoViewBinding extends VideoViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 6 are found by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sd_bgView, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.ll_loading, 3);
        sViewsWithIds.put(R.id.iv_waiting, 4);
        sViewsWithIds.put(R.id.tv_loading, 5);
        sViewsWithIds.put(R.id.ll_room_manager_bg, 6);
    }

    private long mDirtyFlags = -1L;

    public VideoViewBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VideoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in its own parameter order, so slot numbers appear out of
        // order; for example, slot 4, iv_waiting, is the first view argument.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (PhotoView) bindings[1]
                , (TextView) bindings[5]
                                , (FrameLayout) bindings[0]
                        , (TXCloudVideoView) bindings[2]
                );
        // Clears the root's binding tag after mapping.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It stays set, and hasPendingBindings returns true, until
            // executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;

            return false;
        }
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variables are declared, so every id returns false.
        variableSet = false;
        return variableSet;
    }
}
