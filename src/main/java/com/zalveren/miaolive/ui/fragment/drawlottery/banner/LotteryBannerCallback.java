package com.zalveren.miaolive.ui.fragment.drawlottery.banner;

/**
 * One call when the banner starts turning and one when it stops.
 */
public interface LotteryBannerCallback {

    void onTurnStart();

    void onTurnStop();
}
