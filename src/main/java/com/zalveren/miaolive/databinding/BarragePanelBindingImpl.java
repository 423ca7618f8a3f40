/*
 * Binds a layout whose LinearLayout root holds three BarrageRelayout views and exposes them
 * through the fields of BarrageRelayoutBinding. The public constructor has mapBindings fill a
 * four-slot array, with slot 0 the root and slots 1–3 the views in the id table. It then hands
 * that array to the private constructor, which casts each slot into place. The layout declares no
 * variables, so dirtyFlags only records that a full pass is pending, and executeBindings just
 * clears it.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalveren.miaolive.ui.view.homeBarrage.BarrageRelayout;
import com.zalveren.wanfenglive.R;

public class BarragePanelBindingImpl extends BarrageRelayoutBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Views reached by id rather than by binding tag
        viewsWithIds = new SparseIntArray();
        // The values are slot indexes in the array mapBindings returns; the private constructor
        // reads slots 1, 2 and 3 as relayoutOne, relayoutTwo and relayoutThree.
        viewsWithIds.put(R.id.rl_pd1, 1);
        viewsWithIds.put(R.id.rl_pd2, 2);
        viewsWithIds.put(R.id.rl_pd3, 3);
    }

    public BarragePanelBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three listed views, one more than the highest index (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private BarragePanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BarrageRelayout) bindings[1]
                , (BarrageRelayout) bindings[2]
                , (BarrageRelayout) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the binding tag mapBindings used on the root, so that tag can be reused by other
        // code.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a full pass pending and schedules it, so a fresh binding is consistent from its
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0 is the only flag, and it means "rebind everything".
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and resets under one lock; there is nothing to apply after the reset.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected, so callers learn that this layout uses none.
        variableSet = false;
        return variableSet;
    }
}
