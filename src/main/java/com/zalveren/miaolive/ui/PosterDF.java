/*
 * Shows a pop-up poster: the first ad of the home list (type 1) or the room list (type 2) is
 * loaded into the image, and a tap opens its link in WebActivity and dismisses the dialog. When
 * the view is created the show time is saved with AdManager, and the dialog closes itself when
 * there is no ad to show. onStart sizes the window to 75% of screen width and 60% of height, and
 * the back key or a touch outside dismisses it.
 */
package com.zalveren.miaolive.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class PosterDF extends BaseDialogFragment {

    /**
     * Set only when an ad exists; openLink depends on it, and the click listener is attached only
     * in that case.
     */
    private AdInfo adInfo = null;

    /**
     * The type selects the ad list, and the time is passed to savePosterTime.
     */
    public static PosterDF newInstance(int type, int time) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("time", time);
        PosterDF f = new PosterDF();
        f.setCancelable(true);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_poster, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        int type = args.getInt("type");
        int time = args.getInt("time");
        // Saved before the ad list is checked, so the time is recorded even when the dialog
        // dismisses itself for lack of ads.
        AdManager.getInstance().savePosterTime(type, time);
        PhotoView ivPoster = view.findViewById(R.id.iv_poster);

        List<AdInfo> adInfoList = null;

        // Types other than 1 and 2 leave the list null, which leads to dismiss below.
        switch (type) {
            case 1:
                adInfoList = AdManager.getInstance().getHomeWindowAds();
                break;
            case 2:
                adInfoList = AdManager.getInstance().getRoomWindowAds();
                break;
        }

        if (adInfoList != null && !adInfoList.isEmpty()) {
            // Only the first ad is shown; the others are ignored.
            adInfo = adInfoList.get(0);

            ivPoster.setImage(adInfo.getImageUrl());
            ivPoster.setOnClickListener(this::openLink);
        } else {
            dismiss();
        }
    }

    private void openLink(View view) {
        WebActivity.startIntent(getActivity(), adInfo.getLink());
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Together with setCancelable(true) in newInstance, both the back key and a touch outside
        // close the poster.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, a 1080×1920 screen gives an 810×1152 window.
        applyWindowLayout(Gravity.CENTER,
                (int) (DensityUtil.getScreenWidth(getActivity()) * 0.75),
                (int) (DensityUtil.getScreenHeight(getActivity()) * 0.6));
    }
}
