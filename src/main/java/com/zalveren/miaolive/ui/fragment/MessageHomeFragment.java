/*
 * Hosts the message screen: it inflates a layout with a top bar and a lottery row, embeds a
 * system-message child fragment in fl_content, and answers that child's red-dot callback by saving
 * a red-dot record. The lottery row's red dot follows the boolean "message_lottery_read" in
 * KeyValueStore. onViewCreated reads the flag to show or hide the dot, and onClick clears it, so
 * the dot stays hidden after the lottery center has been opened until something sets the flag
 * again.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.databinding.AppBarBaseBinding;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.majia.base.BaseDiscoverFragment;
import com.zalveren.miaolive.model.SysMessageRedDot;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.wanfenglive.R;

/**
 * 消息主界面
 */
public class MessageHomeFragment extends BaseDiscoverFragment implements View.OnClickListener, SystemMessageFragment.DismissRedDotListener{

    /**
     * Holds the inflated views; it is set in onCreateView and read by onViewCreated and onClick,
     * so it is only usable once the view exists.
     */
    private AppBarBaseBinding binding;
    private SystemMessageFragment systemMessageFragment;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_message, container, false);
        ChannelUtil.bindChannel(binding.topBar, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks chat 4 as read only for users whose isVipChargeInfo() returns false.
        if (!User.get().isVipChargeInfo()) {
            LocalDbManager.getInstance(getActivity()).markChatRead(4);
        }
        if (savedInstanceState != null) {
            //Fragment 重建时 找到当前显示的Fragment并赋值
            systemMessageFragment = (SystemMessageFragment) getChildFragmentManager().getFragment(savedInstanceState, "FirstFragment");
        }

        // A fresh child is built when nothing was restored; the listener is set on both paths so a
        // restored child also reports back here.
        if (systemMessageFragment == null) {
            systemMessageFragment = new SystemMessageFragment();
        }
        systemMessageFragment.setRedDotListener(this);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        // replace removes whatever fragment is already in the container, so running this again on
        // recreation leaves one child instead of stacking copies.
        fragmentTransaction.replace(R.id.fl_content, systemMessageFragment);
        fragmentTransaction.commit();
        // The dot shows only when the stored flag is true; a missing key defaults to false and
        // hides it.
        if (!KeyValueStore.getBoolean("message_lottery_read",false)){
            binding.lotteryRedDot.setVisibility(View.GONE);
        } else {
            binding.lotteryRedDot.setVisibility(View.VISIBLE);
        }
        binding.rlMessagetypeLottery.setOnClickListener(this);
        // The lottery row appears only when getnLotteryMode() returns 1.
        binding.rlMessagetypeLottery.setVisibility(User.get().getnLotteryMode() == 1? View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
          switch (v.getId()){
              case R.id.rl_messagetype_lottery:
                  startActivity(new Intent(getActivity(), LotteryCenterActivity.class));
                  // Clearing the stored flag as well as hiding the view keeps the dot hidden on
                  // the next onViewCreated.
                  KeyValueStore.putBoolean("message_lottery_read",false);
                  binding.lotteryRedDot.setVisibility(View.GONE);
                  break;
          }
    }

    @Override
    public void onDismissRedDot(int pos) {
        SysMessageRedDot systemMessage;
        systemMessage = new SysMessageRedDot(0, 0, 0);
        LocalDbManager.getInstance(getActivity()).saveRedDot(systemMessage);
    }
}
