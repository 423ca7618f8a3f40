/*
 * ViewHolder that keeps a data binding and uses its root as the item view, so adapters can reach
 * the bound views through getBinding.
 */
package com.zalveren.miaolive.base;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: ViewHolder
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {


    private T binding;

    public BindingViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public T getBinding() {
        return binding;
    }
}
