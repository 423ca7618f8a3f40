/*
 * Abstract holder for two views, a close image and an SVGA animation view. Each is also exposed
 * under a second field that points at the same object, so either name reaches the same view. There
 * are no bindable variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MountsBinding extends ViewDataBinding {
    public final android.widget.ImageView ivClose;
    public final com.opensource.svgaplayer.SVGAImageView svgaMounts;
    /** Same view as {@link #ivClose}. */
    public final android.widget.ImageView close;
    /** Same view as {@link #svgaMounts}. */
    public final com.opensource.svgaplayer.SVGAImageView svgaImageView;

    protected MountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            android.widget.ImageView ivClose, com.opensource.svgaplayer.SVGAImageView svgaMounts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.svgaMounts = svgaMounts;
        this.close = ivClose;
        this.svgaImageView = svgaMounts;
    }
}
