/*
 * Binds one lottery center list item. It maps the action, icon and prize views, and on a full bind
 * attaches one click listener to the action view. That listener is built with this binding as its
 * ItemClickCallback. onItemClick reads the current item and index at click time and forwards the
 * click to item. setIndex and setItem mark dirty bits and request a rebind, while setActivity and
 * setResult only store their values, and setVariable translates variable ids to these setters.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.miaolive.model.LotteryCenterModel;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;

public class LotteryCenterBinding2 extends BaseLotteryCenterBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 5 are found by resource id. Slot 1, the action view, is found by its binding
        // tag, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(com.zalveren.wanfenglive.R.id.prize_value, 3);
        sViewsWithIds.put(com.zalveren.wanfenglive.R.id.sent, 4);
        sViewsWithIds.put(com.zalveren.wanfenglive.R.id.prize_time, 5);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with this binding as callback and 1 as its id, so changing
     * item or index does not require a new listener.
     */
    private final View.OnClickListener mItemClickListener;
    /**
     * Bits: 0x2 from setIndex, 0x4 from setItem, 0x10 from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LotteryCenterBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LotteryCenterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional casts: slot 2 is the icon, 1 the action view, 5 prize time, 3 prize value and
        // 4 sent. The order must follow the base constructor.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickListener = new PositionClickListener(this, 1);
        // Runs after the listener is built, so the listener exists when the first bind pass reads
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
    public void setActivity(LotteryCenterActivity Activity) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.activity = Activity;
    }

    @Override
    public void setIndex(Integer Index) {
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setItem(ItemClickListener Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setResult(LotteryCenterModel.ResultBean Result) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.result = Result;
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
        java.lang.Integer index = this.index;
        com.zalveren.miaolive.base.ItemClickListener item = this.item;

        // Only a full invalidation (0x10) attaches the listener, because the listener reads index
        // and item when it is clicked. Example: after setItem the flags are 0x4, and 0x4 & 0x10 =
        // 0, so the action view keeps its existing listener.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionView.setOnClickListener(mItemClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        java.lang.Integer index = this.index;
        com.zalveren.miaolive.base.ItemClickListener item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;
        itemJavaLangObjectNull = (item) != (null);
        // A null item drops the click. Index is passed as it is and may be null.
        if (itemJavaLangObjectNull) {
            item.onClick(view, index);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.activity == variableId) {
            setActivity((com.zalveren.miaolive.ui.activity.LotteryCenterActivity) variable);
        }
        else if (com.zalveren.miaolive.BR.position == variableId) {
            setIndex((Integer) variable);
        }
        else if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setItem((com.zalveren.miaolive.base.ItemClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.result == variableId) {
            setResult((com.zalveren.miaolive.model.LotteryCenterModel.ResultBean) variable);
        }
        else {
            // Any other id is rejected with false.
            variableSet = false;
        }
        return variableSet;
    }
}
