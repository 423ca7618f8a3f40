/*
 * Binds the debug-information panel: a LinearLayout root with a scroll view, a RelativeLayout and
 * a long run of TextViews, handed to SuperTubeKitBinding's constructor as 25 casts. Slots 4–25
 * come from the id table, and mapBindings finds slots 1–3 by binding tag. The only bindable value
 * is a click listener, which goes to the three action views. setClickListener marks bit 0 dirty
 * and schedules a rebind, and executeBindings then copies the listener onto all three action views
 * together.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalveren.wanfenglive.R;

public class DebugInfoBindingImpl extends SuperTubeKitBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Views reached by id rather than by binding tag
        viewsWithIds = new SparseIntArray();
        // Slots 0–3 do not appear here: slot 0 is the root and slots 1–3 are views the layout tags
        // for binding.
        viewsWithIds.put(R.id.kitScrollView, 4);
        viewsWithIds.put(R.id.currentAppTv, 5);
        viewsWithIds.put(R.id.currentVersionTv, 6);
        viewsWithIds.put(R.id.deviceNameTv, 7);
        viewsWithIds.put(R.id.streamNameTv, 8);
        viewsWithIds.put(R.id.currentPushNodeRl, 9);
        viewsWithIds.put(R.id.currentPushNodeTv, 10);
        viewsWithIds.put(R.id.currentCodeRateTv, 11);
        viewsWithIds.put(R.id.anchorIpTv, 12);
        viewsWithIds.put(R.id.ipAttributionTv, 13);
        viewsWithIds.put(R.id.delayTv, 14);
        viewsWithIds.put(R.id.onlinePopulationTv, 15);
        viewsWithIds.put(R.id.frameLossRateTv, 16);
        viewsWithIds.put(R.id.resolvingPowerTv, 17);
        viewsWithIds.put(R.id.uploadedTrafficTv, 18);
        viewsWithIds.put(R.id.framesNumberTv, 19);
        viewsWithIds.put(R.id.liveDurationTv, 20);
        viewsWithIds.put(R.id.availableTimeTv, 21);
        viewsWithIds.put(R.id.shareTimesTv, 22);
        viewsWithIds.put(R.id.roomIpTv, 23);
        viewsWithIds.put(R.id.agentIpTv, 24);
        viewsWithIds.put(R.id.ngbAddressTv, 25);
    }

    public DebugInfoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root plus 25 views, which must exceed the largest index in viewsWithIds
        // (25).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }

    private DebugInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot follows the superclass parameter order, not the slot order; for
        // example, the first argument is slot 24. Reordering these swaps views silently, or throws
        // ClassCastException where the types differ.
        super(bindingComponent, root, 0
                , (TextView) bindings[24]
                , (TextView) bindings[12]
                , (TextView) bindings[21]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (TextView) bindings[13]
                , (ScrollView) bindings[4]
                , (TextView) bindings[20]
                , (TextView) bindings[25]
                , (TextView) bindings[15]
                , (TextView) bindings[1]
                , (TextView) bindings[17]
                , (TextView) bindings[23]
                , (TextView) bindings[22]
                , (TextView) bindings[8]
                , (TextView) bindings[18]
        );
        // Removes the binding tags mapBindings used to find the tagged views and the root, leaving
        // their tags free for other code.
        this.tertiaryActionTv.setTag(null);
        this.secondaryActionTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryActionTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) means "rebind everything" and bit 0 belongs to the click listener,
            // so the 0x3 mask in executeBindings catches either.
            this.dirtyFlags = 2;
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
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field is stored first so that the pass scheduled below reads the new listener.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of this binding for this property id; super.requestRebind then
        // schedules the pass.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen together under the lock. A setter that runs after the
            // reset sets its bit again and gets its own pass, rather than having its bit wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Runs on the first pass (bit 1) and after any setClickListener (bit 0). A null listener
        // is passed through as is and removes the listeners from all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tertiaryActionTv.setOnClickListener(clickListener);
            this.secondaryActionTv.setOnClickListener(clickListener);
            this.primaryActionTv.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.clickListener is accepted, and any other id returns false. The value must be a
        // View.OnClickListener or null; any other type throws ClassCastException.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
