/*
 * Shows a FindRank as an icon and a title text inside a LinearLayout item. With no id map given,
 * mapBindings finds the three views by their layout tags, and the constructor keeps them in
 * private fields. setRank stores the rank, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings applies the icon and the title whenever either bit is
 * set. setVariable routes BR.rank to setRank.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.model.FindRank;

public class RankItemBindingImpl extends RankItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView rankIcon;
    private final android.widget.TextView rankTitleText;

    public RankItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0, the icon at 1 and the title text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rankIcon = (android.widget.ImageView) bindings[1];
        this.rankIcon.setTag(null);
        this.rankTitleText = (android.widget.TextView) bindings[2];
        this.rankTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; 0x1 is reserved for a new rank.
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
    public void setRank(FindRank Rank) {
        // The field is assigned before the dirty bit is set, so the rebind that follows reads the
        // new rank.
        this.rank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the change, then asks for a rebind of this binding.
        notifyPropertyChanged(3);
        super.requestRebind();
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
        int rankRes1 = 0;
        int rankTitleRes1 = 0;
        com.zalveren.miaolive.model.FindRank rank = this.rank;

        // Mask 0x3 covers both a new rank (0x1) and a full invalidation (0x2). For example,
        // setRank alone leaves 0x1, and 0x1 & 0x3 is non-zero, so the icon and the title are
        // redone.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null rank leaves both resource ids at 0.
                if (rank != null) {
                    // read rank.rankRes
                    rankRes1 = rank.getRankRes();
                    // read rank.rankTitleRes
                    rankTitleRes1 = rank.getRankTitleRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon resource id is always handed to ImageBinder.setImageRes, including when it
            // is 0.
            com.zalveren.miaolive.util.ImageBinder.setImageRes(this.rankIcon, rankRes1);
            // TextView.setText(int) with id 0 would throw Resources.NotFoundException, so a zero
            // title id clears the text instead.
            if (rankTitleRes1 != 0) {
                this.rankTitleText.setText(rankTitleRes1);
            } else {
                this.rankTitleText.setText(null);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.rank is accepted. The value is cast to FindRank, so an object of another type
        // throws ClassCastException, while null is passed on to setRank.
        if (com.zalveren.miaolive.BR.rank == variableId) {
            setRank((com.zalveren.miaolive.model.FindRank) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
