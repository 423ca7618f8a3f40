/*
 * Serializable red packet record decoded from a fixed-layout byte buffer in its constructor; only
 * the display flag can change afterwards.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;

public class RedPackageInfo implements Serializable {

    private int pkgID; // 红包ID
    private int userIDx; // 发包人idx
    private String cash;
    private String nickName; // 发包人昵称
    private boolean isShow; // 是否显示
    private int mark;

    /**
     * Layout: ints at offsets 0, 4 and 8 for id, sender idx and mark, a 12-byte cash string at 12
     * and a 64-byte nickname at 24, so the buffer must hold at least 88 bytes. Spaces are stripped
     * from the nickname, and isShow starts false until setShow changes it.
     */
    public RedPackageInfo(byte[] buffer) {
        this.pkgID = StructUtils.readInt(buffer, 0);
        this.userIDx = StructUtils.readInt(buffer, 4);
        this.mark = StructUtils.readInt(buffer, 8);
        this.cash = StructUtils.readString(buffer, 12, 12);
        this.nickName = NumberFormatUtil
                .removeAllSpaces(StructUtils.readString(buffer, 24, 64));
        this.isShow = false;
    }

    public int getPkgID() {
        return pkgID;
    }


    public int getUserIDx() {
        return userIDx;
    }

    public String getCash() {
        return cash;
    }


    public String getNickName() {
        return nickName;
    }

    public int getMark() {
        return mark;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
