/*
 * Binds a list of drawable resource ids, setting each one straight onto the row's sticker image;
 * this adapter attaches no click handling.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.StickerBaseBinding;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class StickerAdapter extends BindingAdapter<Integer, StickerBaseBinding> {
    public StickerAdapter(List<Integer> list) {
        super(list, R.layout.item_sticker_template);
    }

    @Override
    protected void convert(StickerBaseBinding binding, Integer sticker, int position) {
        binding.stickerImage.setImageResource(sticker);
    }
}
