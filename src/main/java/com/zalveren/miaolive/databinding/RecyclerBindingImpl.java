/*
 * Binds a ConstraintLayout root that holds a LinearLayout and a LoadMoreRecyclerView, and hides
 * the LinearLayout while the loading flag is true. setLoading stores the flag, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll uses bit 0x2. executeBindings clears both bits under
 * the lock and applies the visibility when either bit was set.
 */
package com.zalveren.miaolive.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.wanfenglive.R;

@SuppressLint("RestrictedApi")
public class RecyclerBindingImpl extends LoadMoreListBinding2 {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout constraintLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the recycler is looked up by id, into slot 2. Slots 0 and 1 come from the layout's
        // binding tags, and both have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public RecyclerBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // The 0 means there are no observed local fields, so onFieldChange never has anything to
        // handle.
        super(component, root, 0, (LinearLayout) bindings[1], (LoadMoreRecyclerView) bindings[2]);
        mDirtyFlags = -1;
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. Assigning it drops a pending 0x1, but either bit passes the
            // 0x3 test.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int refreshingViewLoading = 0;
        // The field is read once after the bits are cleared. A setLoading call during the pass
        // sets 0x1 again, which leads to another rebind.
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
            // loading true gives 8 (GONE) and false gives 0 (VISIBLE). The 0x4 and 0x8 bits only
            // record the branch inside this method.
            refreshingViewLoading = ((loading) ? (8) : 0);
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.rootLayout.setVisibility(refreshingViewLoading);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.zalveren.miaolive.BR.loading == variableId) {
            // The Object is cast to Boolean and unboxed into setLoading's primitive parameter. Any
            // other id returns false.
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
