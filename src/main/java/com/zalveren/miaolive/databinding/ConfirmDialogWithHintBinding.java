/*
 * Concrete binding for the confirmation dialog that maps four view slots and gives both buttons
 * one shared click listener, so the listener has to tell them apart by the clicked view. Setting
 * the listener raises bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * snapshots and clears those bits under the object lock before reapplying the listener.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class ConfirmDialogWithHintBinding extends ConfirmDialogBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only the hint text is found by resource id, in slot 3. Slot 0 is the root and slots 1
        // and 2 are the tagged buttons.
        VIEWS_WITH_IDS.put(R.id.tv_hint, 3);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public ConfirmDialogWithHintBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ConfirmDialogWithHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the negative button (btn_negative) and slot 1 the positive one (btn_position).
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[1]
                , (TextView) bindings[3]
        );
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, because it schedules a pass that reads both buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting value of -1 with only the full-invalidate bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // ORing keeps a pending 0x2, and the two bits are tested together in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing under the same lock means a listener set after this snapshot
            // raises a fresh bit and gets its own pass.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // The test passes for flags 0x1, 0x2 or 0x3. A zero snapshot, as on a repeated pass with
        // no change, skips both calls.
        if ((dirtyFlags & 0x3L) != 0) {
            this.negativeButton.setOnClickListener(clickListener);
            this.positiveButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
