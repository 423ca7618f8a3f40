/*
 * Parses an opponent's PK summary from a fixed byte layout in the constructor and exposes it
 * through getters. Two getters reshape the stored data: getPortrait turns a missing portrait into
 * an empty string, and getStatus turns the int status into a boolean.
 */
package com.zalveren.miaolive.model;

import android.text.TextUtils;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;

/**
 * 对手资料实体
 */

public class PkVictor implements Serializable {

    /**
     * 1 可以连胜,2 失败不可以连胜，3 平局不可以连胜
     */
    private int state;
    private int sessionCount;//我方胜利场次
    private int victorCount;//我的连胜次数
    private long nCoin;//当前时刻,用户PK分数 ,本服务器过来的为用户的
    private String nickName;//用户昵称
    private String portrait;//用户头像
    private int status;//0:满意主播 1:噩梦主播

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public int getVictorCount() {
        return victorCount;
    }

    public void setVictorCount(int victorCount) {
        this.victorCount = victorCount;
    }

    public long getnCoin() {
        return nCoin;
    }

    public void setnCoin(long nCoin) {
        this.nCoin = nCoin;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortrait() {
        // Returns "" for both null and empty portraits, so callers never receive null here, even
        // if setPortrait was given null.
        return TextUtils.isEmpty(portrait) ? "" : portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * True only when the raw value is 1; any other value, including unexpected codes, reads as
     * false.
     */
    public boolean getStatus() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Offsets follow the field widths: three 4-byte ints at 0, 4 and 8, an 8-byte coin at 12, a
     * 64-byte nickname at 20, a 256-byte portrait at 84 (20 + 64), and the status int at 340 (84 +
     * 256), so the buffer must hold at least 344 bytes.
     */
    public PkVictor(byte[] data) {
        state = StructUtils.readInt(data, 0);
        sessionCount = StructUtils.readInt(data, 4);
        victorCount = StructUtils.readInt(data, 8);
        nCoin = StructUtils.readLong(data, 12);
        nickName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 20, 64));
        portrait = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 84, 256));
        status = StructUtils.readInt(data, 340);

    }
}
