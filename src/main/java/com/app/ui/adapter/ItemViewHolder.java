package com.app.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that finds child views by id once and keeps them.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Id to view, filled on first lookup and kept while the holder is reused for other rows.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        View view = views.get(id);
        // A missing id is stored as null, which reads as absent, so it is searched again on every
        // call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The view with this id must be a TextView.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }
}
