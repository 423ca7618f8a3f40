/*
 * Adapter that maps each view type to a layout resource registered with addItemType.
 * onCreateViewHolder inflates the matching layout as a data binding, and each bound item is passed
 * with that untyped binding to convert. The map is created lazily by addItemType, so at least one
 * type must be registered before the first view holder is created.
 */
package com.zalveren.miaolive.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.ListBackedAdapter;

import java.util.List;

/**
 * @Description: 多布局Adapter
 */
public abstract class MultiLayoutAdapter<T> extends ListBackedAdapter<T> {


    /**
     * Maps view type to layout id; it stays null until addItemType is first called.
     */
    private SparseIntArray layoutIds;

    public MultiLayoutAdapter(List<T> data) {
        super(data);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public BindingViewHolder createBindingViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For example, after addItemType(1, layoutA), a row of view type 1 inflates layoutA.
        ViewDataBinding itemViewBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false);
        BindingViewHolder bindingViewHolder = new BindingViewHolder(itemViewBinding);
        setupViewHolder(parent, bindingViewHolder);
        return bindingViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The raw cast holds because onCreateViewHolder only creates BindingViewHolder instances.
        bindItemView((BindingViewHolder) holder, position);
    }

    public final void bindItemView(BindingViewHolder binding, int position) {
        T item = dataList.get(position);
        convert(binding.getBinding(), item, position);
    }

    protected abstract void convert(ViewDataBinding itemBinding, T t, int position);


    // -404 when no layout was registered for the view type
    private int getLayoutId(int viewType) {
        return layoutIds.get(viewType, -404);
    }

    protected void addItemType(int type, int layoutId) {
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        // Registering the same type again replaces its earlier layout.
        layoutIds.put(type, layoutId);
    }


}
