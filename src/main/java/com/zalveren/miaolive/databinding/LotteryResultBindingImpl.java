/*
 * Builds a lottery detail view binding from a twenty-four-slot mapping. Slot 0 is the root nested
 * scroll view, and slots 1 to 23 are lines, labels, value texts and a recycler view found by id.
 * The views are handed to the parent constructor by position, and the root is kept here only to
 * clear its binding tag. Nothing is bound dynamically, so invalidateAll sets bit 0x1,
 * hasPendingBindings is true until a pass runs, and each pass just clears the flags.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.wanfenglive.R;

public class LotteryResultBindingImpl extends FragmentLotteryDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final NestedScrollView mRoot;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each id maps to a fixed slot, and the slot numbers must stay in step with the casts in
        // the private constructor. For example, slot 23 must be the recycler view and slot 11 a
        // plain view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 1);
        sViewsWithIds.put(R.id.top_left_line, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_lottery_name, 4);
        sViewsWithIds.put(R.id.tv_range, 5);
        sViewsWithIds.put(R.id.tv_lottery_range, 6);
        sViewsWithIds.put(R.id.tv_type, 7);
        sViewsWithIds.put(R.id.tv_lottery_type, 8);
        sViewsWithIds.put(R.id.tv_gift_num, 9);
        sViewsWithIds.put(R.id.tv_lottery_money, 10);
        sViewsWithIds.put(R.id.bottom_bg, 11);
        sViewsWithIds.put(R.id.bottom_left_line, 12);
        sViewsWithIds.put(R.id.tv_condition, 13);
        sViewsWithIds.put(R.id.tv_lottery_condition, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
        sViewsWithIds.put(R.id.tv_lottery_time, 16);
        sViewsWithIds.put(R.id.tv_person_num, 17);
        sViewsWithIds.put(R.id.tv_lottery_person, 18);
        sViewsWithIds.put(R.id.bottom_line, 19);
        sViewsWithIds.put(R.id.title_line, 20);
        sViewsWithIds.put(R.id.tv_lucky_title, 21);
        sViewsWithIds.put(R.id.person_line, 22);
        sViewsWithIds.put(R.id.rv_lucky_person, 23);
    }

    public LotteryResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private LotteryResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed; onFieldChange accordingly always
        // returns false.
        super(bindingComponent, root, 0
                , (View) bindings[11]
                , (View) bindings[12]
                , (View) bindings[19]
                , (View) bindings[22]
                , (RecyclerView) bindings[23]
                , (View) bindings[20]
                , (View) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[14]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[18]
                , (TextView) bindings[6]
                , (TextView) bindings[16]
                , (TextView) bindings[8]
                , (TextView) bindings[21]
                , (TextView) bindings[3]
                , (TextView) bindings[17]
                , (TextView) bindings[5]
                , (TextView) bindings[15]
                , (TextView) bindings[7]
        );
        this.mRoot = (NestedScrollView) bindings[0];
        // Clears the binding tag on the root after mapping; setRootTag then ties the root view to
        // this binding.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with a concurrent pass that is clearing the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping the flags to zero under the lock is the whole pass; no view reads them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Rejects every variable id, returning false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
