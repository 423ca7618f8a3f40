/*
 * Binds each lottery center entry into a card. It hands the item, the hosting activity, the row
 * index and the shared click listener to the layout. It then formats the time limit, the sender
 * name and the reward text from string resources.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.BaseLotteryCenterBinding;
import com.zalveren.miaolive.model.LotteryCenterModel;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class LotteryCenterAdapter extends BindingAdapter<LotteryCenterModel.ResultBean, BaseLotteryCenterBinding> {

    /**
     * Used for string lookups and cast to LotteryCenterActivity on every bind, so the adapter must
     * be built with that activity as its context.
     */
    Context context;

    public LotteryCenterAdapter(List<LotteryCenterModel.ResultBean> data, Context context) {
        super(data, R.layout.lottery_center_item);
        this.context = context;
    }

    @Override
    public void convert(BaseLotteryCenterBinding baseBinding, LotteryCenterModel.ResultBean resultBean, int position) {
        bindLotteryCenter(baseBinding,resultBean);
        baseBinding.setIndex(position);
        baseBinding.setItem(itemClickListener);
    }

    private void bindLotteryCenter(BaseLotteryCenterBinding binding, LotteryCenterModel.ResultBean resultBean) {

        binding.setResult(resultBean);
        binding.setActivity((LotteryCenterActivity)context);
        binding.sentView.setText(context.getString(R.string.lottery_limit_time,resultBean.getLimitTime()));
        binding.lotteryGetView.setText(context.getString(R.string.sent_by, resultBean.getNickName()));
        // The reward amount is concatenated with the user_cash string, so an amount of 50 shows as
        // 50 followed by that unit text.
        binding.prizeTimeView.setText(resultBean.getReward_Amount() + context.getString(R.string.user_cash));
    }
}
