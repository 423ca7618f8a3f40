/*
 * Lists campaigns, each with a logo, title and state label, and colors the label background by
 * state.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.CampaignItemBinding;
import com.zalveren.miaolive.model.ActiveData;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class CampaignAdapter extends BindingAdapter<ActiveData, CampaignItemBinding> {

    public CampaignAdapter(List<ActiveData> dataList) {
        super(dataList, R.layout.campaign_item_fragment);
    }

    @Override
    protected void convert(CampaignItemBinding binding, ActiveData activeData, int position) {
        // A null entry is skipped and its views are left untouched, so a recycled row keeps the
        // previous campaign's content.
        if (activeData == null) {
            return;
        }
        binding.ivLogo.setImage(activeData.getPicture());
        binding.tvTitle.setText(activeData.getName());
        binding.tvState.setText(activeData.getStateName());
        // State 2 gets the active_going background, and every other state value gets active_end.
        binding.tvState.setBackgroundResource(activeData.getState() == 2 ? R.drawable.active_going : R.drawable.active_end);
    }


}
