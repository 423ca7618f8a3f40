/*
 * Binds a user-info row so that a click on the name text is passed to an ItemClickListener
 * together with the current level. The constructor maps thirteen slots, builds one
 * PositionClickListener around this binding and invalidates. The first binding pass then attaches
 * that listener to the name text. Level and the ItemClickListener are read only inside onItemClick
 * at click time, so changing them takes effect on the next click without touching any view.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.wanfenglive.R;

public class LiveUserBinding extends UserInfoBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 12 are found by view id. Slot 0 (the root) and slot 1 (nameText) are found by
        // binding tag, which is why only those two get setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_head, 2);
        sViewsWithIds.put(R.id.layout_head_name, 3);
        sViewsWithIds.put(R.id.user_nick, 4);
        sViewsWithIds.put(R.id.cl, 5);
        sViewsWithIds.put(R.id.user_sex, 6);
        sViewsWithIds.put(R.id.user_grade_level, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
        sViewsWithIds.put(R.id.tv_guard_level, 9);
        sViewsWithIds.put(R.id.tv_remain_time, 10);
        sViewsWithIds.put(R.id.iv_guard_icon, 11);
        sViewsWithIds.put(R.id.tv_weixin, 12);
    }

    /**
     * Root ConstraintLayout, held only to clear its tag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    private final android.view.View.OnClickListener mCallback;

    /**
     * Bits: 0x1 level, 0x2 userInfo, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LiveUserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LiveUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (com.zalveren.miaolive.ui.view.UserStatusView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (com.zalveren.miaolive.ui.view.GradeLevelView) bindings[7]
                , (com.zalveren.miaolive.ui.view.CircleImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[6]
        );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setLevel(Integer Level) {
        this.level = Level;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(ItemClickListener UserInfo) {
        // The new listener is used from the next click on, as soon as this assignment runs; the
        // dirty bit and rebind that follow change no view.
        this.userInfo = UserInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Integer level = this.level;
        final ItemClickListener userInfo = this.userInfo;

        // Only invalidation re-attaches the callback. The 0x1 and 0x2 bits set by the setters are
        // cleared here without any view work, because the click handler reads both fields itself.
        if ((dirtyFlags & 0x4L) != 0) {
            this.nameText.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        final Integer level = this.level;
        final ItemClickListener userInfo = this.userInfo;
        // With no listener set the click is dropped; a null level is passed through as is, not
        // unboxed.
        final boolean userInfoJavaLangObjectNull = (userInfo) != (null);


        if (userInfoJavaLangObjectNull) {

            // onClick receives the clicked view, which is the name text, plus the level.
            userInfo.onClick(callbackArg_0, level);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The position variable id feeds setLevel and the clickListener id feeds setUserInfo, so
        // the ItemClickListener arrives under the click-listener name.
        if (com.zalveren.miaolive.BR.position == variableId) {
            setLevel((Integer) variable);
        }
        else if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setUserInfo((com.zalveren.miaolive.base.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
