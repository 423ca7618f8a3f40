/*
 * Feeds ad images to a RecyclerView-based pager as an endless strip. getItemCount reports
 * Integer.MAX_VALUE, and bindAd maps each adapter position onto the ads list by modulo. Each
 * holder inflates layout_ad_item and shows the ad's image URL in its PhotoView. A click reports
 * the wrapped ad index to the optional ItemClickListener set through setItemClickListener.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class AdBannerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AdInfo> ads;
    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder produces every holder of this adapter.
        bindAd((AdViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AdBannerAdapter(Context context, List<AdInfo> ads) {
        this.context = context;
        this.ads = ads;
    }

    public AdViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_ad_item, parent, false);
        return new AdViewHolder(v);
    }

    public void bindAd(AdViewHolder holder, int position) {
        // When ListUtil.isNotEmpty rejects the list, the holder stays as inflated, and the modulo
        // below is never reached with a zero size.
        if (ListUtil.isNotEmpty(ads)) {
            // For example, with 3 ads, position 7 gives index 1, so the ads repeat every 3
            // positions.
            final int index = position % ads.size();
            holder.photoView.setImage(ads.get(index).getImageUrl());
            // The lambda captures the wrapped index, so listeners get a list index rather than the
            // large adapter position.
            holder.photoView.setOnClickListener(view -> notifyItemClick(index, view));
        }
    }

    private void notifyItemClick(int index, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(view, index);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Every position resolves to an ad through the modulo in bindAd.
        return Integer.MAX_VALUE;
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        public AdViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.banner_image);
        }
    }
}
