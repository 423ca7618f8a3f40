/*
 * Binds the reset-password layout so that headerLayout is shown or removed according to a visible
 * flag. setVisible stores the flag, sets dirty bit 0x1 and requests a rebind. invalidateAll,
 * called at the end of construction, sets bit 0x2 instead. executeBindings takes and clears the
 * bits under the object's lock and, if either bit was set, writes VISIBLE or GONE to headerLayout.
 * setVariable routes the tipEnabled and visible ids to their setters.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zalveren.miaolive.ui.view.LoginEditView;
import com.zalveren.wanfenglive.R;

public class ResetPasswordBinding extends FragmentForgetPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.one_line, 2);
        sViewsWithIds.put(R.id.two_line, 3);
        sViewsWithIds.put(R.id.back_iv, 4);
        sViewsWithIds.put(R.id.password_title_tv, 5);
        sViewsWithIds.put(R.id.ll_phone, 6);
        sViewsWithIds.put(R.id.gloal_roam_tv, 7);
        sViewsWithIds.put(R.id.phone_num, 8);
        sViewsWithIds.put(R.id.edit_verify, 9);
        sViewsWithIds.put(R.id.get_credit, 10);
        sViewsWithIds.put(R.id.edit_new_password, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
    }

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: slot 0 is the root, slot 1 is headerLayout, and slots 2 to 12 come from
        // the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent constructor order differs from slot order. For example, slot 12 (btn_submit) is
        // the third view argument.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[4], (Button) bindings[12], (LoginEditView) bindings[11], (EditText) bindings[9], (Button) bindings[10], (TextView) bindings[7], (LinearLayout) bindings[6], (Guideline) bindings[2], (TextView) bindings[5], (TextInputEditText) bindings[8], (Guideline) bindings[3]);
        this.headerLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the full-rebind bit, which still makes the next
            // pass write the visibility.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set; only executeBindings clears them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps a setVisible call made during this
        // pass marked for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Visible = mVisible;
        int visibleViewVISIBLEViewGONE = 0;

        // Example: setVisible(false) leaves the flags at 1, and 1 & 3 is nonzero, so headerLayout
        // gets GONE; with true it gets VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(Visible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                visibleViewVISIBLEViewGONE = Visible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.headerLayout.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.tipEnabled == variableId) {
            setTipEnabled((java.lang.Boolean) variable);
        }
        else if (com.zalveren.miaolive.BR.visible == variableId) {
            // setVisible takes a primitive boolean, so a null value throws NullPointerException on
            // unboxing; any other unknown id returns false.
            setVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
