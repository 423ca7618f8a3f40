/*
 * Concrete binding for the password-change form that maps eight view slots once, then attaches one
 * click listener to the submit button and the text view. The listener setter only sets a dirty bit
 * and schedules a rebind. executeBindings takes and clears the bits under the object lock and
 * applies the listener when the listener bit or the full-invalidate bit is present.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class ChangePasswordFormBinding extends ChangePasswordBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 3 to 7 are found by resource id: the two guidelines and the three inputs, none of
        // which gets a listener.
        VIEWS_WITH_IDS.put(R.id.one_line, 3);
        VIEWS_WITH_IDS.put(R.id.two_line, 4);
        VIEWS_WITH_IDS.put(R.id.edit_current_password, 5);
        VIEWS_WITH_IDS.put(R.id.edit_new_password, 6);
        VIEWS_WITH_IDS.put(R.id.edit_confirm_password, 7);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // variables
    private long dirtyFlags = -1;

    public ChangePasswordFormBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indices 0 to 7. Slots 1 and 2 are the tagged text view and submit button,
        // and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChangePasswordFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass applies the current listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // In this class the full-invalidate bit is 0x4, and it replaces the starting value of
            // -1.
            dirtyFlags = 0x4L;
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
            // ORing keeps a pending 0x4, so after this call alone the flags read 0x1.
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
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Mask 0x5 is 0x1 | 0x4, so flags of 0x1 after setClickListener or 0x4 after invalidateAll
        // both rewire the two views. A null listener is applied the same way.
        if ((dirtyFlags & 0x5L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
            this.confirmText.setOnClickListener(clickListener);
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
