/*
 * Declares the user action item's views plus two bindable values, a click listener and an Integer
 * position. Subclasses store these through the abstract setters, and getListener and getPosition
 * read them back. btAgree and btNoagree are second names for btnRight and btnLeft, assigned from
 * the same arguments, and the root ConstraintLayout is public here as mRootLayout.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.ui.view.CircleImageView;

public abstract class ItemUserActionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnLeft;
    @NonNull
    public final AppCompatButton btnRight;
    @NonNull
    public final CircleImageView ivUserHead;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final AppCompatTextView tvName;
    /**
     * Set through setListener by subclasses; it may hold null, as the setter's parameter is marked
     * Nullable.
     */
    @Bindable
    protected ItemClickListener mListener;
    /**
     * A boxed Integer, so it may be null; it stays null until setPosition runs.
     */
    @Bindable
    protected Integer mPosition;
    @NonNull
    public final ConstraintLayout mRootLayout;
    /** Same view as {@link #btnRight}. */
    public final androidx.appcompat.widget.AppCompatButton btAgree;
    /** Same view as {@link #btnLeft}. */
    public final androidx.appcompat.widget.AppCompatButton btNoagree;
    /**
     * Subclasses pass the views in the order left button, right button, head image, llRoot, name,
     * root layout.
     */
    protected ItemUserActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnLeft
        , AppCompatButton btnRight
        , CircleImageView ivUserHead
        , LinearLayout llRoot
        , AppCompatTextView tvName
        , ConstraintLayout mRootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.ivUserHead = ivUserHead;
        this.llRoot = llRoot;
        this.tvName = tvName;
        this.mRootLayout = mRootLayout;
        this.btAgree = btnRight;
        this.btNoagree = btnLeft;
    }
    /**
     * Implementations store the value in mListener, which getListener returns.
     */
    public abstract void setListener(@Nullable ItemClickListener listener);

    public abstract void setPosition(@Nullable Integer position);

    /**
     * Returns whatever the last setListener call stored, or null before any call.
     */
    public com.zalveren.miaolive.base.ItemClickListener getListener() {
        return mListener;
    }

    public Integer getPosition() {
        return mPosition;
    }
}
