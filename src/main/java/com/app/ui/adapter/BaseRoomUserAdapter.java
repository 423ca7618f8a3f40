package com.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list with one item layout. Subclasses bind rows in convertItem, or in bindItem,
 * which convertItem calls by default. A click on a row goes to the OnItemClickListener with the
 * row's item; a position past the list gives a null item.
 */
public class BaseRoomUserAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    protected Activity activity;
    protected LayoutInflater inflater;
    protected List<T> data;
    protected int layoutId;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRoomUserAdapter(Activity activity, int layoutId, List<T> data) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.data = data;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A position past the list binds a null item, so subclasses must accept null.
        T item = position < data.size() ? data.get(position) : null;
        // The listener is read at click time, so one set after binding still gets the clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Read at click time: a row moved since binding reports its current place, and a
                // removed one reports NO_POSITION (-1) with a null item.
                int pos = holder.getAdapterPosition();
                T clicked = pos >= 0 && pos < data.size() ? data.get(pos) : null;
                onItemClickListener.onItemClick((ViewGroup) v.getParent(), v, clicked, pos);
            }
        });
        convertItem(holder, item, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return data == null ? 0 : data.size();
    }

    public void convertItem(ItemViewHolder holder, T item, int position) {
        bindItem(holder, item, position);
    }

    public void bindItem(ItemViewHolder holder, T item, int position) {
    }
}
