package com.zalveren.miaolive.ui.fragment.drawlottery.banner;

/**
 * One call when the banner starts turning and one when it stops.
 */
public interface LotteryBannerCallback {

    void onTurnStart();

    void onTurnStop();

    /** Each second of the running lottery's countdown (LotteryDrawManager). */
    default void onTick() {
    }

    /** The running lottery's countdown ended. */
    default void onFinish() {
    }
}
