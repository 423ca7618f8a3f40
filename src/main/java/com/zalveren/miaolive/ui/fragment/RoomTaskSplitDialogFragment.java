/*
 * Shows a full-screen reward dialog that cannot be cancelled. It displays the amount from its
 * arguments and, once OK is pressed, plays a burst animation before closing. Pressing OK disables
 * the button, reveals sdAnimLayout and starts a worker thread that posts animation frames to the
 * main thread. When sdAnimLayout reports that it is done, the dialog closes itself and then calls
 * the OnDismissListener set by whoever opened it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.databinding.RedPacketBindingBase;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

public class RoomTaskSplitDialogFragment extends DialogFragment implements View.OnClickListener {


    private RedPacketBindingBase binding;
    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the one
     * building the fragment, so frames posted by the worker thread run on that thread.
     */
    private Handler handler = new Handler();
    private int rewardCoin;
    private OnDismissListener dismissListener;
    /**
     * Width of redPacketLayout, captured when the animation starts and passed to every frame.
     */
    private int animWidth;
    private int cashType;//1.现金;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is read without a null check, so the fragment must be created with arguments
        // holding "reward" and "cashtype", as showSplitDialog does.
        Bundle args = getArguments();
        rewardCoin = args.getInt("reward");
        cashType = args.getInt("cashtype");
        // Back presses cannot close it, and onViewCreated blocks outside touches too, so the
        // dialog closes through onDismissed.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_split_room_task, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        binding.sdAnimLayout.setJinbi(false);
        // Cash type 1 shows the amount rounded by roundToTwoDecimals in the coin_num_money format;
        // any other type shows the raw integer in the coin_num format.
        if (cashType == 1) {
            float money = NumberFormatUtil.roundToTwoDecimals(rewardCoin);
            binding.tvMoney.setText(getString(R.string.coin_num_money, String.valueOf(money)));
        } else {
            binding.tvMoney.setText(getString(R.string.coin_num, rewardCoin));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The translucent no-title theme and the translucent status flag let the dialog cover the
        // whole screen, including the area under the status bar.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRepeatClick()) return;
        if (view.getId() == R.id.btn_ok) {
            startSplitAnimation();
        }
    }

    private void startSplitAnimation() {
        binding.actionButton.setEnabled(false);
        // The button is disabled before this check, and a visible animation layer means it has
        // already started, so a repeated trigger never starts a second thread.
        if (binding.sdAnimLayout.getVisibility() == View.VISIBLE) return;
        binding.sdAnimLayout.setVisibility(View.VISIBLE);
        animWidth = binding.redPacketLayout.getWidth();
        binding.sdAnimLayout.setOnDismissListener(this::onDismissed);
        // The frame loop sleeps, so it runs off the UI thread to keep drawing responsive.
        new Thread(this::runAnimationLoop).start();
    }

    /**
     * Closes itself before notifying the opener, whose onSplitDismissed refreshes the task list
     * and allows the next reward dialog.
     */
    private void onDismissed(DialogInterface dialog) {
        dismissAllowingStateLoss();
        if (dismissListener != null) dismissListener.onDismiss();
    }

    /**
     * Posts 30 frames, about 30 ms apart, which is roughly 0.9 s in total; an interrupt ends the
     * loop early.
     */
    private void runAnimationLoop() {
        for (int i = 0; ; i++) {
            if (i == 30) {
                break;
            }
            try {
                if (binding.sdAnimLayout != null) {
                    handler.post(this::addAnimFrame);
                    Thread.sleep(30);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    private void addAnimFrame() {
        binding.sdAnimLayout.addAnimator(animWidth);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.sdAnimLayout.clearAnimation();
    }


    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
