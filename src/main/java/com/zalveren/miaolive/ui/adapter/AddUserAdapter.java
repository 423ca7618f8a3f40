/*
 * Binds each AddUserInfo into a row of R.layout.item_text_image that shows its user name. Taps
 * become position callbacks on an optional IndexListener: the delete button reports onItemRemoved,
 * and a tap elsewhere on the row reports onItemSelected.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.callback.IndexListener;
import com.zalveren.miaolive.databinding.DeleteItemBaseBinding;
import com.zalveren.miaolive.model.AddUserInfo;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class AddUserAdapter extends BindingAdapter<AddUserInfo, DeleteItemBaseBinding> {


    /**
     * Null until setListener is called, and both click handlers do nothing while it is null.
     */
    private IndexListener listener;

    public AddUserAdapter(List<AddUserInfo> data) {
        super(data, R.layout.item_text_image);
    }

    @Override
    protected void convert(DeleteItemBaseBinding binding, AddUserInfo addUserInfo, int position) {
        binding.userName.setText(addUserInfo.getUser());
        // The lambdas capture the position given to this bind, so the index reported is the one
        // the row had when it was last bound.
        binding.deleteButton.setOnClickListener(view -> onRemoveClick(position, view));
        binding.getRoot().setOnClickListener(view -> onItemClick(position, view));
    }

    private void onRemoveClick(int position, View view) {
        if (listener != null) {
            listener.onItemRemoved(position);
        }
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }
}
