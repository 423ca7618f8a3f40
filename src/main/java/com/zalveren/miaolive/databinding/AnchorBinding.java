/*
 * Binds an anchor screen layout: mapBindings locates ten views, one of them an included preview
 * layout, and a single click listener is pushed onto the avatar, back and title views and into the
 * preview binding. Setters and preview changes record bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and applies only the work they
 * call for. The preview binding is treated as a child: invalidation, pending checks, lifecycle
 * owner and the bind pass are all forwarded to it so both refresh together.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalveren.miaolive.ui.view.AnchorRecyclerView;
import com.zalveren.miaolive.ui.view.CountAnimatorView;
import com.zalveren.miaolive.ui.view.HorizontalSlideLayout;
import com.zalveren.wanfenglive.R;

public class AnchorBinding extends BaseAnchorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The bindings array has ten slots. Slot 4, inside the root at slot 0, is filled by
        // inflating the included preview layout, which arrives as a LiveAnchorBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
                , new String[] {"public_anchor_preview_view"}
                , new int[] {4}
                , new int[] {R.layout.public_anchor_preview_view});
        // Views found by resource id take slots 5 to 9. Slots 1 to 3 are found by binding tag and
        // are the ones that get listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layer_layout, 5);
        sViewsWithIds.put(R.id.ll_water, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.count_view, 8);
        sViewsWithIds.put(R.id.anchor_recycleView, 9);
    }

    /**
     * Bits: 0x1 is set when the preview binding reports a change, 0x2 by setClickListener and 0x4
     * by invalidateAll. The field is guarded by this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public AnchorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * The casts are positional. Slot numbers must match the layout tags and the id table, and the
     * argument order must match the base constructor, or a ClassCastException or a wrong view
     * results. A local field count of 1 reserves field id 0 for the preview binding.
     */
    private AnchorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AnchorRecyclerView) bindings[9]
                , (CountAnimatorView) bindings[8]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (LiveAnchorBinding) bindings[4]
                , (LinearLayout) bindings[6]
                , (HorizontalSlideLayout) bindings[0]
                , (FrameLayout) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to find these views.
        this.avatarView.setTag(null);
        this.backView.setTag(null);
        this.slideLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs, because bit 0x4 alone makes executeBindings reapply
            // everything.
            mDirtyFlags = 0x4L;
        }
        // Without this the included preview would keep stale state after a full invalidation.
        previewLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the preview still counts as pending for this binding.
        if (previewLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included preview observes the same lifecycle as this layout.
        previewLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePreviewView((LiveAnchorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreviewView(LiveAnchorBinding PreviewView, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and reports a change; any other field id returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step. A setter that runs during the pass
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Mask 0x6 covers a new listener (0x2) or a full invalidation (0x4); a preview-only change
        // (0x1) skips this block. Example: after setClickListener the flags are 0x2, 0x2 & 0x6 =
        // 0x2, so all four targets get the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.avatarView.setOnClickListener(clickListener);
            this.backView.setOnClickListener(clickListener);
            this.previewLayout.setClickListener(clickListener);
            this.titleView.setOnClickListener(clickListener);
        }
        // Runs the child's pending bindings inside this pass.
        executeBindingsOn(previewLayout);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable is not part of this layout.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
