/*
 * Binds a lottery list layout to SwipeListBinding and hides the container while loading is true.
 * The constructor maps six view slots, resets the dirty state and calls invalidateAll. setLoading
 * sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears these bits under the
 * lock, then sets the container's visibility.
 */
package com.zalveren.miaolive.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.wanfenglive.R;

@SuppressLint("RestrictedApi")
public class SwipeListLotteryBindingImpl extends SwipeListBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four views come from ids, in slots 2 to 5. Slots 0 and 1, the root ConstraintLayout and
        // the container, come from binding tags and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.swipe_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.load_more, 4);
        sViewsWithIds.put(R.id.create_new_lottery, 5);
    }

    public SwipeListLotteryBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private SwipeListLotteryBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // Slots map to fields as 5 button, 4 emptyText, 1 container, 3 recyclerView and 2
        // swipeRefreshLayout. So create_new_lottery becomes button and load_more becomes
        // emptyText.
        super(component, root, 0, (Button) bindings[5], (TextView) bindings[4], (LinearLayout) bindings[1], (LoadMoreRecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2]);
        // Every bit starts set. invalidateAll replaces this with 0x2 before the first pass.
        mDirtyFlags = -1;
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits. 0x2 alone is enough to reapply the visibility.
            mDirtyFlags = 2;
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
    @SuppressWarnings({"Unchecked", "All"})
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int refreshingViewContainer = 0;
        // Read once, so the branch bits and the visibility value agree within this pass.
        boolean loading = this.loading;
        if ((dirtyFlags & 0x3) != 0) {
            if (loading) {
                {
                    dirtyFlags |= 0x8;
                }
            } else {
                {
                    dirtyFlags |= 0x4;
                }
            }
            // For example, loading true sets the container to 8 (GONE). The swipe layout, the
            // recycler and the button keep whatever visibility the layout gave them.
            refreshingViewContainer = ((loading) ? (8) : 0);
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.container.setVisibility(refreshingViewContainer);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.loading is accepted. Other ids return false.
        if (com.zalveren.miaolive.BR.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
