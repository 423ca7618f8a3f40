/*
 * Forwards clicks on the two rows of the switch-settings layout to the shared click listener.
 * mapBindings returns five slots: the root at 0, the room row at 1, the enter row at 2, and the
 * room and enter switches at 3 and 4, found by id. Two PositionClickListener objects numbered 1
 * and 2 are attached on the first binding pass. onItemClick passes the clicked view on to
 * clickListener whenever one is set.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.wanfenglive.R;

public class SwitchSettingsBindingImpl extends SwitchSettingsBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.switch_room, 3);
        sViewsWithIds.put(R.id.switch_enter, 4);
    }
    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;

    public SwitchSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SwitchSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the enter row, comes first because the arguments follow the superclass parameter
        // order rather than the slot order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            );
        this.enterRow.setTag(null);
        this.roomRow.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Only bit 0x2 from invalidateAll attaches the row callbacks, so in practice this block
        // runs on the first binding pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.enterRow.setOnClickListener(clickListener2);
            this.roomRow.setOnClickListener(clickListener1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int flag, android.view.View viewArg){

        boolean callbackArg_0 = false;


        switch(flag) {
            // Clicks on enterRow arrive here. If clickListener is null the click is ignored.
            case 2: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
            // Clicks on roomRow arrive here and are handled exactly like those on enterRow.
            case 1: {

                // localize variables for thread safety
                android.view.View.OnClickListener clickListener = this.clickListener;


                callbackArg_0 = !(clickListener == null);


                // invoke: callback.onClick([view])
                if (callbackArg_0) {



                    clickListener.onClick(viewArg);


                }



                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected, so setVariable returns false whatever is passed.
        variableSet = false;
        return variableSet;
    }
}
