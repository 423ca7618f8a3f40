/*
 * Parses one PK top contributor from a fixed byte layout: the anchor idx and user idx as 4-byte
 * ints at 0 and 4, the total contribution as an 8-byte long at 8, and a 64-byte nickname at 16, so
 * the buffer must hold at least 80 bytes.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;

public class PkMvp implements Serializable {

    private int anchorIdx; // 主播Idx
    private int userIdx;//富豪Idx
    private long nContributionCoin;//打call总金额
    private String nickName;//用户昵称

    public PkMvp(byte[] data) {
        anchorIdx = StructUtils.readInt(data, 0);
        userIdx = StructUtils.readInt(data, 4);
        nContributionCoin = StructUtils.readLong(data, 8);
        // The nickname is passed through removeAllSpaces before it is stored.
        nickName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 16, 64));
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public long getnContributionCoin() {
        return nContributionCoin;
    }

    public void setnContributionCoin(long nContributionCoin) {
        this.nContributionCoin = nContributionCoin;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }
}
