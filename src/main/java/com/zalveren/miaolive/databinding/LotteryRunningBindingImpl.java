/*
 * Builds the lottery running panel binding from a twenty-three-slot mapping. Slot 0 is the root
 * linear layout, and slots 1 to 22 are views found by id, among them three groups, a barrier, a
 * recycler view, images and texts. They reach the parent constructor by position. There are no
 * variables, included layouts or observed fields, so invalidation sets only bit 0x1 and each
 * rebind pass merely clears the flags.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.wanfenglive.R;

public class LotteryRunningBindingImpl extends LotteryRunningBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mRoot;

    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1, and only a
     * completed pass brings it to zero.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.title_bg, 2);
        sViewsWithIds.put(R.id.tv_all_room_title, 3);
        sViewsWithIds.put(R.id.tv_in_room_title, 4);
        sViewsWithIds.put(R.id.iv_lottery_anim, 5);
        sViewsWithIds.put(R.id.anim_text, 6);
        sViewsWithIds.put(R.id.anim_group, 7);
        sViewsWithIds.put(R.id.iv_lottery_no_person, 8);
        sViewsWithIds.put(R.id.no_person_text, 9);
        sViewsWithIds.put(R.id.no_person_group, 10);
        sViewsWithIds.put(R.id.tv_lottery_result, 11);
        sViewsWithIds.put(R.id.tv_lottery_result_tips, 12);
        sViewsWithIds.put(R.id.iv_lucky_person, 13);
        sViewsWithIds.put(R.id.rv_bg, 14);
        sViewsWithIds.put(R.id.tv_lucky_person_title, 15);
        sViewsWithIds.put(R.id.tv_name, 16);
        sViewsWithIds.put(R.id.tv_idx, 17);
        sViewsWithIds.put(R.id.line, 18);
        sViewsWithIds.put(R.id.rv, 19);
        sViewsWithIds.put(R.id.lottery_group, 20);
        sViewsWithIds.put(R.id.bottom_barrier, 21);
        sViewsWithIds.put(R.id.iv_close, 22);
    }

    public LotteryRunningBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-three slots: the root plus the twenty-two ids listed above, whose slot numbers
        // the casts below rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private LotteryRunningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameter list, not slot order. For example, the first
        // argument is the group in slot 7 and the last is the image in slot 1, so each cast must
        // match the type stored at its slot.
        super(bindingComponent, root, 0
                , (Group) bindings[7]
                , (TextView) bindings[6]
                , (Barrier) bindings[21]
                , (ImageView) bindings[22]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (ImageView) bindings[13]
                , (View) bindings[18]
                , (Group) bindings[20]
                , (Group) bindings[10]
                , (TextView) bindings[9]
                , (RecyclerView) bindings[19]
                , (View) bindings[14]
                , (View) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (ImageView) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped out under the lock, so a concurrent invalidateAll is either
            // cleared here or left set for the rebind it requests.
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
        boolean variableSet = true;
        // This layout has no variables; every id returns false and the value is dropped.
        variableSet = false;
        return variableSet;
    }
}
