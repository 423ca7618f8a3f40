/*
 * Binds an ID card authentication layout whose views are declared by PhotoEditBinding. The
 * constructor maps 15 slots, clears the binding tags on the clickable views and creates six
 * PositionClickListener callbacks, each holding this object and a source id from 1 to 6. On a full
 * invalidation, executeBindings attaches those callbacks to six views. A click then arrives in
 * onItemClick, which looks up the current listener at that moment and passes it the clicked view.
 * Setting the listener marks bit 0x1 and requests a rebind, but the callbacks need no rebind to
 * see the new listener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.wanfenglive.R;

public class IdCardAuthBinding extends PhotoEditBinding implements PositionClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_abroad, 8);
        sViewsWithIds.put(R.id.idcard_type, 9);
        sViewsWithIds.put(R.id.edit_idcard, 10);
        sViewsWithIds.put(R.id.rl_front, 11);
        sViewsWithIds.put(R.id.rl_behind, 12);
        sViewsWithIds.put(R.id.rl_end, 13);
        sViewsWithIds.put(R.id.ll_authsuccess, 14);
    }

    /**
     * Each callback is fixed for the life of the binding, and its source id matches the number in
     * its name.
     */
    private final android.widget.LinearLayout mRootLayout;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 means the listener changed and bit 0x2 means full invalidation; all bits start set
     * until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public IdCardAuthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private IdCardAuthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout; tagged views sit in slots 1 to 7, and views found by id
        // sit in slots 8 to 14.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[7]
                , (android.widget.EditText) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (com.zalveren.miaolive.ui.view.PhotoView) bindings[4]
                , (com.zalveren.miaolive.ui.view.PhotoView) bindings[5]
                , (com.zalveren.miaolive.ui.view.PhotoView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.Button) bindings[6]
        );
        super.confirmButton.setTag(null);
        super.photoOne.setTag(null);
        super.photoTwo.setTag(null);
        super.photoThree.setTag(null);
        super.layoutThree.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        super.relativeFour.setTag(null);
        super.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.zalveren.miaolive.events.PositionClickListener(this, 6);
        mCallback4 = new com.zalveren.miaolive.events.PositionClickListener(this, 4);
        mCallback5 = new com.zalveren.miaolive.events.PositionClickListener(this, 5);
        mCallback2 = new com.zalveren.miaolive.events.PositionClickListener(this, 2);
        mCallback3 = new com.zalveren.miaolive.events.PositionClickListener(this, 3);
        mCallback1 = new com.zalveren.miaolive.events.PositionClickListener(this, 1);
        // Sets the full-invalidation bit, so the first pass attaches all six callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setListener(android.view.View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under property id 10, the same id the other click-listener setters in
        // these bindings use.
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
        android.view.View.OnClickListener listener = this.listener;
        // Only the full-invalidation bit (0x2) attaches the callbacks. A listener change (0x1)
        // needs no view update, because each callback reads this.listener when clicked. Source
        // ids: relativeFour 1, photoThree 2, photoOne 3, photoTwo 4, cancelButton 5, confirmButton
        // 6.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mCallback6);
            this.photoOne.setOnClickListener(mCallback3);
            this.photoTwo.setOnClickListener(mCallback4);
            this.photoThree.setOnClickListener(mCallback2);
            this.relativeFour.setOnClickListener(mCallback1);
            this.cancelButton.setOnClickListener(mCallback5);
        }
    }

    // every bound view forwards its click to the listener
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The field is read at click time, so the newest listener from setListener is used, and
        // the click is dropped when none is set. Cases 1 to 6 make the same call, so the listener
        // can tell the sources apart only by the view it receives; any other id does nothing.
        final android.view.View.OnClickListener listener = this.listener;
        final boolean viewModelListenerNotNull0 = listener != null;
        switch (sourceId) {
            case 1: {
                if (viewModelListenerNotNull0) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (viewModelListenerNotNull0) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (viewModelListenerNotNull0) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (viewModelListenerNotNull0) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (viewModelListenerNotNull0) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (viewModelListenerNotNull0) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The listener is accepted under the clickListener variable id and stored through
        // setListener; other ids return false.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
