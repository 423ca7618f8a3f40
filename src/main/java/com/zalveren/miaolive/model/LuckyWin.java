/*
 * Holds one lucky-gift win decoded from a binary struct of six consecutive ints. The byte-array
 * constructor reads them at offsets 0, 4, 8, 12, 16 and 20, so the buffer must hold at least 24
 * bytes. The no-argument constructor leaves every field 0.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;

/**
 * 幸运礼物中奖model
 */

public class LuckyWin implements Serializable {
    /**
     * cash and ownCash are decoded but have no getters, so other classes cannot read them.
     */
    private int fromUserIdx, winCount, giftId, cash, ownCash, toUserIdx;

    public LuckyWin() {
    }

    /**
     * Field order is fixed: fromUserIdx, winCount, giftId, cash, ownCash, toUserIdx. Moving one
     * field shifts every later offset.
     */
    public LuckyWin(byte[] buff) {
        fromUserIdx = StructUtils.readInt(buff, 0);
        winCount = StructUtils.readInt(buff, 4);
        giftId = StructUtils.readInt(buff, 8);
        cash = StructUtils.readInt(buff, 12);
        ownCash = StructUtils.readInt(buff, 16);
        toUserIdx = StructUtils.readInt(buff, 20);
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public int getWinCount() {
        return winCount;
    }

    /**
     * The only setter, so winCount is the only field that can be changed after decoding.
     */
    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

}
