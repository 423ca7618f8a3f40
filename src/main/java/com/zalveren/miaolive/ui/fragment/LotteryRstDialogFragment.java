/*
 * Shows a centered result dialog whose content is inflated from lottery_rst_fragment through data
 * binding. The fragment is handed to the layout so bound views can call back into it. The dialog
 * ignores outside touches, and each onStart sizes its window relative to the screen.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.BaseLotteryRstBinding;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

/**
 * 中奖弹窗
 */

public class LotteryRstDialogFragment extends BaseDialogFragment {

    BaseLotteryRstBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.lottery_rst_fragment, container, false);
        // Exposes this fragment to the layout's binding expressions.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 75% of the screen, truncated to int: a 1079 px screen gives 809.25, so 809 px.
        // Height is 170 dp converted to pixels. Runs on each start, after the dialog's window
        // exists.
        applyWindowLayout(Gravity.CENTER, (int) (DensityUtil.getScreenWidth(getActivity()) * 0.75), DensityUtil.dp2px(170.0F));
    }
}
