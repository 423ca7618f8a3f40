/*
 * Binds the room gift panel onto ViewRoomGiftPanelBinding. mapBindings fills 21 slots: slot 0 is
 * the ConstraintLayout root, slots 1 and 2 are tagged text views, and slots 3–20 are found by id.
 * The bound value tagersVisible decides whether tagerTitleText and tagerHintText are shown.
 * setVariable also routes normalMode to setNormalMode. setTagersVisible marks bit 0 dirty and
 * schedules a pass, and executeBindings turns the boolean into a visibility.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.gift.GiftTabViewPager;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.wanfenglive.R;

public class GiftPanelBindingImpl extends ViewRoomGiftPanelBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;

    static {
        // Views reached by id rather than by binding tag
        viewsWithIds = new SparseIntArray();
        // Slots 0–2 do not appear here: slot 0 is the root and slots 1 and 2 are found by binding
        // tag.
        viewsWithIds.put(R.id.ll_gift_tager1, 3);
        viewsWithIds.put(R.id.iv_allmic, 4);
        viewsWithIds.put(R.id.tv_type, 5);
        viewsWithIds.put(R.id.rv_anchor, 6);
        viewsWithIds.put(R.id.ll_gift_tager2, 7);
        viewsWithIds.put(R.id.iv_select_gift_back, 8);
        viewsWithIds.put(R.id.tv_to_gift, 9);
        viewsWithIds.put(R.id.iv_anchor, 10);
        viewsWithIds.put(R.id.gift_to, 11);
        viewsWithIds.put(R.id.ll_bt, 12);
        viewsWithIds.put(R.id.bt_follow, 13);
        viewsWithIds.put(R.id.bt_user_card, 14);
        viewsWithIds.put(R.id.bt_down_mic, 15);
        viewsWithIds.put(R.id.gift_tab_viewpager, 16);
        viewsWithIds.put(R.id.bill_miao, 17);
        viewsWithIds.put(R.id.bill_count, 18);
        viewsWithIds.put(R.id.tv_recharge, 19);
        viewsWithIds.put(R.id.gift_send, 20);
    }

    public GiftPanelBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus 20 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    private GiftPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. Slot 0 is passed as an argument here, so
        // the root is held by the superclass field rootLayout and not by a field of this class.
        super(bindingComponent, root, 0
                , (TextView) bindings[18]
                , (ImageView) bindings[17]
                , (Button) bindings[15]
                , (Button) bindings[13]
                , (Button) bindings[14]
                , (Button) bindings[20]
                , (GiftTabViewPager) bindings[16]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
                , (CircleImageView) bindings[10]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[12]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[19]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
        );
        // Removes the binding tags from the two tagged text views and the root, leaving those tags
        // free for other code.
        this.tagerHintText.setTag(null);
        this.rootLayout.setTag(null);
        this.tagerTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 means "rebind everything" and bit 0 belongs to tagersVisible; executeBindings
            // tests both through 0x3.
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
    public void setTagersVisible(boolean tagersVisible) {
        // The field is stored first so that the scheduled pass reads the new value.
        this.tagersVisible = tagersVisible;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting under one lock means a setter racing this pass keeps its bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean tagersVisible = this.tagersVisible;
        // Defaults to 0 (View.VISIBLE). It becomes 8 (View.GONE) only when tagersVisible is false
        // on a pass with dirty bits.
        int tagersVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (tagersVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Example: setTagersVisible(false) makes the flags 1, and 1 & 3 is non-zero, so
            // visibility is 8 and both texts are removed from layout. setTagersVisible(true)
            // leaves the visibility at 0 and shows them.
            if (!tagersVisible) {
                tagersVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts always receive the same visibility, so they appear and disappear
            // together.
            this.tagerHintText.setVisibility(tagersVisibility);
            this.tagerTitleText.setVisibility(tagersVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Two variable ids are accepted and any other returns false. For tagersVisible, a null
        // value throws NullPointerException when unboxed into setTagersVisible's boolean
        // parameter.
        if (com.zalveren.miaolive.BR.normalMode == variableId) {
            setNormalMode((java.lang.Boolean) variable);
        }
        else if (com.zalveren.miaolive.BR.tagersVisible == variableId) {
            setTagersVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
