/*
 * Finds the input bar's five views by id and hands them to InputBarBinding; mapBindings fills six
 * slots, with slot 0 the ConstraintLayout root. No variables are declared, so setVariable rejects
 * every id. executeBindings only clears the dirty state that invalidateAll sets.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zalveren.wanfenglive.R;

public class InputBarBindingImpl extends InputBarBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Views reached by id rather than by binding tag
        viewsWithIds = new SparseIntArray();
        // The values are slot indexes in the mapBindings array. The constructor reads them in
        // superclass parameter order, not in the order they are listed here.
        viewsWithIds.put(R.id.layout_input, 1);
        viewsWithIds.put(R.id.tv_left, 2);
        viewsWithIds.put(R.id.et_input, 3);
        viewsWithIds.put(R.id.tv_right, 4);
        viewsWithIds.put(R.id.tv_hint_msg, 5);
    }

    public InputBarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private InputBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: hintText takes tv_hint_msg (slot 5), leftText
        // takes tv_left (slot 2) and rightText takes tv_right (slot 4).
        super(bindingComponent, root, 0
                , (EditText) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the binding tag from the root, leaving it free for other code.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0 is the only flag, and it means a full pass is pending.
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
            // Snapshot and reset under the lock; nothing else needs to be bound.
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
        // Every id is rejected, so a caller learns that this layout takes no variables.
        variableSet = false;
        return variableSet;
    }
}
