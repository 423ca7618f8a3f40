/*
 * Binds one page of a paged grid of package gifts, using the same eight-per-page mapping as the
 * plain gift grid, with getItemId as the position-to-list index. Each cell shows the gift's name
 * and its stock count with the number coloured. A selected gift (unless its id is 99) is enlarged
 * to 70dp with stock shown, and ClickListener is told on every bind. Every other gift shrinks to
 * 55dp and hides its stock, mark and tag. updateGifts replaces the list contents in place and
 * redraws.
 */
package com.zalveren.miaolive.ui.gift;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.zalveren.miaolive.databinding.GiftPackageItemBinding;
import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

public class GiftPackageAdapter extends BindingAdapter<Gift, GiftPackageItemBinding> {

    private int page;
    private int total;
    private int defaultSize;
    private List<Gift> gifts;
    private Context context;
    private ClickListener listener;
    /**
     * Staging copy used only by updateGifts.
     */
    private List<Gift> selectedGifts = new ArrayList<>();

    /**
     * Copying into selectedGifts first keeps this working when the caller passes this adapter's
     * own list, which clearing this.gifts first would empty.
     */
    public void updateGifts(List<Gift> gifts) {
        selectedGifts.clear();
        selectedGifts.addAll(gifts);

        this.gifts.clear();
        this.gifts.addAll(selectedGifts);
        // total is recomputed so getItemCount follows the new size.
        this.total = this.gifts.size();
        notifyDataSetChanged();
    }

    public GiftPackageAdapter(Context context, List<Gift> gifts, int page) {
        super(gifts, R.layout.item_gift_package);
        this.gifts = gifts;
        this.page = page;
        this.total = gifts.size();
        this.context = context;

        this.defaultSize = DensityUtil.dpToPx(55f);
    }


    @Override
    protected void convert(GiftPackageItemBinding binding, Gift gift, int position) {
        // getItemId gives position + page * 8, so the bound gift comes from the full list rather
        // than the gift argument.
        Gift gift1 = gifts.get((int) getItemId(position));
        binding.nameText.setText(gift1.getName());
        // "库存" is two characters, so the span from 2 to 2 + digit count colours only the number,
        // e.g. num 15 gives "库存15件" with characters 2 to 4 coloured.
        SpannableString ss = new SpannableString("库存" + gift1.getNum() + "件");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFFD21E"));
        ss.setSpan(span, 2, 2 + String.valueOf(gift1.getNum()).length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.stockText.setText(ss);

        if (gift1.isSelect() && gift1.getGiftId() != 99) {
            binding.stockText.setVisibility(View.VISIBLE);
            PhotoView view = binding.iconView;
            // The hot icon is set here only when the webp icon is empty; otherwise the image
            // already in the view is kept.
            if (ListUtil.isEmpty(gift1.getWebpIcon())) {
                binding.iconView.setImage(gift1.getHotIcon());
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = DensityUtil.dpToPx(70f);
            layoutParams.height = DensityUtil.dpToPx(70f);
            view.setLayoutParams(layoutParams);
            // The listener fires during binding, so it runs each time a selected item is rebound,
            // not only on taps.
            if (listener != null) {
                listener.onClick(binding.getRoot());
            }
        } else {
            binding.stockText.setVisibility(View.GONE);
            // The selection mark and tag are only ever hidden in this class.
            binding.selectedMark.setVisibility(View.INVISIBLE);
            binding.tagView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = binding.iconView.getLayoutParams();
            layoutParams.width = DensityUtil.dpToPx(55f);
            layoutParams.height = DensityUtil.dpToPx(55f);
            binding.iconView.setLayoutParams(layoutParams);
            binding.iconView.setImage(gift1.getHotIcon());
        }

        binding.getRoot().setOnClickListener(view -> onItemClick(position, view));
        // items after the first row are pulled up slightly
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        // Positions 4 and up get a negative 10dp top margin; the else branch resets recycled
        // views.
        if (position > 3) {
            layoutParams.topMargin = -DensityUtil.dpToPx(10f);
        } else {
            layoutParams.topMargin = 0;
        }
        binding.getRoot().setLayoutParams(layoutParams);
        // The click replays through the listener set above, and clearing the flag stops repeats on
        // rebind.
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
    @Override
    public long getItemId(int position) {
        return position + page * 8;
    }

    @Override
    public int getItemCount() {
        // Clamped to 0..8, e.g. total 10 gives 8 on page 0, 2 on page 1 and 0 on page 2.
        return total - page * 8 < 8 ? Math.max(total - page * 8, 0) : 8;
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the root view of a selected item each time it is bound.
     */
    public interface ClickListener {
        void onClick(View itemView);
    }
}
