/*
 * Shows one room lottery's details, read from the Serializable "lottery" argument when the view is
 * created. While the view exists, the fragment is registered on the default EventBus. Each
 * UpdateLotteryNum for the same lottery id refreshes the joined count through showJoined. Register
 * and unregister are paired with view creation and destruction.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.databinding.FragmentLotteryDetailBinding;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Details of a running room lottery: name, range, prize, condition, time left and how many have
 * joined; the joined count follows the room server's UpdateLotteryNum messages.
 */
public class LotteryDetailFragment extends Fragment {

    private static final String ARG_LOTTERY = "lottery";

    private FragmentLotteryDetailBinding binding;
    private LotteryDrawModel lottery;

    public static LotteryDetailFragment newInstance(LotteryDrawModel lottery) {
        LotteryDetailFragment fragment = new LotteryDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LOTTERY, lottery);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lottery_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument is read here rather than in onCreate, so it is read again on each view
        // creation.
        lottery = getArguments() == null ? null : (LotteryDrawModel) getArguments().getSerializable(ARG_LOTTERY);
        // Without a lottery, all fields stay as the layout sets them, and onEvent ignores every
        // update.
        if (lottery != null) {
            binding.tvLotteryName.setText(lottery.getLotteryName());
            binding.tvLotteryRange.setText(String.valueOf(lottery.getLotteryRange()));
            binding.tvLotteryType.setText(lottery.getGiftName());
            // For example, an amount of 100 and a count of 3 shows as "100 x3".
            binding.tvLotteryMoney.setText(lottery.getRewardAmount() + " x" + lottery.getRewardCount());
            binding.tvLotteryCondition.setText(lottery.getChatContent());
            binding.tvLotteryTime.setText(String.valueOf(lottery.getRemainTime()));
            showJoined(lottery.getJoinNum());
        }
        // Registering only after the binding exists means onEvent never writes to a missing view.
        EventBus.getDefault().register(this);
    }

    private void showJoined(int joined) {
        binding.tvLotteryPerson.setText(String.valueOf(joined));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLotteryNum update) {
        // Updates for other lotteries are ignored; only a matching lot id changes the count.
        if (lottery != null && update.getLotId() == lottery.getLotId()) {
            showJoined(update.getnAllNum());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, matching the register in onViewCreated, so a
        // rebuilt view can register again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
