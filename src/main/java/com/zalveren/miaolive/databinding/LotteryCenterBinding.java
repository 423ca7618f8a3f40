/*
 * Binds the lottery center layout so that three of its views pass clicks to one shared
 * OnClickListener. The constructor builds three PositionClickListener objects, each with this
 * class as its callback and one of the ids 1 to 3 that onItemClick switches on. executeBindings
 * attaches them to gameLayout, lotteryLayout and rlRank only on a full invalidate. Because
 * onItemClick reads mClickListener when a click happens, a new listener from setClickListener
 * takes effect on the next click without reattaching anything. mDirtyFlags, guarded by the
 * object's lock, carries 0x1 for a listener change and 0x2 for a full rebind.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;

public class LotteryCenterBinding extends FragmentGrapeDiscoveryBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout mboundView0;
    /**
     * Each callback is created once in the constructor with a fixed id, so the views keep the same
     * listener object across rebinds.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback10;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.swipe_layout, 5);
        sViewsWithIds.put(R.id.stickyLayout, 6);
        sViewsWithIds.put(R.id.tv_lottery_title, 7);
        sViewsWithIds.put(R.id.tv_lotterying_num, 8);
        sViewsWithIds.put(R.id.game_center_icon, 9);
        sViewsWithIds.put(R.id.game_center_text, 10);
        sViewsWithIds.put(R.id.lottery_container, 11);
        sViewsWithIds.put(R.id.top_line, 12);
        sViewsWithIds.put(R.id.bottom_bg, 13);
        sViewsWithIds.put(R.id.tv_boon, 14);
        sViewsWithIds.put(R.id.tv_lotterying, 15);
        sViewsWithIds.put(R.id.left_bg, 16);
        sViewsWithIds.put(R.id.tv_lottery_num, 17);
        sViewsWithIds.put(R.id.tv_middle_lottery, 18);
        sViewsWithIds.put(R.id.right_bg, 19);
        sViewsWithIds.put(R.id.wind_rank, 20);
        sViewsWithIds.put(R.id.rv_rank, 21);
        sViewsWithIds.put(R.id.last_line, 22);
        sViewsWithIds.put(R.id.rl_activity, 23);
        sViewsWithIds.put(R.id.activity_line, 24);
        sViewsWithIds.put(R.id.recycler_view, 25);
    }

    public LotteryCenterBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-six slots. Slot 0 is the root ExpandCoordinatorLayout, slots 4 to 25 come from
        // the id table, and slots 1 to 3 are the RelativeLayouts that are not in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private LotteryCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[24], (com.google.android.material.appbar.AppBarLayout) bindings[4], (View) bindings[13], (PhotoView) bindings[9], (TextView) bindings[10], (RelativeLayout) bindings[3], (View) bindings[22], (View) bindings[16], (ConstraintLayout) bindings[11], (RelativeLayout) bindings[2], (StickyRecyclerView) bindings[25], (View) bindings[19], (RelativeLayout) bindings[23], (RelativeLayout) bindings[1], (RecyclerView) bindings[21], (StickyLayout) bindings[6], (SwipeRefreshLayout) bindings[5], (View) bindings[12], (TextView) bindings[14], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[15], (TextView) bindings[8], (TextView) bindings[18], (TextView) bindings[20]);
        this.gameLayout.setTag(null);
        this.lotteryLayout.setTag(null);
        this.mboundView0 = (com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlRank.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new PositionClickListener(this, 3);
        mCallback11 = new PositionClickListener(this, 1);
        mCallback10 = new PositionClickListener(this, 2);
        // Runs after the three callbacks are assigned, so the first executeBindings has them to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = mClickListener;
        // Only the full-rebind bit attaches listeners. Example: after setClickListener alone the
        // flags are 1, and 1 & 2 is 0, so no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.gameLayout.setOnClickListener(mCallback9);
            this.lotteryLayout.setOnClickListener(mCallback10);
            this.rlRank.setOnClickListener(mCallback11);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                android.view.View.OnClickListener ClickListener = mClickListener;
                boolean ClickListenerJavaLangObjectNull = false;
                ClickListenerJavaLangObjectNull = (ClickListener) != (null);
                if (ClickListenerJavaLangObjectNull) {
                    ClickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                android.view.View.OnClickListener ClickListener = mClickListener;
                boolean ClickListenerJavaLangObjectNull = false;
                ClickListenerJavaLangObjectNull = (ClickListener) != (null);
                if (ClickListenerJavaLangObjectNull) {
                    ClickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                android.view.View.OnClickListener ClickListener = mClickListener;
                boolean ClickListenerJavaLangObjectNull = false;
                ClickListenerJavaLangObjectNull = (ClickListener) != (null);
                if (ClickListenerJavaLangObjectNull) {
                    ClickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            // The cast accepts null, which leaves clicks ignored until a listener is set.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
