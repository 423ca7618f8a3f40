/*
 * Holds the views of a city list screen and one bindable click listener for a subclass to bind.
 * The constructor stores each view it is given and registers the included no-result layout as a
 * contained binding. setClickListener is abstract, so the subclass decides which views receive the
 * listener and when.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.internal.FlowLayout;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

public abstract class CityListBinding extends ViewDataBinding {


    public final LinearLayout cityListContainer;
    public final FlowLayout cityFlow;
    public final SingleLayoutBinding noResultLayout;
    public final LoadMoreRecyclerView cityResultList;
    public final ImageView searchIcon;
    public final LinearLayout searchCityContainer;
    public final FlowLayout hotCityFlow;

    /**
     * Callers set this only through setClickListener, so the subclass can mark itself dirty before
     * reading it during binding.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    protected CityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout cityListContainer, FlowLayout cityFlow, SingleLayoutBinding noResultLayout,
                              LoadMoreRecyclerView cityResultList, ImageView searchIcon, LinearLayout searchCityContainer,
                              FlowLayout hotCityFlow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityListContainer = cityListContainer;
        this.cityFlow = cityFlow;
        this.noResultLayout = noResultLayout;
        // Registers the included binding as contained in this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.noResultLayout);
        this.cityResultList = cityResultList;
        this.searchIcon = searchIcon;
        this.searchCityContainer = searchCityContainer;
        this.hotCityFlow = hotCityFlow;
    }

    public abstract void setClickListener(View.OnClickListener Listener);

}
