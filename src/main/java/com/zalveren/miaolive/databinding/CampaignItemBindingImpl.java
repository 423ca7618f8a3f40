/*
 * Concrete binding for the campaign item. It maps four slots: the root container at slot 0, and
 * the logo, state and title views found by id at slots 1 to 3. It then clears the root's tag. No
 * variables or expressions exist, so the dirty bit set by invalidateAll is only cleared by
 * executeBindings, and setVariable returns false for every id.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.wanfenglive.R;

public class CampaignItemBindingImpl extends CampaignItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_campaign_logo, 1);
        sViewsWithIds.put(R.id.tv_campaign_state, 2);
        sViewsWithIds.put(R.id.tv_campaign_title, 3);
    }

    public CampaignItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CampaignItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root is located by its tag at slot 0, and clearing that tag afterwards leaves it
        // free for other use.
        this.rlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This pass only clears the bit, which ends the pending state reported by
        // hasPendingBindings.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is rejected, so callers get false and nothing is stored.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
