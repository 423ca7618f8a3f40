/*
 * Binds each FindRank to a find_rank_item row by setting it on the generated binding.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.RankItemBinding;
import com.zalveren.miaolive.model.FindRank;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class FindRankAdapter extends BindingAdapter<FindRank, RankItemBinding>{

    public FindRankAdapter(List<FindRank> rankList) {
        super(rankList, R.layout.find_rank_item);
    }

    @Override
    protected void convert(RankItemBinding binding, FindRank item, int position) {
        binding.setRank(item);
        // Applies the binding at once, so a recycled row shows the new rank when it is drawn
        // rather than a frame later.
        binding.executePendingBindings();
    }
}
