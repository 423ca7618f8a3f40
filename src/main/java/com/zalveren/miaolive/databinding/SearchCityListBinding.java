/*
 * Holds the views of a city search screen: two load-more lists, a flow of cities, two containers,
 * a search icon and an included no-result layout, plus one bindable click listener. The
 * constructor stores each view and registers the included layout as a contained binding. A
 * subclass implements setClickListener and decides which views get the listener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.internal.FlowLayout;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;

public abstract class SearchCityListBinding extends ViewDataBinding {


    public final LoadMoreRecyclerView cityList;
    public final FlowLayout cityFlow;
    public final SingleLayoutBinding noResultLayout;
    public final LinearLayout searchContainer;
    public final LoadMoreRecyclerView searchResultList;
    public final ImageView searchIcon;
    public final LinearLayout searchCityContainer;


    /**
     * Callers set this only through setClickListener, so the subclass can mark itself dirty before
     * reading it.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    protected SearchCityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LoadMoreRecyclerView cityList, FlowLayout cityFlow, SingleLayoutBinding noResultLayout,
                                    LinearLayout searchContainer, LoadMoreRecyclerView searchResultList, ImageView searchIcon, LinearLayout searchCityContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityList = cityList;
        this.cityFlow = cityFlow;
        this.noResultLayout = noResultLayout;
        // Registers the included layout as contained in this binding, so its rebind requests go
        // through this binding.
        setContainedBinding(this.noResultLayout);
        this.searchContainer = searchContainer;
        this.searchResultList = searchResultList;
        this.searchIcon = searchIcon;
        this.searchCityContainer = searchCityContainer;
    }

    public abstract void setClickListener(View.OnClickListener Listener);

}
