/*
 * Sets up a recharge lottery and passes it to DrawLotteryActivity. initViews builds the duration
 * list from the lottery time config and preselects the first entry. The only other input is an
 * optional coin amount typed in searchEdit. onStartClick sends a type 4 DrawLottery with nMode 0,
 * condition 3, the chosen duration and, when given, the deposit coin.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.LotteryBinding;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.DrawLottery;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.miaolive.ui.adapter.TimeConfigAdapter;
import com.zalveren.wanfenglive.R;

import java.util.Arrays;

public class RechargeLotteryFragment extends BaseFragment {


    /**
     * Assigned in onCreateView. Every view access goes through it.
     */
    LotteryBinding binding;

    /**
     * 抽奖时长
     */
    private int lotteryDuration = 0;

    /**
     * 抽奖时长列表
     */
    private TimeConfigAdapter adapter;
    /**
     * Config entries in adapter order, and selectDuration indexes it by position. It stays null
     * without config.
     */
    private String[] lotteryTimes;


    /**
     * Nothing here changes nMode or condition, so every request carries nMode 0 and condition 3.
     */
    private int nMode = 0;

    /**
     * 抽奖条件
     */
    private int condition = 3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.recharge_lottery_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
    }

    /**
     * There are no mode choices on this screen, so only the send button needs a listener.
     */
    private void bindListeners() {


        binding.sendButton.setOnClickListener(this::onStartClick);
    }


    private void onStartClick(View v) {
        DrawLottery model = new DrawLottery();
        model.setnMode(nMode);
        model.setLotteryDuration(lotteryDuration);
        if (getActivity() != null) {
            model.type = 4;
            // The coin amount is optional. Empty text skips setDepositCoin, and text that is not
            // an int cancels the start.
            String coin = binding.searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(coin)) {
                try {
                    model.setDepositCoin(Integer.parseInt(coin));
                } catch (NumberFormatException e) {
                    return;
                }
            }
            model.setCondition(condition);

            ((DrawLotteryActivity) getActivity()).startDrawLottery(model);
        }
    }

    /**
     * Unlike the other setup screens, this one has no mode titles or lot-range checks. It only
     * builds the duration list.
     */
    private void initViews() {

        BaseConfig timeConfig = ConfigManager.getInstance().getLiveConfig(SwitchId.LOTTERY_TIME_CONFIG);
        if (timeConfig != null) {
            lotteryTimes = timeConfig.getData().split(",");
            adapter = new TimeConfigAdapter(Arrays.asList(lotteryTimes));
            adapter.setListener(this::selectDuration);
            binding.timeList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            binding.timeList.setAdapter(adapter);
        }


        // Preselects the first duration. For example, data "60,300" gives 60. Each entry must be a
        // plain integer.
        if (adapter != null && adapter.getItemCount() > 0) {
            lotteryDuration = (int) Long.parseLong(lotteryTimes[0]);
        }
    }

    /**
     * Adapter callback. Positions match lotteryTimes because the adapter was built from that
     * array.
     */
    private void selectDuration(int position) {
        lotteryDuration = (int) Long.parseLong(lotteryTimes[position]);
    }

}
