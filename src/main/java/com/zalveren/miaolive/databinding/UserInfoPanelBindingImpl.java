/*
 * Binds a panel of twelve text-view buttons to one shared click listener. With no views mapped by
 * id, all thirteen slots, the root LinearLayout and the twelve buttons, are found by tag, and each
 * button gets its own numbered PositionClickListener. executeBindings attaches those callbacks
 * only on a full refresh. Clicks come back through onItemClick, which passes the clicked view to
 * whatever listener is set at that moment.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.events.PositionClickListener;

public class UserInfoPanelBindingImpl extends ChatBottomHandleBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null means no view is looked up by id, so mapBindings relies entirely on tags for the 13
        // slots.
        sViewsWithIds = null;
    }

    /**
     * Root view from slot 0, held only by this subclass.
     */
    private final LinearLayout llRoot;
    /**
     * Twelve callbacks, one per button, each carrying the number that onItemClick switches on.
     * They are final and reused for the binding's whole life.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;

    public UserInfoPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private UserInfoPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        // Clears the lookup tags on every mapped view, root included, once their handles are
        // stored.
        this.chatButton.setTag(null);
        this.giftButton.setTag(null);
        this.shareButton.setTag(null);
        this.followButton.setTag(null);
        this.micButton.setTag(null);
        this.bagButton.setTag(null);
        this.emojiButton.setTag(null);
        this.voiceButton.setTag(null);
        this.cameraButton.setTag(null);
        this.moreButton.setTag(null);
        this.sendButton.setTag(null);
        this.closeButton.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback11 = new PositionClickListener(this, 11);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback12 = new PositionClickListener(this, 12);
        mCallback10 = new PositionClickListener(this, 10);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and the only one executeBindings tests, so the
                // callbacks are attached on the first pass after construction.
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
    public void setClickListener(View.OnClickListener ClickListener) {
        // A null listener is allowed; the callbacks check for it and drop the click.
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x1 makes hasPendingBindings true, but no step in executeBindings depends on it,
            // because the callbacks read this field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps any bit set during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final View.OnClickListener clickListener = this.clickListener;

        // The callback number for each button is 1 moreButton, 2 followButton, 3 bagButton, 4
        // sendButton, 5 giftButton, 6 micButton, 7 emojiButton, 8 closeButton, 9 chatButton, 10
        // cameraButton, 11 voiceButton and 12 shareButton.
        if ((dirtyFlags & 0x2L) != 0) {
            this.chatButton.setOnClickListener(mCallback9);
            this.giftButton.setOnClickListener(mCallback5);
            this.shareButton.setOnClickListener(mCallback12);
            this.followButton.setOnClickListener(mCallback2);
            this.micButton.setOnClickListener(mCallback6);
            this.bagButton.setOnClickListener(mCallback3);
            this.emojiButton.setOnClickListener(mCallback7);
            this.voiceButton.setOnClickListener(mCallback11);
            this.cameraButton.setOnClickListener(mCallback10);
            this.moreButton.setOnClickListener(mCallback1);
            this.sendButton.setOnClickListener(mCallback4);
            this.closeButton.setOnClickListener(mCallback8);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Every case reads the listener once and, if it is set, calls it with the clicked button,
        // so the listener must tell buttons apart by the view. Ids outside 1 to 12 are ignored.
        switch(sourceId) {
            case 8: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 6: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 5: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 3: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 11: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 1: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 9: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 7: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 4: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 12: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 10: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 2: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
        }
    }

    /**
     * Always false, since the base constructor was told there are no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.clickListener is accepted; any other id returns false. A value that is not an
        // OnClickListener fails the cast.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
