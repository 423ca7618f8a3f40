/*
 * Sends clicks on the badge image to an ItemClickListener along with the position. The constructor
 * maps nine slots and builds one PositionClickListener with id 1, giving this binding as its
 * callback, then invalidates everything. executeBindings attaches it to ivVipBadge only when bit
 * 0x4 is set. setClickListener and setPosition raise bits 0x2 and 0x1 and schedule a rebind. The
 * click path reads both fields at click time, so new values apply without re-attaching.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.wanfenglive.R;

public class UserItemBindingImpl extends UserItemBinding implements com.zalveren.miaolive.events.PositionClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 8 are found by id. Slots 0 and 1 (root and badge) are found by tag, and the
        // constructor clears those tags.
        sViewsWithIds.put(R.id.user_head, 2);
        sViewsWithIds.put(R.id.ll, 3);
        sViewsWithIds.put(R.id.user_nick, 4);
        sViewsWithIds.put(R.id.cl, 5);
        sViewsWithIds.put(R.id.user_sex, 6);
        sViewsWithIds.put(R.id.user_grade_level, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
    }

    // Bit flags of pending changes
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener onClickCallback;

    public UserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots, 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private UserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor order differs from slot order: clRoot is slot 5, the badge slot 1,
        // and llContent slot 3.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.zalveren.miaolive.ui.view.UserStatusView) bindings[8]
                , (com.zalveren.miaolive.ui.view.GradeLevelView) bindings[7]
                , (com.zalveren.miaolive.ui.view.CircleImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[6]
        );
        this.ivVipBadge.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first pass has a listener to attach.
        onClickCallback = new com.zalveren.miaolive.events.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full invalidation and is the only bit that attaches the click listener.
            mDirtyFlags = 0x4L;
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
    public void setClickListener(ItemClickListener ClickListener) {
        // Only the dirty bit is raised, because onItemClick reads this field at click time.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        // For example, setPosition(3) followed by a badge click passes 3 to the listener, even if
        // the rebind has not run yet.
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer userItemPosition = mPosition;
        com.zalveren.miaolive.base.ItemClickListener userItemClickListener = mClickListener;

        // Bits 0x1 and 0x2 alone skip this, because the attached callback already reads the latest
        // fields.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivVipBadge.setOnClickListener(onClickCallback);
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View arg0) {
        // The latest values are read here, at click time. callbackId is not checked, so every id
        // takes this one path.
        java.lang.Integer userItemPosition = mPosition;
        com.zalveren.miaolive.base.ItemClickListener userItemClickListener = mClickListener;
        boolean userItemClickListenerJavaLangObjectNull = false;

        userItemClickListenerJavaLangObjectNull = (userItemClickListener != null);
        // A click before setClickListener, or after it is set to null, is dropped.
        if (userItemClickListenerJavaLangObjectNull) {
            userItemClickListener.onClick(arg0, userItemPosition);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Values must match the setter types, or the cast throws ClassCastException. Null is
        // accepted for both.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((com.zalveren.miaolive.base.ItemClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            // Other ids return false and change nothing.
            variableSet = false;
        }
        return variableSet;
    }
}
