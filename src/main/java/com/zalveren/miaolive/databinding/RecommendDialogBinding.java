package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.wanfenglive.R;

public class RecommendDialogBinding extends RoomListBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public RecommendDialogBinding(f bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RecommendDialogBinding(f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (RecyclerView) bindings[7], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[6], (View) bindings[3], (View) bindings[5]);
        this.rootLayout.setTag( null);
        this.imageView.setTag( null);
        this.subtitleText.setTag( null);
        a(root);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        c();
    }

    static {
        sViewsWithIds.put(R.id.view_line1, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.view_line2, 5);
        sViewsWithIds.put(R.id.tv_recm, 6);
        sViewsWithIds.put(R.id.rv_recm, 7);
    }

    @Override
    public void c() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        f();
    }

    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // bit 0x2 is only set by a full invalidation: attach the click callbacks once
        if ((dirtyFlags & 2) != 0) {
            this.imageView.setOnClickListener(this.mCallback1);
            this.subtitleText.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        boolean callbackFlag = false;
        View.OnClickListener clickListener;
        switch (sourceId) {
            case 1:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    callbackFlag = true;
                }
                if (callbackFlag) {
                    clickListener.onClick(view);
                    return;
                }
                return;
            case 2:
                clickListener = this.clickListener;
                if (clickListener != null) {
                    callbackFlag = true;
                }
                if (callbackFlag) {
                    clickListener.onClick(view);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
