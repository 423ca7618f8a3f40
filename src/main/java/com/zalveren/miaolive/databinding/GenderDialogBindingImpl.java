/*
 * Binds the gender dialog layout onto GenderDialogBinding. mapBindings fills eight slots: slot 0
 * is the RelativeLayout root, slots 1 and 2 are tagged text views, and slots 3–7 are the views
 * listed by id. The one variable, a click listener, is attached to both titleView and confirmView
 * whenever executeBindings runs after setClickListener or invalidateAll.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalveren.wanfenglive.R;
import com.zalveren.miaolive.ui.view.Line;

public class GenderDialogBindingImpl extends GenderDialogBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Views reached by id rather than by binding tag
        viewsWithIds = new SparseIntArray();
        // R.id.title lands in slot 3, which the constructor passes as hintView, while titleView
        // comes from tagged slot 2.
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(com.zalveren.wanfenglive.R.id.radioGroup, 4);
        viewsWithIds.put(com.zalveren.wanfenglive.R.id.radioMale, 5);
        viewsWithIds.put(com.zalveren.wanfenglive.R.id.radioFemale, 6);
        viewsWithIds.put(com.zalveren.wanfenglive.R.id.line, 7);
    }

    public GenderDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven views, one more than the highest index (7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private GenderDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. Slots 1 and 2 have no id entry and are
        // passed as confirmView and titleView.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (Line) bindings[7]
                , (TextView) bindings[1]
                , (RadioButton) bindings[6]
                , (RadioGroup) bindings[4]
                , (RadioButton) bindings[5]
                , (TextView) bindings[3]
        );
        // Removes the binding tags from the two tagged text views and the root, leaving those tags
        // free for other code.
        this.titleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 means "rebind everything" and bit 0 is set by setClickListener; the 0x3 mask
            // in executeBindings catches either.
            this.dirtyFlags = 2;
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
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field is stored before the bit is marked, so the scheduled pass reads the new
        // listener.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock keeps a concurrent setter's bit for the next
            // pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Right after construction dirtyFlags is 2, and 2 & 3 = 2, so the listener (still null) is
        // applied. After setClickListener the flags are 1, and the pass attaches the new listener
        // to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setOnClickListener(clickListener);
            this.confirmView.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.clickListener is accepted; other ids return false, and a value of another type
        // throws ClassCastException.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
