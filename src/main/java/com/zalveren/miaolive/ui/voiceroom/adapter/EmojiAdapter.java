package com.zalveren.miaolive.ui.voiceroom.adapter;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.EmojiItemBinding;
import com.zalveren.miaolive.model.EmojiBean;
import com.zalveren.wanfenglive.R;

import java.util.List;

/**
 * Each adapter instance shows one page of a shared emoji list; page is the zero-based page number.
 */
public class EmojiAdapter extends BindingAdapter<EmojiBean, EmojiItemBinding> {

    private int page;

    public EmojiAdapter(List<EmojiBean> list, int page) {
        super(list, R.layout.emoji_list_item);
        this.page = page;
    }

    /**
     * With 40 emojis, page 2 gets min(40 - 30, 15) = 10 items, and pages 0 and 1 get 15 each.
     */
    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        } else {
            // each page shows at most 15 emojis
            return Math.min(dataList.size() - page * 15, 15);
        }
    }

    @Override
    protected void convert(EmojiItemBinding binding, EmojiBean item, int position) {
        binding.emojiImage.setImage(item.getPic());
        binding.nameText.setText(item.getName());

        binding.executePendingBindings();
    }
}
