package com.zalveren.album;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list the caller owns (changes to it show after a notify call),
 * with an optional item click listener that subclasses hook to each holder in setupViewHolder.
 */
public abstract class ListBackedAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> dataList;
    protected OnItemClickListener<T> onItemClickListener;

    public ListBackedAdapter(List<T> data) {
        // A null list becomes an empty one owned by this adapter, so dataList is never null.
        this.dataList = data != null ? data : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public T getItem(int position) {
        // Throws for a position outside the list.
        return dataList.get(position);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** A click on the holder's row reports the row's item and position to the listener. */
    protected void setupViewHolder(ViewGroup parent, RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Read at click time and checked against the current size, since the row may have
            // moved or the list shrunk after binding.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION && position < dataList.size()) {
                onItemClickListener.onItemClick(parent, v, dataList.get(position), position);
            }
        });
    }
}
