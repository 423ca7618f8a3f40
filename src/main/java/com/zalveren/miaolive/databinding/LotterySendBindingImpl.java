/*
 * Builds LotterySendBinding from a layout whose NestedScrollView root holds a ConstraintLayout
 * with two included type layouts. mapBindings uses sIncludes to bind the includes into slots 2 and
 * 3 and uses sViewsWithIds for the remaining views. The private constructor casts all eleven
 * slots, and invalidateAll dirties this binding and both includes. A change reported by an include
 * arrives through onFieldChange and sets that include's dirty bit, and executeBindings then runs
 * both include bindings. hasPendingBindings and setLifecycleOwner likewise reach into both
 * includes.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class LotterySendBindingImpl extends LotterySendBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the inner ConstraintLayout, owns two includes. Both use the
        // include_lottery_type2 layout and are placed in slots 2 and 3: the first becomes
        // typeOneLayout and the second typeTwoLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
            new String[] {"include_lottery_type2", "include_lottery_type2"},
            new int[] {2, 3},
            new int[] { R.layout.include_lottery_type2,
                R.layout.include_lottery_type2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.toSend, 5);
        sViewsWithIds.put(R.id.tvGiftName, 6);
        sViewsWithIds.put(R.id.tv_anchor, 7);
        sViewsWithIds.put(R.id.et_anchor_id, 8);
        sViewsWithIds.put(R.id.time_rv, 9);
        sViewsWithIds.put(R.id.btn_send_lottery, 10);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LotterySendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 11 slots are: 0 the root scroll view, 1 the inner layout, 2 and 3 the includes, and
        // 4 to 10 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LotterySendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two included bindings, tracked as fields 0 and 1,
        // which onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (com.zalveren.miaolive.databinding.IncludeLotteryType2Binding) bindings[2]
            , (com.zalveren.miaolive.databinding.IncludeLotteryType2Binding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 1 is the inner ConstraintLayout and is kept privately; slot 0, the scroll view, was
        // passed up as scrollView.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation; 0x1 and 0x2 are reserved for changes reported by
                // typeOneLayout and typeTwoLayout.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated too, so a full rebind also refreshes their views.
        typeOneLayout.invalidateAll();
        typeTwoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside either include counts as pending here, even when this binding's
        // own flags are zero.
        if (typeOneLayout.hasPendingBindings()) {
            return true;
        }
        if (typeTwoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that both included bindings observe with the same lifecycle owner as the
        // parent.
        typeOneLayout.setLifecycleOwner(lifecycleOwner);
        typeTwoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is typeOneLayout and 1 is typeTwoLayout; any other id is not observed and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTypeOneLayout((com.zalveren.miaolive.databinding.IncludeLotteryType2Binding) object, fieldId);
            case 1 :
                return onChangeTypeTwoLayout((com.zalveren.miaolive.databinding.IncludeLotteryType2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTypeOneLayout(com.zalveren.miaolive.databinding.IncludeLotteryType2Binding TypeOneLayout, int fieldId) {
        // Only field id 0 sets the parent's bit and returns true; any other field id leaves the
        // flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeTwoLayout(com.zalveren.miaolive.databinding.IncludeLotteryType2Binding TypeTwoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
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
        // Running the includes here means each parent pass also carries out any pending work in
        // both includes, after this binding's own flags are cleared.
        executeBindingsOn(typeOneLayout);
        executeBindingsOn(typeTwoLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variables are declared on this layout, so every id returns false.
        variableSet = false;
        return variableSet;
    }
}
