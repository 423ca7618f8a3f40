/*
 * One row of a settings-style list, holding a title, an icon resource id and a row type from the
 * TYPE_ constants, numbered 1 through 10. The row type is read through getType. getItemType always
 * returns 0, so a multi-type adapter sees every MeItem as the same view type. vipDay is not set by
 * the constructor and stays 0 until setVipDay is called.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.base.MultiItemType;

import java.io.Serializable;

/**
 * 列表每行bean
 */
public class MeItem implements MultiItemType, Serializable {

    /**
     * Row types run from 0x01 to 10 with no gaps, so 0 is not used by any named row.
     */
    public static final int TYPE_VIP = 0x01;
    public static final int TYPE_GUARD = 0x02;
    public static final int TYPE_ME_VIP = 0x03;
    public static final int TYPE_ANCHOR = 0x04;
    public static final int TYPE_GAME = 0x05;
    public static final int TYPE_ANCHOR_MANAGER = 0x06;
    public static final int TYPE_CONTACT_ME = 0x07;
    public static final int TYPE_SETTING = 0x08;
    public static final int TYPE_BEAUTY_SETTING = 0x09;
    public static final int TYPE_LOTTERY_MANAGER = 10;
    String title;
    int iconID;
    int type;
    int vipDay;

    /**
     * Sets the three identifying values; the constructor does not check that type is one of the
     * TYPE_ constants.
     */
    public MeItem(String title, int iconID, int type) {
        this.title = title;
        this.iconID = iconID;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVipDay() {
        return vipDay;
    }

    public void setVipDay(int vipDay) {
        this.vipDay = vipDay;
    }

    /**
     * Returns 0 regardless of type, so rows are told apart through getType, not through this
     * method.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
