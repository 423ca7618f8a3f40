/*
 * Binds a menu row of eight icons plus a login container. The icons come from binding tags, the
 * container from its resource id, and all eight share one click handler. setClickHandler stores
 * the handler, marks a dirty bit and requests a rebind. The bind pass snapshots and clears the
 * flags, then applies the handler to all eight icons when it changed or the layout was
 * invalidated.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class MenuItemThreeBinding extends BaseMenuItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The container is the only view found by id, at slot 9. Icons occupy tagged slots 1 to 8,
        // and the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_more_login, 9);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 from setClickHandler, 0x2 from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MenuItemThreeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MenuItemThreeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional. Their order must match the base constructor's parameters, and
        // it decides which slot lands in which icon field.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[9]
        );
        // Clears the tags that mapBindings used to locate the icons.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        this.fifthIcon.setTag(null);
        this.sixthIcon.setTag(null);
        this.seventhIcon.setTag(null);
        this.eighthIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public void setClickHandler(View.OnClickListener ClickHandler) {
        // Stored before the bit is set, so the pass triggered by the rebind reads the new handler.
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step keeps a handler set mid-pass from
        // being lost; its bit triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;

        // Mask 0x3 matches either bit. Example: after invalidateAll the flags are 0x2, and 0x2 &
        // 0x3 = 2, so the current handler, possibly null, is set on all eight icons.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstIcon.setOnClickListener(clickHandler);
            this.secondIcon.setOnClickListener(clickHandler);
            this.thirdIcon.setOnClickListener(clickHandler);
            this.fourthIcon.setOnClickListener(clickHandler);
            this.fifthIcon.setOnClickListener(clickHandler);
            this.sixthIcon.setOnClickListener(clickHandler);
            this.seventhIcon.setOnClickListener(clickHandler);
            this.eighthIcon.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The clickListener variable id maps to setClickHandler.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.listener == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Ids this layout does not know return false.
            variableSet = false;
        }
        return variableSet;
    }
}
