package com.zalveren.miaolive.model;

/**
 * One row of /Prize/PrizeManageList (the lotteries an anchor created). No member is read by the
 * app's code yet.
 */
public class LotteryManagerItem {
}
