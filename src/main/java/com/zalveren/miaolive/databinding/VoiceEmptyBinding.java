/*
 * Holds eight views of a voice empty-state layout and one bindable click listener.
 * VoiceEmptyBindingImpl finds the views and passes them to the constructor. It also implements
 * setClickListener, so clicks on the image and the subtitle are routed to the stored listener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VoiceEmptyBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * There is no getter here; the subclass reads this field at click time, so it may be null
     * until setClickListener runs.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * The root layout comes first, and the arguments must follow this order to match the
     * subclass's casts from the bindings array.
     */
    protected VoiceEmptyBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout, ImageView imageView, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView countText, View topDivider, View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
