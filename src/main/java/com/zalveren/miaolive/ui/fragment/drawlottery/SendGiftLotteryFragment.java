/*
 * Sets up a gift-sending lottery and passes it to DrawLotteryActivity. initViews labels the two
 * modes, hides the anchor field for lot ranges 2 and 3, builds the duration list and starts in
 * fixed-count mode with the first duration. The mode checkboxes set nMode to 0 or 2, always with
 * condition 2. A text watcher polices the count field, and showGift stores the gift chosen through
 * the host. onStartClick turns these into a type 2 DrawLottery with sub-condition CHILD_TYPE_GIFT.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.LotteryBinding2;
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

public class SendGiftLotteryFragment extends BaseFragment {


    /**
     * Assigned in onCreateView. Every view access goes through it.
     */
    LotteryBinding2 binding;

    /**
     * 抽奖时长
     */
    private int lotteryDuration = 0;

    /**
     * 抽奖时长列表
     */
    private TimeConfigAdapter adapter;
    /**
     * Config entries in adapter order. It stays null when no time config exists.
     */
    private String[] lotteryTimes;


    /**
     * 指定数量 0
     * 众筹模式 2
     */
    private int nMode = 0;

    /**
     * 抽奖条件
     */
    private int condition = 0;


    /**
     * Set only by showGift and null until then. onStartClick sends it as it is.
     */
    private Gift gift;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.send_gift_lottery_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        binding.firstLotteryInclude.checkBox.setOnClickListener(this::onCountModeClick);
        binding.secondLotteryInclude.checkBox.setOnClickListener(this::onCrowdModeClick);
        binding.giftNameText.setOnClickListener(this::onGiftClick);
        // 禁止以0开头，且数量不超过99999
        binding.anchorIdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns early, which also ends the re-entry caused by the setText("")
                // below.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                String currentStr = String.valueOf(s);
                // A leading 0 clears the whole field rather than dropping the digit, so "05"
                // becomes empty.
                if (currentStr.startsWith("0") || currentStr.startsWith("0")) {
                    binding.anchorIdEdit.setText("");
                } else {
                    String valueInput = binding.anchorIdEdit.getText().toString().trim();
                    int value = Integer.parseInt(valueInput);
                    // Typing 123456 replaces the text with 99999. That setText calls this watcher
                    // again, which finds 99999 not above the limit and stops.
                    if (value > 99999) {
                        binding.anchorIdEdit.setText(String.valueOf(99999));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.sendButton.setOnClickListener(this::onStartClick);
    }

    private void onCountModeClick(View v) {
        selectCountMode();
    }

    private void onCrowdModeClick(View v) {
        selectCrowdMode();
    }

    /**
     * Opens the host's gift picker with argument 0. The 500x screen passes 1.
     */
    private void onGiftClick(View v) {
        if (getActivity() != null) {
            ((DrawLotteryActivity) getActivity()).OpenGiftView(v, 0);
        }
    }

    private void onStartClick(View v) {
        DrawLottery model = new DrawLottery();
        model.setnMode(nMode);
        model.setLotteryDuration(lotteryDuration);
        model.setCondition(condition);
        model.setCurrentGift(gift);
        if (getActivity() != null) {
            model.type = 2;
            // As the code stands, giftNumEdit feeds setAnchorIdx and anchorIdEdit feeds
            // setGiftNum. Empty fields skip their setter; an anchor id out of int range cancels
            // the start.
            String countStr = binding.giftNumEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(countStr)) {
                try {
                    model.setAnchorIdx(Integer.parseInt(countStr));
                } catch (NumberFormatException e) {
                    return;
                }
            }

            // The watcher caps this field at 99999, so a typed value parses within int range.
            String giftCountStr = binding.anchorIdEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(giftCountStr)) {
                model.setGiftNum(Integer.parseInt(giftCountStr));
            }

            // Same condition 2 as the 500x screen. The sub-condition CHILD_TYPE_GIFT is what tells
            // the two apart.
            model.setSubCondition(DrawLotteryActivity.CHILD_TYPE_GIFT);
            ((DrawLotteryActivity) getActivity()).startDrawLottery(model);
        }
    }


    /**
     * Crowdfunding mode sends nMode 2. More gifts raise a sender's odds, and the draw opens once
     * the total reaches the set count.
     */
    private void selectCrowdMode() {
        nMode = 2;
        condition = 2;
        binding.contentText.setText("用户送礼参与抽奖，送礼数越多，中奖概率越高；众筹数量达到指定数量时，自动开奖");


        binding.firstLotteryInclude.checkBox.setChecked(false);
        binding.secondLotteryInclude.checkBox.setChecked(true);
    }

    /**
     * Fixed-count mode sends nMode 0. Senders of the set count join, and the draw opens when the
     * countdown ends.
     */
    private void selectCountMode() {
        nMode = 0;
        condition = 2;
        binding.contentText.setText("用户送指定数量的礼物参与抽奖，倒计时结束后开奖");

        binding.firstLotteryInclude.checkBox.setChecked(true);
        binding.secondLotteryInclude.checkBox.setChecked(false);

    }

    private void initViews() {

        binding.firstLotteryInclude.titleText.setText("指定数量");
        binding.secondLotteryInclude.titleText.setText("众筹模式");

        // Lot ranges 2 and 3 hide giftNumEdit, the field onStartClick passes to setAnchorIdx, so
        // those requests normally carry no anchor index.
        if (User.get().getLotRange() == 2 || User.get().getLotRange() == 3) {
            binding.anchorText.setVisibility(View.GONE);
            binding.giftNumEdit.setVisibility(View.GONE);
        }

        BaseConfig timeConfig = ConfigManager.getInstance().getLiveConfig(SwitchId.LOTTERY_TIME_CONFIG);
        if (timeConfig != null) {
            lotteryTimes = timeConfig.getData().split(",");
            adapter = new TimeConfigAdapter(Arrays.asList(lotteryTimes));
            adapter.setListener(this::selectDuration);
            binding.timeList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            binding.timeList.setAdapter(adapter);
        }

        selectCountMode();


        // Preselects the first configured duration so a start with no list tap still has one.
        if (adapter != null && adapter.getItemCount() > 0) {
            lotteryDuration = (int) Long.parseLong(lotteryTimes[0]);
        }
    }

    private void selectDuration(int position) {
        lotteryDuration = (int) Long.parseLong(lotteryTimes[position]);
    }


    /**
     * The host calls this with the chosen gift and its label. The gift is kept for the next start.
     */
    public void showGift(String content, Gift gift) {
        this.gift = gift;
        binding.giftNameText.setText(content);
    }

}
