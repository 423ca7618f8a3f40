/*
 * Connects the live-video layout's views to the fields of BeautySettingBinding and has no bindable
 * variables. The constructor maps eleven views, clears the root's tag and calls invalidateAll.
 * executeBindings only consumes the dirty flags, because no expression writes to any view.
 * setVariable rejects every id.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.BeautyFilterSettingView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;

public class LiveVideoBinding extends BeautySettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    /**
     * Only bit 0x1 is used, set by invalidateAll; hasPendingBindings stays true until
     * executeBindings resets the flags to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.image_layout, 1);
        sViewsWithIds.put(R.id.video_view_layout, 2);
        sViewsWithIds.put(R.id.iv_Head, 3);
        sViewsWithIds.put(R.id.surfaceview_container, 4);
        sViewsWithIds.put(R.id.switch_text, 5);
        sViewsWithIds.put(R.id.video_switch, 6);
        sViewsWithIds.put(R.id.beauty_setting_view, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.tv_up, 9);
        sViewsWithIds.put(R.id.tv_audio, 10);
    }

    public LiveVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root ConstraintLayout and slots 1 to 10 are filled by view id from the
        // table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LiveVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slot 7 (beauty_setting_view) is passed first.
        super(bindingComponent, root, 0, (BeautyFilterSettingView) bindings[7], (RelativeLayout) bindings[8], (ConstraintLayout) bindings[1], (PhotoView) bindings[3], (ConstraintLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[9], (SwitchCompat) bindings[6], (RelativeLayout) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock is all this pass does, and that is enough
        // to end the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Always false: no variable id is accepted, whatever the value.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
