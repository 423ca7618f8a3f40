/*
 * Shows image filters as thumbnails with names in a RecyclerView and marks one as selected. Each
 * bind first applies the unselected look, then overlays the selected look when the row matches
 * selectedPosition. The caller's shared click listener finds the tapped row through the position
 * stored in the view tag. The caller updates the selection with setSelectedPosition and refreshes
 * the rows itself.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.view.RoundImageView;
import com.zalveren.wanfenglive.R;

import java.util.List;

import sensetime.senseme.com.effects.model.FilterItem;

public class FilterAdapter extends RecyclerView.Adapter {

    List<FilterItem> filters;
    Context context;
    private View.OnClickListener clickListener;
    private int selectedPosition = 0;

    public FilterAdapter(List<FilterItem> filters, Context context) {
        this.filters = filters;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout_* attributes from filter_item.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, null);
        return new FilterHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterHolder itemHolder = (FilterHolder) holder;
        itemHolder.filterImage.setImageBitmap(filters.get(position).icon);
        itemHolder.filterName.setText(filters.get(position).name);

        // The unselected reset comes first because holders are recycled. Setting alpha 0 on
        // whatever background alphaView currently has also hides a selected overlay left on a
        // reused view.
        itemHolder.filterName.setTextColor(Color.parseColor("#000000"));
        itemHolder.alphaView.getBackground().setAlpha(0);
        itemHolder.filterImageContainer.setBackground(context.getResources().getDrawable(R.drawable.bg_filter_view_unselected));
        holder.itemView.setSelected(selectedPosition == position);
        // For the selected row, the overlay drawable is replaced and not just made opaque, the
        // name turns white and the container takes the selected background. The name is set a
        // second time with the same value.
        if(selectedPosition == position){
            itemHolder.alphaView.setBackground(context.getResources().getDrawable(R.drawable.bg_filter_alpha_selected));
            itemHolder.filterName.setText(filters.get(position).name);
            itemHolder.filterName.setTextColor(Color.parseColor("#ffffff"));
            itemHolder.filterImageContainer.setBackground(context.getResources().getDrawable(R.drawable.bg_filter_view_selected));
        }
        // The tag carries the adapter position for the shared listener, which is attached only if
        // it was set before this bind.
        if (clickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
            holder.itemView.setSelected(selectedPosition == position);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * Stores the index without notifying. The highlight moves when affected rows are rebound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    static class FilterHolder extends RecyclerView.ViewHolder {

        View rootView;
        RoundImageView filterImage;
        TextView filterName;
        ImageView alphaView;
        LinearLayout filterImageContainer;

        public FilterHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            filterImage = (RoundImageView) itemView.findViewById(R.id.iv_filter_image);
            filterName = (TextView) itemView.findViewById(R.id.filter_text);
            alphaView = (ImageView) itemView.findViewById(R.id.iv_alpha_view);
            filterImageContainer = (LinearLayout) itemView.findViewById(R.id.ll_filter_image);
        }
    }

}
