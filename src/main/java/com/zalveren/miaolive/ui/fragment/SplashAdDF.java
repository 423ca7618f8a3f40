/*
 * Non-cancelable splash dialog that shows a non-looping ad banner with a circular countdown.
 * countdownTask lowers the progress from 100 by 1 every 50 ms on a Handler, which takes about 5
 * seconds, and dismisses the dialog at 0. onPause removes the task and onResume posts it again, so
 * the countdown does not run while the dialog is paused. Tapping skip, or tapping an ad that has a
 * usable link or room id, dismisses it early.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.ui.view.RoundProgressBar;
import com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner;
import com.zalveren.miaolive.util.AdClickReporter;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SplashAdDF extends BaseDialogFragment implements ItemClickListener {

    private ViewPager2Banner banner;       //轮播广告
    private List<AdInfo> adList;
    private RoundProgressBar progressBar;
    /**
     * Created on the first onResume, so it is null until the dialog has resumed once.
     */
    private Handler handler;

    public static SplashAdDF newInstance(ArrayList<AdInfo> adList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("splash_ad_list", adList);
        SplashAdDF splashAdDF = new SplashAdDF();
        splashAdDF.setArguments(bundle);
        return splashAdDF;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Combined with the empty onBackPressed in onCreateDialog, the back key cannot close the
        // splash.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_splash, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        banner = view.findViewById(R.id.splash_ad);
        Bundle bundle = getArguments();
        if (bundle != null) {
            adList = bundle.getParcelableArrayList("splash_ad_list");
            banner.setAdapter(adList);
            // A single ad cannot be swiped.
            if (adList.size() == 1) {
                banner.getViewPager().setUserInputEnabled(false);
            }
            banner.setCanLoop(false);
            if (adList.size() == 1) {
                banner.getViewPager().setUserInputEnabled(false);
            }
            banner.setPointViewVisible(false);
            banner.setOnItemChildClickListener(this);
        }

        progressBar = view.findViewById(R.id.timerTick);
        // 100 steps of 50 ms each set the length of the countdown.
        progressBar.setMax(100);
        progressBar.setProgress(100);

        view.findViewById(R.id.skip_layout).setOnClickListener(this::onSkipClick);
    }

    private void onSkipClick(View v) {
        MobclickAgent.onEvent(getActivity(), "startup_skip_click");
        dismissSplash();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.ActivityDialog_SplashDialog) {
            @Override
            public void onBackPressed() {

            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume starts the countdown at once; later resumes wait 50 ms before
        // continuing from the progress already reached.
        if (handler == null) {
            handler = new Handler();
            handler.post(countdownTask);
        } else {
            handler.postDelayed(countdownTask, 50);
        }
    }

    /**
     * Reposts itself until the progress hits 0; for example, the progress is 99 after the first
     * tick and 0 after the hundredth.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            progressBar.setProgress(progressBar.getProgress() - 1);
            if (progressBar.getProgress() == 0) {
                dismissSplash();
            } else {
                handler.postDelayed(this, 50);
            }
        }
    };

    private void dismissSplash() {
        if (handler != null) {
            // The task is removed before dismiss so that it cannot tick after the dialog is gone.
            handler.removeCallbacks(countdownTask);
        }
        dismiss();
    }

    @Override
    public void onClick(View v, int position) {
        if (getActivity() == null) return;

        // The listener is removed first, so only the first ad tap is handled.
        banner.setOnItemChildClickListener(null);

        AdInfo adInfo = adList.get(position);
        // Every tapped ad is reported, but only an ad that ListUtil.isValid accepts by link, or
        // that has a non-zero room id, is stored on the application and closes the splash.
        AdClickReporter.report(adInfo.getId(), adInfo.getLink(), adInfo.getImageUrl());
        if (ListUtil.isValid(adInfo.getLink()) || adInfo.getRoomId() != 0) {
            ((AppHolder) (getActivity().getApplication())).setAd(adInfo);
            dismissSplash();
        }
    }
}
