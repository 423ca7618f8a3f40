/*
 * Shows one lottery record per row. It gives the whole item to the layout, then sets the reward
 * text by reward type, the prize status text and the sender name. All three are built from string
 * resources using the Context given to the constructor.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.BaseLotteryRecordBinding;
import com.zalveren.miaolive.model.LotteryRecordModel;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class LotteryRecordAdapter extends BindingAdapter<LotteryRecordModel.ResultBean, BaseLotteryRecordBinding> {

    private Context context;

    public LotteryRecordAdapter(List<LotteryRecordModel.ResultBean> data, Context context) {
        super(data, R.layout.lottery_record_item);
        this.context = context;
    }

    @Override
    public void convert(BaseLotteryRecordBinding recordBinding, LotteryRecordModel.ResultBean resultBean, int position) {
        bindLotteryRecord(recordBinding, resultBean);
    }

    private void bindLotteryRecord(BaseLotteryRecordBinding binding, LotteryRecordModel.ResultBean resultBean) {
        binding.setResult(resultBean);

        // Reward type 2 formats the amount with lottery_cash. Any other type formats the same
        // amount with lottery_miao.
        if (resultBean.getReward_Type() == 2) {//钞票
            binding.sentView.setText(context.getString(R.string.lottery_cash,resultBean.getReward_Amount()));
        } else {
            binding.sentView.setText(context.getString(R.string.lottery_miao,resultBean.getReward_Amount()));
        }

        // Status 1 selects the prize_get text, and every other status, including 0, selects
        // prize_get_no.
        if (resultBean.getStatus() == 1) {
            binding.createAtView.setText(context.getString(R.string.prize_get));
        } else {
            binding.createAtView.setText(context.getString(R.string.prize_get_no));
        }

        binding.lotteryGetView.setText(context.getString(R.string.sent_by,resultBean.getNickName()));

    }
}
