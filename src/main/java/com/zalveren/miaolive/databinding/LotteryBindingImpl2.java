/*
 * Maps an inflated lottery form into twelve slots and keeps the dirty bits that decide when the
 * form and its two included layouts are rebound. The root scroll view is slot 0 and the inner
 * constraint layout is slot 1; both includes live inside slot 1 and take slots 2 and 3. Bit 0x1
 * records a change reported by the first include, 0x2 one from the second, and 0x4 a full refresh.
 * executeBindings clears all bits and then runs the first include, then the second.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class LotteryBindingImpl2 extends LotteryBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Index 1 is the container that holds the includes. The same layout is listed twice
        // because it appears twice, once per slot.
        sIncludes.setIncludes(1, 
            new String[] {"include_lottery_type2", "include_lottery_type2"},
            new int[] {2, 3},
            new int[] {R.layout.include_lottery_type2,
                R.layout.include_lottery_type2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.toSend, 5);
        sViewsWithIds.put(R.id.tvGiftName, 6);
        sViewsWithIds.put(R.id.et_gift_num, 7);
        sViewsWithIds.put(R.id.tv_anchor, 8);
        sViewsWithIds.put(R.id.et_anchor_id, 9);
        sViewsWithIds.put(R.id.time_rv, 10);
        sViewsWithIds.put(R.id.btn_send_lottery, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LotteryBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LotteryBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: index 0 is the first include and index 1 the second, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (com.zalveren.miaolive.databinding.IncludeLotteryType2Binding) bindings[2]
            , (com.zalveren.miaolive.databinding.IncludeLotteryType2Binding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // The root scroll view at slot 0 goes to the base class, while this field keeps the inner
        // layout at slot 1.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Both views were found through tags during mapping, so both tags are cleared.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is kept apart from the two include bits, so a full refresh can be told apart
                // from a child change.
                mDirtyFlags = 0x4L;
        }
        firstLotteryInclude.invalidateAll();
        secondLotteryInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole form.
        if (firstLotteryInclude.hasPendingBindings()) {
            return true;
        }
        if (secondLotteryInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same lifecycle owner as this form.
        firstLotteryInclude.setLifecycleOwner(lifecycleOwner);
        secondLotteryInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstInclude((com.zalveren.miaolive.databinding.IncludeLotteryType2Binding) object, fieldId);
            case 1 :
                // Any local field id other than 0 or 1 falls through and returns false.
                return onSecondInclude((com.zalveren.miaolive.databinding.IncludeLotteryType2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onFirstInclude(IncludeLotteryType2Binding FirstInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 marks the first include dirty; other ids return false
                        // and request no rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondInclude(IncludeLotteryType2Binding SecondInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The same rule applies to the second include, with its own bit so the two
                        // changes stay distinguishable.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both includes are run whatever bits were read, always in this order.
        executeBindingsOn(firstLotteryInclude);
        executeBindingsOn(secondLotteryInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): first
        flag 1 (0x2L): second
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variables are declared for this form, so every id is rejected.
        variableSet = false;
        return variableSet;
    }
}
