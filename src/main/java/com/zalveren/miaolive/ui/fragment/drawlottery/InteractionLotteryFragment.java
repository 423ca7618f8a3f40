/*
 * Sets up an interaction lottery, joined either by posting given text in public chat or by
 * following the anchor and sharing the room. The settings go to DrawLotteryActivity. initViews
 * labels both options, builds the duration list from the lottery time config and starts in chat
 * mode with the first duration. The option checkboxes switch condition between 1 and 4 and show or
 * hide the chat text box. onStartClick packs nMode, duration, condition and, for chat, the entered
 * text into a type 3 DrawLottery.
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
import com.zalveren.miaolive.databinding.InteractionLotteryFragmentBinding;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.DrawLottery;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.miaolive.ui.adapter.TimeConfigAdapter;
import com.zalveren.wanfenglive.R;

import java.util.Arrays;

public class InteractionLotteryFragment extends BaseFragment {


    /**
     * Assigned in onCreateView. All view access goes through it.
     */
    InteractionLotteryFragmentBinding binding;

    /**
     * 抽奖时长
     */
    private int lotteryDuration = 0;

    /**
     * 抽奖时长列表
     */
    private TimeConfigAdapter adapter;
    private String[] lotteryTimes;


    /**
     * Nothing here changes this, so every request from this screen carries nMode 0.
     */
    private int nMode = 0;

    /**
     * 抽奖条件
     */
    private int condition = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.interaction_lottery_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        binding.chatLayout.checkBox.setOnClickListener(this::onChatClick);
        binding.followLayout.checkBox.setOnClickListener(this::onFollowClick);
        binding.sendButton.setOnClickListener(this::onStartClick);
    }

    private void onChatClick(View v) {
        selectChatMode();
    }

    private void onFollowClick(View v) {
        selectFollowMode();
    }

    private void onStartClick(View v) {
        DrawLottery model = new DrawLottery();
        model.setnMode(nMode);
        model.setLotteryDuration(lotteryDuration);
        model.setCondition(condition);
        // Chat text is read only under condition 1, and empty text leaves it unset. Condition 4
        // adds nothing more to the model.
        if (model.getCondition() == 1) {
            String contentStr = binding.chatContentEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(contentStr)) {
                model.setChatContent(contentStr);
            }
        } else if (model.getCondition() == 4) {

        }

        // The model is filled before this check, but without a host nothing is sent.
        if (getActivity() != null) {
            model.type = 3;
            ((DrawLotteryActivity) getActivity()).startDrawLottery(model);
        }
    }

    private void initViews() {

        binding.chatLayout.titleText.setText("公聊发言");
        binding.followLayout.titleText.setText("关注分享");

        BaseConfig timeConfig = ConfigManager.getInstance().getLiveConfig(SwitchId.LOTTERY_TIME_CONFIG);
        if (timeConfig != null) {
            lotteryTimes = timeConfig.getData().split(",");
            adapter = new TimeConfigAdapter(Arrays.asList(lotteryTimes));
            adapter.setListener(this::selectDuration);
            binding.timeList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            binding.timeList.setAdapter(adapter);
        }

        // Chat mode is the default each time the view is created.
        selectChatMode();


        // Preselects the first configured duration, so a start with no list tap still has one.
        if (adapter != null && adapter.getItemCount() > 0) {
            lotteryDuration = (int) Long.parseLong(lotteryTimes[0]);
        }
    }

    private void selectDuration(int position) {
        lotteryDuration = (int) Long.parseLong(lotteryTimes[position]);
    }


    /**
     * Condition 1 shows the phrase box and leaves only the chat checkbox ticked.
     */
    private void selectChatMode() {
        condition = 1;
        binding.contentText.setText("用户公聊发言指定内容参与抽奖，倒计时结束后开奖");
        binding.chatContentEdit.setVisibility(View.VISIBLE);
        binding.chatLayout.checkBox.setChecked(true);
        binding.followLayout.checkBox.setChecked(false);
    }

    /**
     * Condition 4 hides the phrase box. Any text left in it is ignored, because onStartClick reads
     * it only under condition 1.
     */
    private void selectFollowMode() {
        condition = 4;
        binding.contentText.setText("用户关注当前主播并分享直播间参与抽奖，倒计时结束后开奖");
        binding.chatContentEdit.setVisibility(View.GONE);
        binding.chatLayout.checkBox.setChecked(false);
        binding.followLayout.checkBox.setChecked(true);
    }

}
