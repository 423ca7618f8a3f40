/*
 * Binds the lottery layout onto LoadMoreListBinding: a NestedScrollView root (slot 0), a tagged
 * footer LinearLayout (slot 1) and sixteen views found by id (slots 2–17). Its one variable,
 * loading, controls the footer. setLoading marks bit 0 dirty and schedules a pass, and
 * executeBindings hides the footer while loading is true and shows it otherwise. The root is kept
 * in a private field of this class rather than passed to the superclass.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.wanfenglive.R;

public class LotteryLayoutBinding extends LoadMoreListBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final NestedScrollView scrollView;
    private long dirtyFlags = -1L;

    static {
        // Views reached by id rather than by binding tag
        viewsWithIds = new SparseIntArray();
        // Slots 0 and 1 do not appear here: slot 0 is the root and the footer in slot 1 is found
        // by binding tag.
        viewsWithIds.put(R.id.station_group, 2);
        viewsWithIds.put(R.id.top_bg, 3);
        viewsWithIds.put(R.id.bg, 4);
        viewsWithIds.put(R.id.tv_full_lottery_title, 5);
        viewsWithIds.put(R.id.left_line, 6);
        viewsWithIds.put(R.id.right_line, 7);
        viewsWithIds.put(R.id.tv_count_down, 8);
        viewsWithIds.put(R.id.tv_time, 9);
        viewsWithIds.put(R.id.tv_lottery_name, 10);
        viewsWithIds.put(R.id.tv_gift_num, 11);
        viewsWithIds.put(R.id.tv_condition_title, 12);
        viewsWithIds.put(R.id.guide_line, 13);
        viewsWithIds.put(R.id.bottom_bg, 14);
        viewsWithIds.put(R.id.tv_lottery_room_name, 15);
        viewsWithIds.put(R.id.recycler_view, 16);
        viewsWithIds.put(R.id.room_group, 17);
    }

    public LotteryLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus seventeen views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private LotteryLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order; slot 1 becomes footerLayout and slot 16 the
        // LoadMoreRecyclerView.
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (View) bindings[14]
                , (Barrier) bindings[13]
                , (View) bindings[6]
                , (LinearLayout) bindings[1]
                , (LoadMoreRecyclerView) bindings[16]
                , (View) bindings[7]
                , (Group) bindings[17]
                , (Group) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[9]
        );
        this.scrollView = (NestedScrollView) bindings[0];
        // Removes the binding tags from the root and the footer, leaving those tags free for other
        // code.
        this.scrollView.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 means "rebind everything" and bit 0 belongs to loading; executeBindings tests
            // both through 0x3.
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
    public void setLoading(boolean loading) {
        // The field is stored before the bit is set, so the scheduled pass sees the new value.
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Read and reset under one lock so that a setter racing this pass keeps its bit for
            // the next pass.
            this.dirtyFlags = 0;
        }
        boolean loading = this.loading;

        // Defaults to 0 (View.VISIBLE); it becomes 8 (View.GONE) only when loading is true.
        int loadingViewVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Example: setLoading(true) makes the flags 1, and 1 & 3 is non-zero, so the footer
            // gets 8 and is hidden. setLoading(false) leaves 0 and shows the footer.
            if (loading) {
                loadingViewVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.footerLayout.setVisibility(loadingViewVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.loading is accepted. Because setLoading takes a boolean, a null value throws
        // NullPointerException on unboxing.
        if (com.zalveren.miaolive.BR.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
