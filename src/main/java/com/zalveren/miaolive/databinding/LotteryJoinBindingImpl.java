/*
 * Builds the lottery join panel binding from a nineteen-slot mapping. Slot 0 is the root linear
 * layout, slot 1 a constraint-layout container holding one included layout, slot 2 that layout's
 * nested binding, and slots 3 to 18 views found by id. The only dynamic part is the nested
 * binding, so invalidation, pending checks, the lifecycle owner and each rebind pass are forwarded
 * to it. Bit 0x1 of the dirty flags records a change reported by the nested binding and bit 0x2 a
 * full invalidation; no variables are accepted.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalveren.wanfenglive.R;

public class LotteryJoinBindingImpl extends LotteryJoinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root and the container are not passed to the parent; they are read here only so their
     * binding tags can be cleared.
     */
    private final LinearLayout mRoot;
    private final ConstraintLayout mContainer;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The include sits inside the view at slot 1, so its nested binding lands in slot 2 as
        // listed.
        sIncludes.setIncludes(1, new String[]{"include_lottery_progress"}, new int[]{2}, new int[]{R.layout.include_lottery_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.title_bg, 4);
        sViewsWithIds.put(R.id.tv_in_room_title, 5);
        sViewsWithIds.put(R.id.tv_all_room_title, 6);
        sViewsWithIds.put(R.id.left_line, 7);
        sViewsWithIds.put(R.id.right_line, 8);
        sViewsWithIds.put(R.id.tv_count_down, 9);
        sViewsWithIds.put(R.id.tv_lottery_name, 10);
        sViewsWithIds.put(R.id.tv_gift_num, 11);
        sViewsWithIds.put(R.id.tv_condition_title, 12);
        sViewsWithIds.put(R.id.rl_check, 13);
        sViewsWithIds.put(R.id.iv_done, 14);
        sViewsWithIds.put(R.id.check, 15);
        sViewsWithIds.put(R.id.join, 16);
        sViewsWithIds.put(R.id.tv_join_num, 17);
        sViewsWithIds.put(R.id.iv_close, 18);
    }

    public LotteryJoinBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private LotteryJoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field id 0 for the included binding, which onFieldChange matches.
        super(bindingComponent, root, 1
                , (TextView) bindings[15]
                , (GiftBinding) bindings[2]
                , (ImageView) bindings[18]
                , (ImageView) bindings[14]
                , (Button) bindings[16]
                , (View) bindings[7]
                , (View) bindings[8]
                , (LinearLayout) bindings[13]
                , (View) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[17]
                , (TextView) bindings[10]
                , (ImageView) bindings[3]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[1];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the nested binding as well makes a full invalidation rebind the included
        // layout.
        includeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInclude((GiftBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 reported by the nested binding sets bit 0x1; other ids return false and
     * leave the flags alone.
     */
    private boolean onChangeInclude(GiftBinding Include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared, but no view of this layout reads them; the pass only
        // runs the nested binding's pending bindings.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // This layout has no variable ids, so every call returns false and the value is ignored.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
