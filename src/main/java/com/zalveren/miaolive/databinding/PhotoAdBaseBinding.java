/*
 * Abstract holder for an ad card layout with a logo image and three text views; it declares no
 * bound variables. Each view is also exposed under a second, ad-prefixed name that points to the
 * same object, so code using either set of names works on the same views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class PhotoAdBaseBinding extends ViewDataBinding {

    public final TextView tvContent;
    public final PhotoView ivLogo;
    public final TextView tvNum;
    public final TextView tvAdTitle;
    /** Same view as {@link #tvContent}. */
    public final android.widget.TextView adContentView;
    /** Same view as {@link #ivLogo}. */
    public final com.zalveren.miaolive.ui.view.PhotoView adImageView;
    /** Same view as {@link #tvAdTitle}. */
    public final android.widget.TextView adTitleView;
    /** Same view as {@link #tvNum}. */
    public final android.widget.TextView adTypeView;

    protected PhotoAdBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView tvContent
            , PhotoView ivLogo
            , TextView tvNum
            , TextView tvAdTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.ivLogo = ivLogo;
        this.tvNum = tvNum;
        this.tvAdTitle = tvAdTitle;
        // The aliases only copy references, so there is one view behind each pair of names.
        this.adContentView = tvContent;
        this.adImageView = ivLogo;
        this.adTitleView = tvAdTitle;
        this.adTypeView = tvNum;
    }

}
