/*
 * Binds a user head item onto DialogBaseBinding, whose fields firstButton, secondButton, count and
 * user this class sets and reads. Two PositionClickListener objects, with ids 1 and 2, are made
 * with this binding as callback. They are attached to the two buttons on the first rebind after
 * invalidateAll sets bit 0x4. onItemClick then calls user.onClick with the clicked view and the
 * current count, reading both fields at click time, so later setCount or setUser calls need no
 * reattachment.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.wanfenglive.R;

public class ItemUserHeadBindingImpl extends DialogBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0, the root. The superclass call takes only slots 1 to 5, so the root is held here.
     */
    private final ConstraintLayout mRootLayout;
    /**
     * Id 1, attached to firstButton.
     */
    private final android.view.View.OnClickListener mCallbackOne;
    /**
     * Id 2, attached to secondButton.
     */
    private final android.view.View.OnClickListener mCallbackTwo;
    /**
     * iv_user_head, llRoot and tv_name go to slots 3, 4 and 5. The buttons in slots 1 and 2 and
     * the root in slot 0 are found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_user_head, 3);
        sViewsWithIds.put(R.id.llRoot, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
    }

    private long mDirtyFlags = -1L;
    public ItemUserHeadBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemUserHeadBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The superclass argument order is first button, second button, head image, llRoot, name,
        // matching slots 1 to 5 in turn.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[1]
                , (AppCompatButton) bindings[2]
                , (CircleImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (AppCompatTextView) bindings[5]
        );
        // Tags on the two buttons and, below, on the root are cleared after mapping.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackOne = new PositionClickListener(this, 1);
        // Both listeners exist before invalidateAll, so the first executeBindings can attach them.
        mCallbackTwo = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x4, the bit that attaches the listeners.
            mDirtyFlags = 0x4L;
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


    /**
     * Sets bit 0x1, which executeBindings never tests, so no view changes; the value reaches the
     * listener through onItemClick.
     */
    @Override
    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2 and stores the listener that onItemClick calls; null makes clicks be ignored.
     */
    @Override
    public void setUser(@Nullable ItemClickListener user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        Integer count = this.count;
        ItemClickListener user = this.user;
        // For example, after construction the flags are 0x4, so both listeners are attached once;
        // later flags of 0x1 or 0x2 skip this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstButton.setOnClickListener(mCallbackOne);
            this.secondButton.setOnClickListener(mCallbackTwo);
        }
    }

    /**
     * Ids 1 and 2 make the same call; any other id does nothing.
     */
    @Override
    public final void onItemClick(int id, View v) {
        switch (id) {
            case 1: {
                boolean managerLambdaCount0 = false;
                Integer countGetCount = this.count;
                ItemClickListener userGetUser = this.user;
                // A null user drops the click; a null count is passed through as null.
                managerLambdaCount0 = (userGetUser != null);
                if (managerLambdaCount0) {

                    userGetUser.onClick(v, countGetCount);
                }
                break;
            }
            case 2: {
                Integer countGetCount = this.count;
                boolean managerLambdaCount1 = false;
                ItemClickListener userGetUser = this.user;
                managerLambdaCount1 = (userGetUser != null);
                if (managerLambdaCount1) {

                    userGetUser.onClick(v, countGetCount);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Checks ids in order and runs the first match: a position id goes to setCount, an
        // itemClickListener id to setItemClickListener, and a clickListener id to setUser.
        // Unmatched ids return false, and values of the wrong type throw ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.position == variableId) {
            setCount((Integer) variable);
        }
        else if (com.zalveren.miaolive.BR.itemClickListener == variableId) {
            setItemClickListener((com.zalveren.miaolive.base.ItemClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setUser((com.zalveren.miaolive.base.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
