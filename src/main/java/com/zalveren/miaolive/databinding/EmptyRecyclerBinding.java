/*
 * Holds an empty-state image, its container and a RecyclerView, plus a bindable showEmpty flag.
 * Its setter is left to a subclass, which decides how the flag changes the views.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyRecyclerBinding extends ViewDataBinding {
    public final ImageView emptyImage;
    public final ConstraintLayout emptyContainer;
    public final RecyclerView recyclerView;

    /**
     * Written only through setShowEmpty, so the subclass can mark the binding dirty before it is
     * read.
     */
    @Bindable
    protected boolean showEmpty;

    protected EmptyRecyclerBinding(Object obj, View view, int i,
                                   ImageView emptyImage,
                                   ConstraintLayout emptyContainer,
                                   RecyclerView recyclerView) {
        super(obj, view, i);
        this.emptyImage = emptyImage;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
    }

    public abstract void setShowEmpty(boolean showEmpty);

}
