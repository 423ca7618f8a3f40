/*
 * Turns clicks on two views into ItemClickListener calls that carry the position. The constructor
 * maps fourteen slots and builds two PositionClickListener objects with ids 1 and 2, giving this
 * binding as their callback. It then invalidates everything. executeBindings attaches them to the
 * title and charge views only when bit 0x4 is set. setClickListener and setPosition raise bits 0x2
 * and 0x1, but onItemClick reads both fields at click time, so those changes need no re-attaching.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.wanfenglive.R;

public class UserInfoBindingImpl2 extends UserInfoBinding3 implements com.zalveren.miaolive.events.PositionClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 13 are found by id. Slots 0 to 2 (root, title, charge) are located by tag,
        // and the constructor clears those tags.
        sViewsWithIds.put(R.id.user_head, 3);
        sViewsWithIds.put(R.id.layout_head_name, 4);
        sViewsWithIds.put(R.id.user_nick, 5);
        sViewsWithIds.put(R.id.cl, 6);
        sViewsWithIds.put(R.id.user_sex, 7);
        sViewsWithIds.put(R.id.user_grade_level, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.tv_guard_level, 10);
        sViewsWithIds.put(R.id.tv_remain_time, 11);
        sViewsWithIds.put(R.id.layout_charge, 12);
        sViewsWithIds.put(R.id.iv_guard_icon, 13);
    }

    // Bit flags of pending changes
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public UserInfoBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots, 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private UserInfoBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order. For example, tvCharge is slot 2 and tvTitle
        // slot 1, which are the tags cleared below.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.ImageView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (com.zalveren.miaolive.ui.view.UserStatusView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (com.zalveren.miaolive.ui.view.GradeLevelView) bindings[8]
                , (com.zalveren.miaolive.ui.view.CircleImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[7]
        );
        this.tvCharge.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The ids match the case labels in onItemClick: 2 for the charge view, 1 for the title.
        // Both are built before invalidateAll, so the first pass has them to attach.
        mCallback2 = new com.zalveren.miaolive.events.PositionClickListener(this, 2);
        mCallback1 = new com.zalveren.miaolive.events.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that attaches listeners; 0x1 and 0x2 mark variable changes.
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
        // Only a dirty bit is raised, because onItemClick reads this field on each click.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        // For example, setPosition(5) followed by a title click passes 5 to the listener, even
        // before the rebind runs.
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

        // Listeners are attached once per full invalidation. Bits 0x1 and 0x2 alone skip this,
        // because the click path reads the current fields.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvCharge.setOnClickListener(mCallback2);
            this.tvTitle.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View arg0) {
        // Both fields are read at click time, so a click sees whatever the setters last stored.
        java.lang.Integer userItemPosition = mPosition;
        com.zalveren.miaolive.base.ItemClickListener userItemClickListener = mClickListener;
        boolean userItemClickListenerJavaLangObjectNull = false;
        switch (callbackId) {
            case 1: {
                // With no listener set, the click is dropped.
                userItemClickListenerJavaLangObjectNull = (userItemClickListener) != (null);
                if (userItemClickListenerJavaLangObjectNull) {
                    userItemClickListener.onClick(arg0, userItemPosition);
                }
                break;
            }
            // Id 2 takes the same path as id 1, so both views report the same position to the same
            // listener. An id that matches neither case does nothing.
            case 2: {
                userItemClickListenerJavaLangObjectNull = (userItemClickListener) != (null);
                if (userItemClickListenerJavaLangObjectNull) {
                    userItemClickListener.onClick(arg0, userItemPosition);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Each variable id maps to its setter. A value of the wrong type fails the cast with
        // ClassCastException. Null is accepted for both, since neither setter unboxes.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((com.zalveren.miaolive.base.ItemClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            // Any other id returns false and leaves state unchanged.
            variableSet = false;
        }
        return variableSet;
    }
}
