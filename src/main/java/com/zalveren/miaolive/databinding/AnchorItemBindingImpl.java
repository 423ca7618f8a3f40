/*
 * Concrete binding for the anchor item layout. It maps the inflated view tree into a 13-slot
 * array, hands the slots to the base constructor, and applies the one bindable click listener to
 * the header layout and the live text view. setClickListener and invalidateAll each set a dirty
 * bit and schedule a rebind. executeBindings takes and clears those bits under the lock and
 * reapplies the listener if either bit was set.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.AnchorStatusView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;
import com.zhpan.bannerview.BannerViewPager;

public class AnchorItemBindingImpl extends AnchorItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 3 to 12. Slots 0 to 2 are the root and the two views that
        // carry binding expressions, which mapBindings locates by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_video_head, 3);
        sViewsWithIds.put(R.id.bvp_head, 4);
        sViewsWithIds.put(R.id.iv_live, 5);
        sViewsWithIds.put(R.id.tv_live, 6);
        sViewsWithIds.put(R.id.ll_user_sign, 7);
        sViewsWithIds.put(R.id.img_areaId, 8);
        sViewsWithIds.put(R.id.iv_user_signing, 9);
        sViewsWithIds.put(R.id.tv_sign, 10);
        sViewsWithIds.put(R.id.tv_nick_name, 11);
        sViewsWithIds.put(R.id.tv_status, 12);
    }

    public AnchorItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AnchorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers decide which view each handle gets. Slot 11 (tv_nick_name) becomes
        // tvSubtitle, slot 10 (tv_sign) becomes tvUserName, slot 6 (tv_live) becomes tvSign, and
        // tvLive is the tag-located slot 2.
        super(bindingComponent, root, 0
            , (BannerViewPager) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (PhotoView) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (AnchorStatusView) bindings[12]
            );
        // Clears the tags that were used to locate these views once their handles are stored.
        this.llHeader.setTag(null);
        this.rlContainer.setTag(null);
        this.tvLive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. executeBindings tests the mask 0x3, so this bit alone
                // is enough to attach the listener.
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
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x1 records a listener change. A null listener reaches setOnClickListener as null,
            // which removes click handling from both views.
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
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during binding leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            this.llHeader.setOnClickListener(clickListener);
            this.tvLive.setOnClickListener(clickListener);
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and stores nothing. A value that is not an OnClickListener
        // fails the cast here.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
