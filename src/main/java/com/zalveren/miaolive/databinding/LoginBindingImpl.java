/*
 * Builds the login binding from a seven-slot mapping in which slots 2 and 3 hold bindings for the
 * two included layouts and the rest hold views. In the dirty flags, bits 0x1 and 0x2 record
 * changes reported by the two nested bindings, 0x4 a new listener and 0x8 a full invalidation.
 * Invalidation, pending checks and lifecycle owners are passed down to both nested bindings. Each
 * rebind pass applies the listener when needed and then runs both children's pending bindings.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalveren.wanfenglive.R;

public class LoginBindingImpl extends LoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes live inside the view at slot 0, the root. The layout names go to slots 2
        // and 3 in the order listed, so each name pairs with the layout resource at the same
        // position.
        sIncludes.setIncludes(0, new String[]{"login_module_layout", "layout_login_agree"}, new int[]{2, 3}, new int[]{R.layout.login_module_layout, R.layout.layout_login_agree});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.logo_title, 5);
        sViewsWithIds.put(R.id.login_lin, 6);
    }

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1, which onFieldChange maps to agreeLayout and
        // loginModule.
        super(bindingComponent, root, 2
                , (HtmlTextBinding) bindings[3]
                , (LinearLayout) bindings[6]
                , (BaseMenuItemBinding) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[5]
                , (ImageView) bindings[1]
                , (TXCloudVideoView) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.loginButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full invalidation also rebinds the included
        // layouts rather than only the listener.
        agreeLayout.invalidateAll();
        loginModule.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either nested binding still has some, checking
        // this binding first.
        if (agreeLayout.hasPendingBindings()) {
            return true;
        }
        if (loginModule.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setListener(View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        agreeLayout.setLifecycleOwner(lifecycleOwner);
        loginModule.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is agreeLayout and 1 is loginModule; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeAgreeLayout((BaseMenuItemBinding) object, fieldId);
            case 1:
                return onChangeLoginModule((HtmlTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAgreeLayout(BaseMenuItemBinding AgreeLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 on the child marks this binding dirty. It sets bit 0x1, which the
            // listener mask below does not include.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoginModule(HtmlTextBinding LoginModule, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.listener;
        // Mask 0xc covers the listener bit 0x4 and the full bit 0x8. Flags of 0x4 give 0x4 & 0xc =
        // 4 and reapply the listener, while flags of 0x1 from a child change give 0 and skip it.
        if ((dirtyFlags & 0xcL) != 0) {
            this.agreeLayout.setListener(listener);
            this.loginButton.setOnClickListener(listener);
        }
        // The nested bindings run on every pass, dirty or not, so their own pending changes are
        // applied in the same pass.
        executeBindingsOn(agreeLayout);
        executeBindingsOn(loginModule);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
