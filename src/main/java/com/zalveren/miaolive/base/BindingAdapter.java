/*
 * RecyclerView adapter over a list that inflates the same data-binding layout for every row. It
 * wraps each binding in a BindingViewHolder and hands the binding, the item and its position to
 * the subclass's convert. onCreateViewHolder and onBindViewHolder only forward to
 * createBindingViewHolder and bindItemView, which do the work.
 */
package com.zalveren.miaolive.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.ListBackedAdapter;

import java.util.List;

/**
 * @Description: 泛型简化Adapter
 */
public abstract class BindingAdapter<T, VB extends ViewDataBinding> extends ListBackedAdapter<T> {


    /**
     * Layout resource inflated for every row, whatever the view type.
     */
    private int layoutId;
    /**
     * Only stored here; subclasses decide when to call it.
     */
    protected ItemClickListener itemClickListener;


    public BindingAdapter(List<T> data, int layoutId) {
        super(data);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public BindingViewHolder<VB> createBindingViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the item view itself.
        VB itemViewBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        BindingViewHolder<VB> bindingViewHolder = new BindingViewHolder<>(itemViewBinding);
        setupViewHolder(parent, bindingViewHolder);
        return bindingViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because onCreateViewHolder only ever returns
        // BindingViewHolder<VB>.
        bindItemView((BindingViewHolder<VB>) holder, position);
    }

    public final void bindItemView(BindingViewHolder<VB> binding, int position) {
        // The position must be a valid index into dataList.
        T item = dataList.get(position);
        convert(binding.getBinding(), item, position);
    }

    protected abstract void convert(VB itemBinding, T t, int position);


    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
