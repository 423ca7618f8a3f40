/*
 * Binds a lottery form layout into DrawLotteryBaseBinding, including two included
 * include_lottery_type1 layouts held as firstLottery and secondLottery. Construction maps 16
 * slots, passes the edit texts, labels, backgrounds and nested bindings to the base constructor,
 * clears tags on the two container views and schedules a pass. The layout itself has no variables,
 * so its dirty flags only track work. Bits 0x1 and 0x2 record a change inside either nested
 * binding, and 0x4 marks a full rebind. Invalidation, pending checks, lifecycle owner and each
 * pass are forwarded to both nested bindings.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalveren.wanfenglive.R;

public class DrawLotteryBindingImpl extends DrawLotteryBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 16 slots used by mapBindings. The view at slot 1 contains two includes of
        // include_lottery_type1, whose bindings land in slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
                1, new String[]{"include_lottery_type1", "include_lottery_type1"},
                new int[]{2, 3},
                new int[]{R.layout.include_lottery_type1, R.layout.include_lottery_type1});
        // Id-mapped views fill slots 4 to 15, after the root, the container and the two includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_drawlottery_name, 4);
        sViewsWithIds.put(R.id.view_background1, 5);
        sViewsWithIds.put(R.id.et_drawlottery_name, 6);
        sViewsWithIds.put(R.id.tv_drawlottery_name2, 7);
        sViewsWithIds.put(R.id.group, 8);
        sViewsWithIds.put(R.id.tv_drawlottery_name3, 9);
        sViewsWithIds.put(R.id.view_background2, 10);
        sViewsWithIds.put(R.id.et_drawlottery_price, 11);
        sViewsWithIds.put(R.id.tv_money, 12);
        sViewsWithIds.put(R.id.tv_drawlottery_name4, 13);
        sViewsWithIds.put(R.id.view_background3, 14);
        sViewsWithIds.put(R.id.et_drawlottery_number, 15);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * lotteryLayout is kept here so its tag can be cleared in the constructor; nothing else in
     * this class reads it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout lotteryLayout;
    /**
     * All bits are set at creation; invalidateAll then narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1;

    public DrawLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indices 0 through 15, the highest id-mapped index.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DrawLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, the nested bindings, handled as ids 0 and 1 in onFieldChange. The
        // casts to AppCompatEditText, TextView and View must match the inflated views, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
                , (android.view.View) bindings[8]
                , (com.zalveren.miaolive.databinding.IncludeLotteryTypeBinding) bindings[2]
                , (com.zalveren.miaolive.databinding.IncludeLotteryTypeBinding) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[14]
        );
        // Both container views are stored in this class rather than the base class, and have their
        // tags cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lotteryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.lotteryLayout.setTag(null);
        setRootTag(root);
        // invalidate target binding objects
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit.
            mDirtyFlags = 0x4L;
        }
        // The nested bindings keep their own flags, so each is invalidated separately.
        firstLottery.invalidateAll();
        secondLottery.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With this binding's flags clear, pending work in either nested binding still makes the
        // result true.
        if (firstLottery.hasPendingBindings()) {
            return true;
        }
        if (secondLottery.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both nested bindings get the same owner as this binding.
        firstLottery.setLifecycleOwner(lifecycleOwner);
        secondLottery.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the first nested binding and 1 the second; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onFirstLotteryChanged((com.zalveren.miaolive.databinding.IncludeLotteryTypeBinding) object, fieldId);
            case 1:
                return onSecondLotteryChanged((com.zalveren.miaolive.databinding.IncludeLotteryTypeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFirstLotteryChanged(com.zalveren.miaolive.databinding.IncludeLotteryTypeBinding FirstLottery, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true; other ids report no change.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSecondLotteryChanged(com.zalveren.miaolive.databinding.IncludeLotteryTypeBinding SecondLottery, int fieldId) {
        switch (fieldId) {
            // Same handling for the second nested binding, using bit 0x2.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the nested bindings have work to do; this binding's flags are cleared but not
        // otherwise read.
        executeBindingsOn(firstLottery);
        executeBindingsOn(secondLottery);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Always false: no variables are declared.
        variableSet = false;
        return variableSet;
    }
}
