/*
 * Binds a ConstraintLayout root that holds two text inputs and a counter label, and shows or hides
 * the first input and the counter from the Integer value. setValue stores the value, sets dirty
 * bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2 instead. executeBindings later takes
 * and clears the bits under the lock, and it applies visibility only when 0x1 or 0x2 is set.
 */
package com.zalveren.miaolive.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

@SuppressLint("RestrictedApi")
public class EditTitleBindingImpl extends EditTextBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags;

    static {
        // Only et_title is looked up by id and lands in slot 3, which the constructor passes as
        // contentInput. Slots 0 to 2 are found through the layout's binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_title, 3);
    }

    public EditTitleBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // mapBindings fills a four-slot array from tags and ids before the private constructor
        // casts it.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private EditTitleBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // Slot order is 1 titleInput, 3 contentInput, 2 counterText, and 0 is kept below as the
        // root ConstraintLayout. The 0 means no observed local fields.
        super(component, root, 0, (EditText) bindings[1], (EditText) bindings[3], (TextView) bindings[2]);
        // Starts with every bit set. invalidateAll just below narrows this to 0x2, which still
        // triggers the first full bind.
        mDirtyFlags = -1;
        // Removes the binding tags that mapBindings used to find these views.
        titleInput.setTag(null);
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        counterText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone still passes the 0x3
            // test in executeBindings.
            mDirtyFlags = 2;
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
    @SuppressWarnings({"Unchecked", "All"})
    public void setValue(@Nullable Integer value) {
        this.value = value;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears under the same lock, so hasPendingBindings turns false as soon as
            // this pass has claimed the work.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int refreshingViewTitleInput = 0;
        boolean valueBlank = false;
        int value = 0;
        if ((dirtyFlags & 0x3) != 0) {
            // safeUnbox turns a null value into 0, which ends in the hidden branch. The 0x20 and
            // 0x10 bits only record, within this pass, which side of the value==1 test was taken.
            value = ViewDataBinding.safeUnbox(this.value);
            valueBlank = ((value) == (1));
            if (valueBlank) {
                {
                    dirtyFlags |= 0x20;
                }
            } else {
                {
                    dirtyFlags |= 0x10;
                }
            }
        }
        // Can be true only when the ==1 branch was not taken. For example, value 3 sets 0x10 and
        // makes this true, while value 1 leaves it false but valueBlank is already true.
        boolean valueUID = (dirtyFlags & 0x10) != 0 && value == 3;

        if ((dirtyFlags & 0x3) != 0) {
            // both views are shown when the value is 1 or 3
            boolean showViews = valueBlank || valueUID;
            if (showViews) {
                {
                    dirtyFlags |= 0x8;
                }
            } else {
                {
                    dirtyFlags |= 0x4;
                }
            }
            if (!showViews) {
                // 8 is View.GONE. Otherwise the value stays 0, which is View.VISIBLE. For example,
                // value 2 passes neither test, so both views become GONE.
                refreshingViewTitleInput = 8;
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            // The same value drives both views. contentInput's visibility is not set here.
            this.titleInput.setVisibility(refreshingViewTitleInput);
            this.counterText.setVisibility(refreshingViewTitleInput);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that the variable isn't part of this
        // layout.
        if (com.zalveren.miaolive.BR.value == variableId) {
            setValue((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
