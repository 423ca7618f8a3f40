package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f;
import androidx.lifecycle.o;

import com.google.android.material.appbar.AppBarLayout;
import com.zalveren.miaolive.ui.view.ExpandCoordinatorLayout;
import com.zalveren.wanfenglive.R;

public class FrameHeaderBindingImpl extends FrameHeaderBinding {

    private static final b_2 sIncludes = new b_2(5);

    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ExpandCoordinatorLayout expandLayout;

    static {
        sIncludes.a(
                0, new String[]{}, new int[]{}, new int[]{});
        sIncludes.a(
                1, new String[]{}, new int[]{}, new int[]{});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 4);
    }

    public FrameHeaderBindingImpl(f bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FrameHeaderBindingImpl(f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (AppBarLayout) bindings[1], (FrameLayout) bindings[4], (ActionBarBinding) bindings[2], (BannerActivityBinding) bindings[3]);
        this.appBarLayout.setTag( null);
        this.expandLayout = (ExpandCoordinatorLayout) bindings[0];
        this.expandLayout.setTag( null);
        a(root);
        c();
    }

    @Override
    public void c() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        this.headerBinding.c();
        this.footerBinding.c();
        f();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.d()) {
            return true;
        }
        if (this.footerBinding.d()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        f();
    }

    @Override
    public void setVisibility(Integer visibility) {
        this.visibility = visibility;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(17);
        f();
    }

    @Override
    public void a(o lifecycleOwner) {
        super.a(lifecycleOwner);
        this.headerBinding.a(lifecycleOwner);
        this.footerBinding.a(lifecycleOwner);
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((ActionBarBinding) object, fieldId);
            case 1:
                return onFooterChanged((BannerActivityBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onHeaderChanged(ActionBarBinding Header, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onFooterChanged(BannerActivityBinding Footer, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int visibilityGetValue = 0;
        View.OnClickListener clickListener = this.clickListener;
        Integer visibility = this.visibility;
        if ((dirtyFlags & 24) != 0) {
            visibilityGetValue = ViewDataBinding.a(visibility);
        }
        if ((dirtyFlags & 20) != 0) {
            this.headerBinding.setClickListener(clickListener);
        }
        if ((dirtyFlags & 24) != 0) {
            // hand the unboxed visibility to the library's binding adapter
            androidx.databinding.a.c_2.a(this.expandLayout, visibilityGetValue);
        }
        a(this.headerBinding);
        a(this.footerBinding);
    }
}
