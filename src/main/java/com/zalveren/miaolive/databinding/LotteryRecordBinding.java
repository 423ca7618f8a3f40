/*
 * Binds one lottery record item: four text views are mapped, and the record's creation time is
 * shown in createAtView. setResult stores the record, sets a dirty bit and requests a rebind.
 * executeBindings reads the flags, clears them, and writes the text when either the record changed
 * or the whole layout was invalidated.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalveren.miaolive.model.LotteryRecordModel;
import com.zalveren.wanfenglive.R;

public class LotteryRecordBinding extends BaseLotteryRecordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 4 come from resource ids. Slot 1, createAtView, is found by its binding tag,
        // and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prize_value, 2);
        sViewsWithIds.put(R.id.sent, 3);
        sViewsWithIds.put(R.id.lottery_get, 4);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 from setResult, 0x2 from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LotteryRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LotteryRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional: slot 4 is lotteryGetView, 1 createAtView, 2 prizeValueView and 3 sentView,
        // matching the base parameter order.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.createAtView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setResult(LotteryRecordModel.ResultBean Result) {
        // The base field that holds the record is named item.
        this.item = Result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalveren.miaolive.model.LotteryRecordModel.ResultBean item = this.item;
        java.lang.String itemCreate_At = null;

        // Mask 0x3 covers both bits. Example: after setResult the flags are 0x1, and 0x1 & 0x3 =
        // 1, so the date is read and written. With no record set, the text becomes null.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null record leaves itemCreate_At null instead of throwing.
                if (item != null) {
                    // read item.create_At
                    itemCreate_At = item.getCreate_At();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.createAtView, itemCreate_At);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the result id is accepted; any other id returns false.
        if (com.zalveren.miaolive.BR.result == variableId) {
            setResult((com.zalveren.miaolive.model.LotteryRecordModel.ResultBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
