/*
 * Handles banner ads. setupBanner configures a BannerViewPager for a fragment and routes page taps
 * through onPageClick to handleClick. handleClick records analytics and then opens either a live
 * room or the ad's link.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.view.banner.AdBannerAdapter;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;
import java.util.List;

public class AdClickHelper {

    /**
     * Events are logged before navigation, so every tap is counted even when nothing opens. The
     * first event carries the tapped position under the same key as its event name.
     */
    public static void handleClick(Context mContext, AdInfo ad, int index) {
        String binaryNumber = "main_switch_banner";
        HashMap<String, String> map = new HashMap<>();
        map.put(binaryNumber, String.valueOf(index));
        MobclickAgent.onEvent(mContext, binaryNumber, map);

        MobclickAgent.onEvent(mContext, "main_banner_click");
        String adLink = ad.getLink();
        int roomNumber = ad.getRoomId();
        AppsFlyerTracker.trackClickBanner(ad.getId());
        AdClickReporter.reportHotTopClick(ad.getId(), adLink, ad.getImageUrl());
        // A nonzero room id wins over the link: the ad opens that room and its link is ignored.
        // With no room and an empty link, the tap is only recorded.
        if (roomNumber != 0) {
            Anchor anchor = new Anchor(ad);
            Intent intent = RoomActivity.getIntent(mContext, anchor);
            mContext.startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(adLink)) {
                // index + 1 passes the position one-based, so the first banner is 1.
                LinkOpener.openLink(mContext, adLink, index + 1);
            }
        }
    }

    public static void setupBanner(BannerViewPager bannerView, List<AdInfo> mList, Fragment fragment) {
        // getActivity is non-null only while the fragment is attached, so this must run after
        // attachment.
        Context mContext = fragment.getActivity();
        bannerView.setAutoPlay(true)
                .setScrollDuration(800)
                .setLifecycleRegistry(fragment.getLifecycle())
                .setPageMargin(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setRevealWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setPageStyle(8)
                .setIndicatorStyle(4)
                .setIndicatorSliderGap(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setIndicatorSliderColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.white_50),
                        androidx.core.content.ContextCompat.getColor(mContext, R.color.banner_select_radio))
                .setOrientation(0)
                .setInterval(2000)
                .setOnPageClickListener(position -> onPageClick(mList, mContext, position))
                .setAdapter(new AdBannerAdapter())
                .create(mList);
    }

    private static void onPageClick(List mList, Context mContext, int position) {
        // position indexes the same list passed to create; taps are ignored while that list is
        // empty.
        if (ListUtil.isNotEmpty(mList)) {
            handleClick(mContext, (AdInfo) mList.get(position), position);
        }
    }
}
