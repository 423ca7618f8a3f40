/*
 * Finds the notice dialog's four views by id and passes them to NoticeDialogBinding, with
 * mapBindings filling five slots. Slot 0, the ConstraintLayout root, is kept in rootLayout4. That
 * field is separate from the superclass rootLayout, which holds the RelativeLayout found as
 * rl_root in slot 1. Nothing is bound, so only the full-pass flag is ever set and cleared.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zalveren.wanfenglive.R;

public class NoticeDialogBindingImpl extends NoticeDialogBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout4;
    private long dirtyFlags = -1L;

    static {
        // Views reached by id rather than by binding tag
        viewsWithIds = new SparseIntArray();
        // The values are slot indexes; slot 1 becomes the superclass rootLayout and slot 2 becomes
        // contentText.
        viewsWithIds.put(R.id.rl_root, 1);
        viewsWithIds.put(R.id.tv_context, 2);
        viewsWithIds.put(R.id.bt_detail, 3);
        viewsWithIds.put(R.id.iv_close, 4);
    }

    public NoticeDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private NoticeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        // Removes the binding tag from the root, leaving it free for other code.
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0 is the only flag and means a full pass is pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Snapshot and reset under the lock; there is nothing to apply.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Every id is rejected because the layout declares no variables.
        variableSet = false;
        return variableSet;
    }
}
