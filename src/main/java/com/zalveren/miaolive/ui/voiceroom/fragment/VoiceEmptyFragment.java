/*
 * Shows a static empty-room screen from a data-bound layout that routes clicks to this fragment.
 * On SDK 19 and later it pushes the top image below the status bar.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.VoiceEmptyBinding;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

public class VoiceEmptyFragment extends BaseFragment implements View.OnClickListener {
    private VoiceEmptyBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_empty, container, false);
        binding.setClickListener(this);
        if (Build.VERSION.SDK_INT >= 19) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.imageView.getLayoutParams();
            // Replaces the layout's top margin with the status-bar height plus 5dp. Below SDK 19
            // the margin from the layout is kept.
            params.topMargin = DensityUtil.getStatusBarHeight(getActivity()) + DensityUtil.dpToPx(5.0F);
            binding.imageView.setLayoutParams(params);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }
}
