/*
 * Shows one 15-emoji page of a shared emoji list in a RecyclerView. getItemCount sizes the page,
 * and convert and the click handler both map a row back into the full list with page * 15 +
 * position.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.EmojiItemBinding;
import com.zalveren.miaolive.model.EmojiBean;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class EmojiAdapter extends BindingAdapter<EmojiBean, EmojiItemBinding> {

    /**
     * Zero-based page index; page 1 covers list indexes 15 to 29.
     */
    private int page;

    public EmojiAdapter(List<EmojiBean> list, int page) {
        super(list, R.layout.emoji_list_item);
        this.page = page;
    }

    @Override
    public int getItemCount() {
        // The row count is the entries left from this page's start, capped at 15: with 40 emojis,
        // page 0 gives 15 and page 2 gives 10.
        if (dataList == null) {
            return 0;
        } else {
            // each page shows at most 15 emojis
            return Math.min(dataList.size() - page * 15, 15);
        }
    }

    @Override
    protected void convert(EmojiItemBinding binding, EmojiBean item, int position) {
        // The passed item is replaced by this page's entry, so page 1, row 3 reads index 18.
        item = dataList.get(page * 15 + position);
        binding.emojiImage.setImage(item.getPic());
        binding.nameText.setText(item.getName());

        binding.executePendingBindings();
    }

    /** A click reports this page's emoji, the one convert shows at that position. */
    @Override
    protected void setupViewHolder(ViewGroup parent, RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time and NO_POSITION is skipped, since the holder may
            // have moved or gone. The listener gets the row position, not the list index.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(parent, v, dataList.get(page * 15 + position), position);
            }
        });
    }
}
