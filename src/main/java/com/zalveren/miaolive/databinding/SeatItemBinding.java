/*
 * Concrete binding for a seat item layout that only finds its twelve views and passes them to the
 * VoiceTalkBinding2 superclass. It binds no variables: setVariable rejects every id and no field
 * is observed. executeBindings just clears the dirty flags, so a pass changes no views.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView;
import com.zalveren.wanfenglive.R;

public class SeatItemBinding extends VoiceTalkBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block with the eleven ids for slots 1 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    public SeatItemBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root is found by tag in slot 0, and the other eleven views by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SeatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; only the root's tag is
        // cleared.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (PhotoView) bindings[4], (CircleImageView) bindings[5], (EmojiWebpView) bindings[7], (ImageView) bindings[6], (CircleImageView) bindings[3], (PhotoView) bindings[2], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[8], (View) bindings[1]);
        this.rootLayout.setTag( null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.view_head, 1);
        sViewsWithIds.put(R.id.iv_view, 2);
        sViewsWithIds.put(R.id.iv_seat, 3);
        sViewsWithIds.put(R.id.iv_boss, 4);
        sViewsWithIds.put(R.id.iv_circle, 5);
        sViewsWithIds.put(R.id.iv_mute, 6);
        sViewsWithIds.put(R.id.iv_emoji, 7);
        sViewsWithIds.put(R.id.tv_num, 8);
        sViewsWithIds.put(R.id.tv_click_seat, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_gift_counter, 11);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings
            // resets it to 0.
            this.mDirtyFlags = 1;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because no view depends on a variable.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for every id, so callers learn that no variable was set.
        variableSet = false;
        return variableSet;
    }
}
