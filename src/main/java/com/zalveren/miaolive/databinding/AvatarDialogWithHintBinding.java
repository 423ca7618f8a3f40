/*
 * Concrete binding for the avatar dialog layout that locates its views once through mapBindings
 * and then wires one click listener onto the save, cancel and close views. Setting the listener
 * only records it and raises a dirty bit. executeBindings later snapshots and clears the bits
 * under the object lock, and it reapplies the listener when either the listener bit or the
 * full-invalidate bit is set.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.wanfenglive.R;

public class AvatarDialogWithHintBinding extends AvatarDialogBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Slots 4 to 7 of the mapped array are views found by resource id. Slot 0 is the root and
     * slots 1 to 3 are the views marked with binding tags.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_nickname, 4);
        VIEWS_WITH_IDS.put(R.id.tv_hint, 5);
        VIEWS_WITH_IDS.put(R.id.tv_no_remind, 6);
        VIEWS_WITH_IDS.put(R.id.sd_head, 7);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public AvatarDialogWithHintBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the slot count, indices 0 through 7, which matches the highest id slot in
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private AvatarDialogWithHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (CircleImageView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        // Clears the binding tags that mapBindings matched on, so these views keep no leftover
        // tag.
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.closeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules a pass that reads the
        // three clickable views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit. Assigning it, not ORing it, also replaces the
            // all-ones starting value of -1.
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
            // 0x1 marks the listener as changed, and ORing keeps any pending 0x2.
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
        // Mask 0x3 covers both bits: the flags are 0x1 after setClickListener alone and 0x2 after
        // invalidateAll. Either one applies the same listener, null included, to all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.saveButton.setOnClickListener(clickListener);
            this.cancelButton.setOnClickListener(clickListener);
            this.closeImage.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the clickListener id is handled and every other id returns false. A value that is
        // not a listener fails the cast with ClassCastException.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
