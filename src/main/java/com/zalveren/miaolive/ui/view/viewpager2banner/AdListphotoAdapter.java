/*
 * Reports Integer.MAX_VALUE items whenever the photo list has entries and maps each adapter
 * position back onto the list by remainder, so paging wraps around the pictures. It reuses
 * AdBannerAdapter's view holder class.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.model.AdListphoto;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

/**
 * Pages of a home tab's picture banner (HomeItemBanner): one picture of the tab's list per page,
 * the list repeating endlessly.
 */
public class AdListphotoAdapter extends RecyclerView.Adapter<AdBannerAdapter.AdViewHolder> {

    private final Context context;
    private final List<AdListphoto> photos;

    public AdListphotoAdapter(Context context, List<AdListphoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @NonNull
    @Override
    public AdBannerAdapter.AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_ad_item, parent, false);
        return new AdBannerAdapter.AdViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdBannerAdapter.AdViewHolder holder, int position) {
        if (ListUtil.isNotEmpty(photos)) {
            // Example: with 3 photos, position 7 gives 7 % 3 = 1, the second photo.
            holder.photoView.setImage(photos.get(position % photos.size()).getPic());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 so no page exists; any entries give the endless count.
        return ListUtil.isEmpty(photos) ? 0 : Integer.MAX_VALUE;
    }
}
