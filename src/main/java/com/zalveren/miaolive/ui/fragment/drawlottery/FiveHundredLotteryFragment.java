/*
 * Sets up a lottery in which gift senders who hit a 500x win take part, then hands the settings to
 * DrawLotteryActivity. initViews labels the two modes, hides the anchor id field for lot ranges 2
 * and 3, builds the duration list from the lottery time config and preselects all-users mode and
 * the first duration. Clicks and the adapter update nMode, condition, gift and lotteryDuration.
 * onStartClick copies these fields and the optional anchor id into a type 1 DrawLottery.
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
import com.zalveren.miaolive.databinding.LotterySendBinding;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.DrawLottery;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.miaolive.ui.adapter.TimeConfigAdapter;
import com.zalveren.wanfenglive.R;

import java.util.Arrays;

public class FiveHundredLotteryFragment extends BaseFragment {


    /**
     * Assigned in onCreateView. Every other method reads views through it, so they may only run
     * after inflation.
     */
    LotterySendBinding binding;

    /**
     * 抽奖时长
     */
    private int lotteryDuration = 0;

    /**
     * 抽奖时长列表
     */
    private TimeConfigAdapter adapter;
    /**
     * Entries of the comma-separated config string in adapter order. It stays null when no time
     * config exists.
     */
    private String[] lotteryTimes;


    /**
     * 全民模式 0
     * 竞速模式 1
     */
    private int nMode = 0;

    /**
     * 抽奖条件
     */
    private int condition = 0;


    /**
     * Set only through showGift. It stays null until then, and onStartClick passes it as it is.
     */
    private Gift gift;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.five_hundred_lottery_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before bindListeners, so the default mode and duration are in place
        // before any click can arrive.
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        binding.typeOneLayout.checkBox.setOnClickListener(this::onAllModeClick);
        binding.typeTwoLayout.checkBox.setOnClickListener(this::onRaceModeClick);
        binding.giftNameText.setOnClickListener(this::onGiftClick);
        binding.sendButton.setOnClickListener(this::onStartClick);
    }

    private void onAllModeClick(View v) {
        selectAllMode();
    }

    private void onRaceModeClick(View v) {
        selectRaceMode();
    }

    private void onGiftClick(View v) {
        if (getActivity() != null) {
            ((DrawLotteryActivity) getActivity()).OpenGiftView(v, 1);
        }
    }

    private void onStartClick(View v) {
        DrawLottery model = new DrawLottery();
        model.setnMode(nMode);
        model.setCondition(condition);
        model.setCurrentGift(gift);
        if (getActivity() != null) {
            // This screen sends type 1. The other setup screens send 2, 3 and 4.
            model.type = 1;
            model.setLotteryDuration(lotteryDuration);
            String idxStr = binding.anchorIdInput.getText().toString().trim();
            // Empty input skips setAnchorIdx; text that is not a whole number in int range cancels
            // the start.
            if (!TextUtils.isEmpty(idxStr)) {
                try {
                    model.setAnchorIdx(Integer.parseInt(idxStr));
                } catch (NumberFormatException e) {
                    return;
                }
            }
            model.setSubCondition(DrawLotteryActivity.CHILD_TYPE_500);

            ((DrawLotteryActivity) getActivity()).startDrawLottery(model);
        }
    }


    /**
     * The checkboxes behave as a radio pair. Race mode sends nMode 1 with condition 2, and the
     * first sender to hit 500x wins.
     */
    private void selectRaceMode() {
        nMode = 1;
        condition = 2;
        binding.typeOneLayout.checkBox.setChecked(false);
        binding.typeTwoLayout.checkBox.setChecked(true);
        binding.contentText.setText("送礼出现中500倍大奖后开奖，默认第一位送礼中500倍的用户中奖");
    }

    private void selectAllMode() {
        nMode = 0;
        condition = 2;
        binding.typeOneLayout.checkBox.setChecked(true);
        binding.typeTwoLayout.checkBox.setChecked(false);
        binding.contentText.setText("用户送礼中500倍参与抽奖，倒计时结束后开奖");

    }

    private void initViews() {

        binding.typeOneLayout.titleText.setText("全民模式");
        binding.typeTwoLayout.titleText.setText("竞速模式");

        // For lot ranges 2 and 3 the anchor id input is hidden, so it normally stays empty and
        // onStartClick skips setAnchorIdx.
        if (User.get().getLotRange() == 2 || User.get().getLotRange() == 3) {
            binding.anchorNameText.setVisibility(View.GONE);
            binding.anchorIdInput.setVisibility(View.GONE);
        }

        // Without this config there is no adapter, lotteryTimes stays null and lotteryDuration
        // keeps 0.
        BaseConfig timeConfig = ConfigManager.getInstance().getLiveConfig(SwitchId.LOTTERY_TIME_CONFIG);
        if (timeConfig != null) {
            lotteryTimes = timeConfig.getData().split(",");
            adapter = new TimeConfigAdapter(Arrays.asList(lotteryTimes));
            adapter.setListener(this::selectDuration);
            binding.timeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            binding.timeRecycler.setAdapter(adapter);
        }

        selectAllMode();


        // Preselects the first entry so a start without touching the list still carries a
        // duration. For example, data "60,300" gives 60. Each entry must be a plain integer.
        if (adapter != null && adapter.getItemCount() > 0) {
            lotteryDuration = (int) Long.parseLong(lotteryTimes[0]);
        }
    }

    private void selectDuration(int position) {
        lotteryDuration = (int) Long.parseLong(lotteryTimes[position]);
    }


    /**
     * The host calls this with the chosen gift and its label. onGiftClick opens the picker with
     * argument 1, while the gift-lottery screen uses 0.
     */
    public void showGift(String content, Gift gift) {
        this.gift = gift;
        binding.giftNameText.setText(content);
    }

}
