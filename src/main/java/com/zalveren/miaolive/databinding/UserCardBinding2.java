/*
 * Binds a user card layout of 43 slots and routes clicks from nine of its views to one replaceable
 * listener. Each of those views gets its own PositionClickListener carrying an id from 1 to 9, and
 * a click calls onItemClick with that id. onItemClick reads clickListener at that moment and
 * forwards the click if it is non-null. Because the listener is read at click time,
 * setClickListener only sets dirty bit 1 and requests a rebind. executeBindings attaches the nine
 * callbacks only when bit 2, set by invalidateAll, is present.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.ui.view.RoundProgressBar;
import com.zalveren.miaolive.ui.view.TwoLineTextView;
import com.zalveren.wanfenglive.R;

/**
 * The binding itself is the callback target of every PositionClickListener it creates.
 */
public class UserCardBinding2 extends UserCardBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The table below lists the views found by id, filling
        // slots 11 to 42, while slots 0 to 10 come from binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nickname_sex_level, 11);
        sViewsWithIds.put(R.id.card_bg, 12);
        sViewsWithIds.put(R.id.tv_family_name, 13);
        sViewsWithIds.put(R.id.rl_user_head, 14);
        sViewsWithIds.put(R.id.rl_user_headx, 15);
        sViewsWithIds.put(R.id.iv_level_bg, 16);
        sViewsWithIds.put(R.id.tv_anchor_level, 17);
        sViewsWithIds.put(R.id.iv_guard_head, 18);
        sViewsWithIds.put(R.id.iv_guard_bg, 19);
        sViewsWithIds.put(R.id.cl_week, 20);
        sViewsWithIds.put(R.id.week_star_bg, 21);
        sViewsWithIds.put(R.id.iv_week_star, 22);
        sViewsWithIds.put(R.id.iv_week_star_desc, 23);
        sViewsWithIds.put(R.id.guard_user_head, 24);
        sViewsWithIds.put(R.id.ll_idx_location, 25);
        sViewsWithIds.put(R.id.tv_idx, 26);
        sViewsWithIds.put(R.id.iv_short_icon, 27);
        sViewsWithIds.put(R.id.tv_location, 28);
        sViewsWithIds.put(R.id.ll_secret_layout, 29);
        sViewsWithIds.put(R.id.tv_secret_user, 30);
        sViewsWithIds.put(R.id.tv_secret_user_msg, 31);
        sViewsWithIds.put(R.id.tv_secret_user_vip, 32);
        sViewsWithIds.put(R.id.ll_anchor_category, 33);
        sViewsWithIds.put(R.id.iv_area_icon, 34);
        sViewsWithIds.put(R.id.iv_signed, 35);
        sViewsWithIds.put(R.id.tv_sign, 36);
        sViewsWithIds.put(R.id.tv_signature, 37);
        sViewsWithIds.put(R.id.ll_user_fans_cat, 38);
        sViewsWithIds.put(R.id.user_fans, 39);
        sViewsWithIds.put(R.id.user_cat_food, 40);
        sViewsWithIds.put(R.id.line, 41);
        sViewsWithIds.put(R.id.ll_action, 42);
    }

    /**
     * Per-view callbacks, created once in the constructor; the digit in each name is the id it
     * passes to onItemClick.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    /**
     * Starts as -1 with every bit set; the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    /**
     * The view from slot 1, kept here rather than in the base class; it gets no click callback.
     */
    private final ConstraintLayout rootLayout;

    public UserCardBinding2(DataBindingComponent bindingComponent, View root) {
        // 43 slots, indexes 0 to 42: the root, ten more tagged views and thirty-two id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private UserCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, because nothing is observed. The base receives slots in its own
        // parameter order, not slot order; for example, slot 12, the card_bg view, is its first
        // view argument.
        super(bindingComponent, root, 0
                , (View) bindings[12]
                , (ConstraintLayout) bindings[20]
                , (FrameLayout) bindings[6]
                , (CircleImageView) bindings[24]
                , (ImageView) bindings[34]
                , (ImageView) bindings[3]
                , (ImageView) bindings[19]
                , (CircleImageView) bindings[18]
                , (CircleImageView) bindings[4]
                , (ImageView) bindings[16]
                , (ImageView) bindings[2]
                , (ImageView) bindings[27]
                , (ImageView) bindings[35]
                , (PhotoView) bindings[22]
                , (ImageView) bindings[23]
                , (View) bindings[41]
                , (LinearLayout) bindings[42]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[38]
                , (View) bindings[11]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[0]
                , (ConstraintLayout) bindings[14]
                , (RelativeLayout) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[7]
                , (TextView) bindings[26]
                , (TextView) bindings[28]
                , (TextView) bindings[9]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (TextView) bindings[8]
                , (TextView) bindings[36]
                , (TextView) bindings[37]
                , (TwoLineTextView) bindings[40]
                , (TwoLineTextView) bindings[39]
                , (RoundProgressBar) bindings[21]
                );
        // Clears the binding tags that mapBindings matched for slots 0 to 10, once direct
        // references are held.
        this.actionFrame.setTag(null);
        this.actionImage.setTag(null);
        this.actionAvatar.setTag(null);
        this.actionIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.actionPanel.setTag(null);
        this.cardContainer.setTag(null);
        this.actionText.setTag(null);
        this.actionLabel.setTag(null);
        this.actionLink.setTag(null);
        this.actionTitle.setTag(null);
        setRootTag(root);
        // The callbacks are built after the views are assigned and before invalidateAll requests
        // the first rebind, so executeBindings has them to attach.
        mCallback3 = new PositionClickListener(this, 3);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback5 = new PositionClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 2, which drops a pending bit 1; nothing is lost, since clicks read
            // clickListener directly.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;

            return false;
        }
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 1 is not tested by executeBindings, so setting a listener never re-attaches
            // callbacks. It only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 1;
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
        View.OnClickListener clickListener = this.clickListener;
        // After construction the flags are 2, and 2 & 2 = 2, so the callbacks are attached. After
        // only setClickListener they are 1, and 1 & 2 = 0, so the views keep the callbacks they
        // already have.
        if ((dirtyFlags & 2) != 0) {
            // Each callback id is the view's slot minus one: actionIcon in slot 2 gets id 1, and
            // actionText in slot 10 gets id 9. The views in slots 0 and 1 get none.
            this.actionFrame.setOnClickListener(mCallback5);
            this.actionImage.setOnClickListener(mCallback2);
            this.actionAvatar.setOnClickListener(mCallback3);
            this.actionIcon.setOnClickListener(mCallback1);
            this.actionPanel.setOnClickListener(mCallback4);
            this.actionText.setOnClickListener(mCallback9);
            this.actionLabel.setOnClickListener(mCallback6);
            this.actionLink.setOnClickListener(mCallback8);
            this.actionTitle.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean listenerReferenceNull = false;
        switch (sourceId) {
            case 1: {
                View.OnClickListener listener = clickListener;
                // clickListener != null
                listenerReferenceNull = (listener) != (null);
                if (listenerReferenceNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                View.OnClickListener listener = clickListener;
                // clickListener != null
                listenerReferenceNull = (listener) != (null);
                if (listenerReferenceNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                View.OnClickListener listener = clickListener;
                // clickListener != null
                listenerReferenceNull = (listener) != (null);
                if (listenerReferenceNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                View.OnClickListener listener = clickListener;
                // clickListener != null
                listenerReferenceNull = (listener) != (null);
                if (listenerReferenceNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                View.OnClickListener listener = clickListener;
                // clickListener != null
                listenerReferenceNull = (listener) != (null);
                if (listenerReferenceNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                View.OnClickListener listener = clickListener;
                // clickListener != null
                listenerReferenceNull = (listener) != (null);
                if (listenerReferenceNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                View.OnClickListener listener = clickListener;
                // clickListener != null
                listenerReferenceNull = (listener) != (null);
                if (listenerReferenceNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                View.OnClickListener listener = clickListener;
                // clickListener != null
                listenerReferenceNull = (listener) != (null);
                if (listenerReferenceNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                View.OnClickListener listener = clickListener;
                // clickListener != null
                listenerReferenceNull = (listener) != (null);
                if (listenerReferenceNull) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the click listener variable id is accepted, routed through setClickListener so the
        // dirty bit and notification apply; other ids return false.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
