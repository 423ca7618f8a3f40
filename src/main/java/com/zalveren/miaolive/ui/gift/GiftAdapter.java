/*
 * Binds one page of a paged gift grid. Each adapter instance gets the full gift list and a page
 * number, and maps its local positions onto that list eight at a time. convert looks up the gift
 * through toGiftIndex, shows a price with a coin icon or the name only, sets the row margin, and
 * replays a click for gifts flagged auto-select. getItemCount caps each page at eight items.
 */
package com.zalveren.miaolive.ui.gift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zalveren.miaolive.databinding.GiftItemBinding;
import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class GiftAdapter extends BindingAdapter<Gift, GiftItemBinding> {

    private Context context;
    private int total;
    private int page;
    private List<Gift> gifts;

    public GiftAdapter(Context context, List<Gift> gifts, int page) {
        super(gifts, R.layout.item_gift);
        this.gifts = gifts;
        this.page = page;
        this.total = gifts.size();
        this.context = context;
    }

    @Override
    protected void convert(GiftItemBinding binding, Gift gift, int position) {
        // The gift argument is ignored and the gift is read from the full list by page offset,
        // e.g. page 2, position 3 gives index 19.
        Gift gift1 = gifts.get((int) toGiftIndex(position));
        binding.nameText.setText(gift1.getName());
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.coin);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(12f), DensityUtil.dpToPx(12f));
        // Only a non-package gift whose id is 30 shows its name instead of a price, with no coin
        // icon.
        if (gift1.getGiftId() != 30 || gift1.isPackageGift()) {
            binding.priceText.setCompoundDrawables(drawable, null, null, null);
            binding.priceText.setText(String.valueOf(gift1.getPrice()));
        } else {
            binding.priceText.setCompoundDrawables(null, null, null, null);
            binding.priceText.setText(gift1.getName());
        }

        binding.iconView.setImage(gift1.getHotIcon());
        binding.getRoot().setOnClickListener(view -> onItemClick(position, view));
        // items after the first row are pulled up slightly
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        // Positions 4 and up get a negative 10dp top margin; 0 to 3 are reset to zero explicitly
        // because recycled views keep the margin from their last bind.
        if (position > 3) {
            layoutParams.topMargin = -DensityUtil.dpToPx(10f);
        } else {
            layoutParams.topMargin = 0;
        }
        binding.getRoot().setLayoutParams(layoutParams);
        // performClick runs the listener set just above, and the flag is cleared so a later rebind
        // of this item does not click it again.
        if (gift1.isAutoSelect()) {
            binding.getRoot().performClick();
            gift1.setAutoSelect(false);
        }
    }

    private void onItemClick(int index, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(view, index);
        }
    }

    // each page shows 8 gifts
    private long toGiftIndex(int index) {
        return index + page * 8;
    }

    @Override
    public int getItemCount() {
        // With 19 gifts, page 0 shows 8 items and page 2 shows 3.
        return Math.min(total - page * 8, 8);
    }
}
