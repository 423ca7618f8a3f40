/*
 * Locates the emoji panel views and passes them into EmojiPanelBinding. mapBindings fills a
 * five-slot array, with the ConstraintLayout root at slot 0 and four id-mapped views at slots 1 to
 * 4. The private constructor casts these slots in the superclass parameter order, and
 * invalidateAll then schedules a first binding pass. With no variables declared, that pass only
 * clears the single 0x1 dirty bit.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.wanfenglive.R;

public class EmojiPanelBindingImpl extends EmojiPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers decide the casts below. For example, R.id.radioGroup_main lands in slot 4,
     * which becomes the RadioGroup argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.emoji_viewpager, 2);
        sViewsWithIds.put(R.id.dot_layout, 3);
        sViewsWithIds.put(R.id.radioGroup_main, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EmojiPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EmojiPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order dotLayout, emojiPager, radioGroup, viewSurface, so
        // the slots are passed as 3, 2, 4, 1 rather than in sequence.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.RadioGroup) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout; it is kept in a private field rather than a public
        // one.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
