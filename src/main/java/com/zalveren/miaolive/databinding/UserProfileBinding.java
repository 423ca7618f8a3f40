/*
 * Binds the user profile layout so that nine of its views share one click listener. The
 * constructor maps forty slots, clears the tags of the root and of slots 1 to 9, and requests a
 * first binding. setClickListener stores the listener and sets dirty bit 0x1. executeBindings then
 * sets that listener on all nine views whenever bit 0x1 or the full-rebind bit 0x2 is set. As a
 * result, the views carry the latest listener once a pending binding has run.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.view.AnchorLevelView;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.ui.view.TwoLineTextView;
import com.zalveren.wanfenglive.R;

public class UserProfileBinding extends UserProfileBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final NestedScrollView mboundView0;
    /**
     * 0x1 marks a listener change and 0x2 a full rebind; invalidateAll replaces the starting -1
     * with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.user_sign, 10);
        sViewsWithIds.put(R.id.iv_signed, 11);
        sViewsWithIds.put(R.id.tv_sign, 12);
        sViewsWithIds.put(R.id.user_nick, 13);
        sViewsWithIds.put(R.id.tv_vip_title, 14);
        sViewsWithIds.put(R.id.tv_vip_date, 15);
        sViewsWithIds.put(R.id.ll_follow_fans, 16);
        sViewsWithIds.put(R.id.view_divider, 17);
        sViewsWithIds.put(R.id.alv_anchor_level, 18);
        sViewsWithIds.put(R.id.user_grade_level, 19);
        sViewsWithIds.put(R.id.iv_potential, 20);
        sViewsWithIds.put(R.id.fans, 21);
        sViewsWithIds.put(R.id.profile_fans_rank, 22);
        sViewsWithIds.put(R.id.guard_rank, 23);
        sViewsWithIds.put(R.id.guard3, 24);
        sViewsWithIds.put(R.id.guard2, 25);
        sViewsWithIds.put(R.id.guard1, 26);
        sViewsWithIds.put(R.id.iv_idx, 27);
        sViewsWithIds.put(R.id.title_user_idx, 28);
        sViewsWithIds.put(R.id.iv_beautify, 29);
        sViewsWithIds.put(R.id.user_idx, 30);
        sViewsWithIds.put(R.id.coin, 31);
        sViewsWithIds.put(R.id.profile_usercash_arrow, 32);
        sViewsWithIds.put(R.id.user_cash, 33);
        sViewsWithIds.put(R.id.user_cash_value, 34);
        sViewsWithIds.put(R.id.view_divider_kid, 35);
        sViewsWithIds.put(R.id.iv_car, 36);
        sViewsWithIds.put(R.id.tv_car, 37);
        sViewsWithIds.put(R.id.ll_mounts, 38);
        sViewsWithIds.put(R.id.recycler_view, 39);
    }

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the NestedScrollView root, slots 10 to 39 come from the id table, and slots 1
        // to 9 are the views that receive the click listener.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, slot 7 goes into the llAudio
        // parameter and so becomes userSignLayout, slot 33 becomes userCash, and slot 1 becomes
        // userPhotoView.
        super(bindingComponent, root, 0, (AnchorLevelView) bindings[18], (ImageView) bindings[31], (ImageView) bindings[21], (CircleImageView) bindings[26], (CircleImageView) bindings[25], (CircleImageView) bindings[24], (TextView) bindings[23], (ImageView) bindings[29], (ImageView) bindings[36], (ImageView) bindings[2], (ImageView) bindings[27], (ImageView) bindings[20], (ImageView) bindings[11], (RelativeLayout) bindings[7], (RelativeLayout) bindings[16], (LinearLayout) bindings[38], (ImageView) bindings[22], (ImageView) bindings[32], (RecyclerView) bindings[39], (RelativeLayout) bindings[9], (RelativeLayout) bindings[3], (TextView) bindings[28], (TextView) bindings[37], (TextView) bindings[12], (TwoLineTextView) bindings[5], (TwoLineTextView) bindings[4], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[33], (RelativeLayout) bindings[8], (TextView) bindings[34], (GradeLevelView) bindings[19], (RelativeLayout) bindings[6], (PhotoView) bindings[1], (TextView) bindings[30], (TextView) bindings[13], (TextView) bindings[10], (View) bindings[17], (View) bindings[35]);
        // Every view whose tag is cleared here, root aside, is one that executeBindings gives the
        // listener.
        this.ivHead.setTag(null);
        this.userSignLayout.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlRank.setTag(null);
        this.userGuard.setTag(null);
        this.tvUserFans.setTag(null);
        this.tvUserFollow.setTag(null);
        this.userCashLayout.setTag(null);
        this.userPhotoLayout.setTag(null);
        this.userPhotoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with the full-rebind bit, which also covers a listener
            // change because executeBindings tests both bits together.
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
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // Taking and clearing the flags under the lock keeps a listener set during this pass
            // marked for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: setClickListener(l) leaves the flags at 1, and 1 & 3 is nonzero, so all nine
        // views get l. A null listener is passed on the same way and replaces the previous one on
        // each view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivHead.setOnClickListener(clickListener);
            this.userSignLayout.setOnClickListener(clickListener);
            this.rlRank.setOnClickListener(clickListener);
            this.userGuard.setOnClickListener(clickListener);
            this.tvUserFans.setOnClickListener(clickListener);
            this.tvUserFollow.setOnClickListener(clickListener);
            this.userCashLayout.setOnClickListener(clickListener);
            this.userPhotoLayout.setOnClickListener(clickListener);
            this.userPhotoView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            // A null variable passes the cast and is applied like any listener; other ids return
            // false.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
