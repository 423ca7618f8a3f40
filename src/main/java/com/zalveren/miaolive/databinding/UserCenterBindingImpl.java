/*
 * Binds the user center layout, a NestedScrollView root with many views declared by
 * UserCenterBinding, and wires one click listener to its clickable views. Thirteen views receive
 * the listener object directly whenever the listener changes or the binding is fully invalidated.
 * vipTitle instead receives a PositionClickListener that calls back into onItemClick and looks up
 * the listener only when clicked. mDirtyFlags, guarded by a lock on this object, holds bit 0x1 for
 * a listener change and 0x2 for full invalidation. setClickListener and invalidateAll set these
 * bits and request a rebind, and executeBindings takes and clears them.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.wanfenglive.R;

public class UserCenterBindingImpl extends UserCenterBinding implements PositionClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; slots 15 to 51 are views found by id, slot 0 is the root,
        // and slots 1 to 14 come from tagged views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_nick, 15);
        sViewsWithIds.put(R.id.iv_sex, 16);
        sViewsWithIds.put(R.id.ll_level, 17);
        sViewsWithIds.put(R.id.alv_anchor_level, 18);
        sViewsWithIds.put(R.id.user_grade_level, 19);
        sViewsWithIds.put(R.id.iv_signed, 20);
        sViewsWithIds.put(R.id.tv_sign, 21);
        sViewsWithIds.put(R.id.iv_potential, 22);
        sViewsWithIds.put(R.id.user_idx, 23);
        sViewsWithIds.put(R.id.ll_item, 24);
        sViewsWithIds.put(R.id.tv_vip_title, 25);
        sViewsWithIds.put(R.id.tv_vip_content, 26);
        sViewsWithIds.put(R.id.iv_vip_icon, 27);
        sViewsWithIds.put(R.id.progress_bar, 28);
        sViewsWithIds.put(R.id.tv_charge_info, 29);
        sViewsWithIds.put(R.id.tv_charge_date, 30);
        sViewsWithIds.put(R.id.top2, 31);
        sViewsWithIds.put(R.id.coin, 32);
        sViewsWithIds.put(R.id.profile_usercash_arrow, 33);
        sViewsWithIds.put(R.id.user_cash, 34);
        sViewsWithIds.put(R.id.user_cash_value, 35);
        sViewsWithIds.put(R.id.fans, 36);
        sViewsWithIds.put(R.id.profile_fans_rank, 37);
        sViewsWithIds.put(R.id.guard_rank, 38);
        sViewsWithIds.put(R.id.guard3, 39);
        sViewsWithIds.put(R.id.guard2, 40);
        sViewsWithIds.put(R.id.guard1, 41);
        sViewsWithIds.put(R.id.top1, 42);
        sViewsWithIds.put(R.id.iv_very_vip, 43);
        sViewsWithIds.put(R.id.tv_very_vip, 44);
        sViewsWithIds.put(R.id.iv_very_beauty, 45);
        sViewsWithIds.put(R.id.tv_very_beauty, 46);
        sViewsWithIds.put(R.id.iv_mount, 47);
        sViewsWithIds.put(R.id.tv_mount, 48);
        sViewsWithIds.put(R.id.iv_guard, 49);
        sViewsWithIds.put(R.id.tv_guard, 50);
        sViewsWithIds.put(R.id.recycler_view, 51);
    }

    /**
     * The root view is kept only so its tag can be cleared; other views are reached through the
     * parent's fields.
     */
    private final NestedScrollView mScrollView;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public UserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 52 slots cover indices 0 to 51, the highest id-mapped slot being recycler_view at 51.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    private UserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.zalveren.miaolive.ui.view.AnchorLevelView) bindings[18],
                (android.widget.ImageView) bindings[32],
                (android.widget.ImageView) bindings[36],
                (com.zalveren.miaolive.ui.view.CircleImageView) bindings[41],
                (com.zalveren.miaolive.ui.view.CircleImageView) bindings[40],
                (com.zalveren.miaolive.ui.view.CircleImageView) bindings[39],
                (android.widget.TextView) bindings[38],
                (com.zalveren.miaolive.ui.view.CircleImageView) bindings[49],
                (com.zalveren.miaolive.ui.view.CircleImageView) bindings[47],
                (android.widget.ImageView) bindings[22],
                (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[20],
                (android.widget.ImageView) bindings[45],
                (android.widget.ImageView) bindings[43],
                (com.zalveren.miaolive.ui.view.CircleImageView) bindings[27],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[24],
                (android.widget.LinearLayout) bindings[17],
                (android.widget.ImageView) bindings[37],
                (android.widget.ImageView) bindings[33],
                (android.widget.ProgressBar) bindings[28],
                (androidx.recyclerview.widget.RecyclerView) bindings[51],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.LinearLayout) bindings[42],
                (android.widget.LinearLayout) bindings[31],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[50],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[48],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[46],
                (android.widget.TextView) bindings[44],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[34],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.TextView) bindings[35],
                (com.zalveren.miaolive.ui.view.GradeLevelView) bindings[19],
                (android.widget.RelativeLayout) bindings[10],
                (com.zalveren.miaolive.ui.view.CircleImageView) bindings[1],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[15],
                (android.widget.RelativeLayout) bindings[14],
                (android.widget.RelativeLayout) bindings[13],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.RelativeLayout) bindings[11]
        );
        this.mScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // mapBindings has already read these views' binding tags, so the tags are cleared and the
        // views hold no leftover binding tag.
        this.mScrollView.setTag(null);
        super.userCash.setTag(null);
        super.userCashValue.setTag(null);
        super.fans.setTag(null);
        super.fansRank.setTag(null);
        super.guardRank.setTag(null);
        super.guard3.setTag(null);
        super.guard2.setTag(null);
        super.guard1.setTag(null);
        super.top1.setTag(null);
        super.vipTitle.setTag(null);
        super.vipBeauty.setTag(null);
        super.mount.setTag(null);
        super.guard.setTag(null);
        super.charge.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Queues the first pass with the full-invalidation bit, which attaches both the listener
        // and vipTitle's callback.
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
        this.listener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports under property id 10, as the other click-listener setters in these bindings do.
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
        View.OnClickListener clickListener = this.listener;
        // 0x3 matches either bit, so a new listener or a full invalidation reapplies the current
        // value to all thirteen views. Example: setClickListener(l) on a clean binding leaves the
        // flags at 0x1; 0x1 & 0x3 is nonzero, so each view gets l; 0x1 & 0x2 is zero, so vipTitle
        // keeps its callback. Passing null sets null on these views as well.
        if ((dirtyFlags & 0x3L) != 0) {
            this.userCash.setOnClickListener(clickListener);
            this.userCashValue.setOnClickListener(clickListener);
            this.fans.setOnClickListener(clickListener);
            this.fansRank.setOnClickListener(clickListener);
            this.guardRank.setOnClickListener(clickListener);
            this.guard3.setOnClickListener(clickListener);
            this.guard2.setOnClickListener(clickListener);
            this.guard1.setOnClickListener(clickListener);
            this.top1.setOnClickListener(clickListener);
            this.vipBeauty.setOnClickListener(clickListener);
            this.mount.setOnClickListener(clickListener);
            this.guard.setOnClickListener(clickListener);
            this.charge.setOnClickListener(clickListener);
        }
        // vipTitle's callback is the same object for the life of the binding, so it is attached
        // only on full invalidation. It needs no update when the listener changes, because it
        // reads this.listener at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.vipTitle.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Reads the listener at click time and drops the click if none is set; sourceId is not
        // consulted, so any id is forwarded the same way.
        final View.OnClickListener listener = this.listener;
        final boolean viewModelListenerNotNull0 = listener != null;
        if (viewModelListenerNotNull0) {
            listener.onClick(callbackArg_0);

        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the clickListener variable id and returns false for any other id, leaving
        // the binding unchanged.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
