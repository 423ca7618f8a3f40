/*
 * Binds a layout of five RelativeLayout containers so that every one of them shares a single
 * OnClickListener. It maps twenty-one slots, clears the binding tags on the five containers and
 * the root, and invalidates so the first pass applies the current listener. After that, each
 * setClickListener call marks bit 0x1, and the next pass hands the new listener, even null, to all
 * five containers.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class MainNavBinding extends HomeBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 20 are views found by id; slots 1 to 5 (the five containers) and slot 0 (the
        // root) carry binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_content, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.iv_voice, 8);
        sViewsWithIds.put(R.id.tv_voice, 9);
        sViewsWithIds.put(R.id.iv_home, 10);
        sViewsWithIds.put(R.id.tv_home, 11);
        sViewsWithIds.put(R.id.iv_follow, 12);
        sViewsWithIds.put(R.id.tv_follow, 13);
        sViewsWithIds.put(R.id.iv_follow_dot, 14);
        sViewsWithIds.put(R.id.iv_find, 15);
        sViewsWithIds.put(R.id.tv_find, 16);
        sViewsWithIds.put(R.id.iv_find_dot, 17);
        sViewsWithIds.put(R.id.iv_me, 18);
        sViewsWithIds.put(R.id.tv_me, 19);
        sViewsWithIds.put(R.id.iv_me_dot, 20);
    }

    /**
     * Bits: 0x1 clickListener changed, 0x2 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public MainNavBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: the root, five tagged containers and fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MainNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view arguments follow the parent constructor's parameter order, so the slot numbers
        // are not in sequence.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.widget.FrameLayout) bindings[6]
                , (com.zalveren.miaolive.ui.view.PhotoView) bindings[15]
                , (android.widget.ImageView) bindings[17]
                , (com.zalveren.miaolive.ui.view.PhotoView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (com.zalveren.miaolive.ui.view.PhotoView) bindings[10]
                , (com.zalveren.miaolive.ui.view.PhotoView) bindings[18]
                , (android.widget.ImageView) bindings[20]
                , (com.zalveren.miaolive.ui.view.PhotoView) bindings[8]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[9]
        );
        // Removes the binding tags that mapBindings matched; setRootTag then stores this binding
        // on the root view.
        this.layoutFind.setTag(null);
        this.layoutFollow.setTag(null);
        this.layoutHome.setTag(null);
        this.layoutMe.setTag(null);
        this.layoutVoice.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setClickListener(View.OnClickListener ClickListener) {
        // The field is written before the dirty bit, so the next pass reads the new value.
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock; a setter running meanwhile re-sets its bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        final View.OnClickListener ClickListener = this.clickListener;

        // 0x3 covers both bits: invalidation or a new listener. Example: setClickListener(l) gives
        // flags 0x1, 0x1 & 0x3 is nonzero, so all five containers get l.
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener instance serves all five containers, so it has to tell them apart
            // itself, for example by the clicked view's id.
            this.layoutFind.setOnClickListener(ClickListener);
            this.layoutFollow.setOnClickListener(ClickListener);
            this.layoutHome.setOnClickListener(ClickListener);
            this.layoutMe.setOnClickListener(ClickListener);
            this.layoutVoice.setOnClickListener(ClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the click-listener variable is accepted; any other id returns false.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
