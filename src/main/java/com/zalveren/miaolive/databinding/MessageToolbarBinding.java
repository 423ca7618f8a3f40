/*
 * Binds a toolbar layout whose click listener is shared by four views. Its level value, set
 * through the messageCount variable, is applied as the visibility of the count text and the
 * divider. Setters store the value, set a dirty bit and request a rebind; executeBindings applies
 * only the groups whose bits are set.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class MessageToolbarBinding extends ToolbarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 8 are found by id; slots 0 to 5 carry binding tags, which is why those six
        // views get setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_message, 7);
        sViewsWithIds.put(R.id.iv_red_dot, 8);
    }

    /**
     * Count text at slot 2; only this class holds it.
     */
    private final android.widget.TextView tvCount;

    /**
     * Bits: 0x1 level, 0x2 clickListener, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public MessageToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MessageToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (id iv_message) goes into ivLeft and slot 3 into ivMessage, because the arguments
        // follow the base parameter order, not the slot numbers.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[5]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[6]
        );
        this.ivRight.setTag(null);
        this.ivMessage.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[2];
        this.tvCount.setTag(null);
        this.layoutRoot.setTag(null);
        this.frame.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public void setLevel(Integer Level) {
        this.level = Level;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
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
        final Integer level = this.level;
        final View.OnClickListener clickListener = this.clickListener;
        int levelValue = 0;
        // 0x5 means invalidation or level; safeUnbox turns a null level into 0.
        if ((dirtyFlags & 0x5L) != 0) {
            levelValue = safeUnbox(level);
        }

        // 0x6 means invalidation or clickListener; the listener, even null, goes to all four
        // views.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivRight.setOnClickListener(clickListener);
            this.ivMessage.setOnClickListener(clickListener);
            this.frame.setOnClickListener(clickListener);
            this.divider.setOnClickListener(clickListener);
        }
        // The level is used directly as a View visibility constant. Example: setLevel(null) gives
        // 0, which is View.VISIBLE for both the count text and the divider, while 8 would be
        // View.GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvCount.setVisibility(levelValue);
            this.divider.setVisibility(levelValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The messageCount variable id is what reaches setLevel.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.messageCount == variableId) {
            setLevel((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
