/*
 * Decodes a fixed-layout binary block into fields in one constructor pass. It covers grade and
 * experience values, two 256-byte strings named push and pull, video bitrate and frame rate,
 * lottery and float-window values, and assorted flags. Each int takes four bytes and each string a
 * 256-byte field, so offsets climb from 0 to 1656 and the buffer must hold at least 1660 bytes.
 * Most values are read through getters. Several fields are public and can also be read or written
 * directly. getHomeFloatWindow packs the three float-window values into a HomeFloatWindow.
 */
package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

public class EventExInfo {

    private int gradeLevel;
    private int curExp;
    private int nextExp;
    private int nUserIDx;
    //头像审核状态
    private int nCheckHeadStatus;
    private int nMultiMicID;

    private String szPush;
    private String szPull;
    private int nCanModGender;
    private int nRegion;
    private int isStar;
    private int isDistributeMode;
    private int isAutoRenew;
    private int isShow1v1;
    private int isShowMy1v1Video;
    private int anchor1v1IsChecking;
    private int videoBitrate;
    private int videoFramerate;
    private int lowLatency;
    private String pkImgUrl;
    private int lotPrivilege;
    private int floatType;
    private String popupUrl;
    private String floatWindowsUrl;
    private String floatHeadUrl;
    public int registerCoin;
    private int lotState;
    private int lotRange;
    public int nLotteryMode;
    public int effectType;
    public boolean isChargedUser;

    public int carType;
    public int carId;
    public int invisible;
    public int broacastleft;
    public int shotbarrageleft;
    public int isPotential;

    /**
     * The no-argument constructor is private, so code outside the class can only build an instance
     * from a buffer.
     */
    private EventExInfo() {

    }

    /**
     * Offsets follow the buffer layout, not the order the fields are declared in. For example,
     * registerCoin is declared early but read second to last, at 1652.
     */
    public EventExInfo(byte[] buffer) {
        gradeLevel = StructUtils.readInt(buffer, 0);
        curExp = StructUtils.readInt(buffer, 4);
        nextExp = StructUtils.readInt(buffer, 8);
        nUserIDx = StructUtils.readInt(buffer, 12);
        nCheckHeadStatus = StructUtils.readInt(buffer, 16);
        nMultiMicID = StructUtils.readInt(buffer, 20);
        // Strings take fixed 256-byte fields, so each following field starts 256 bytes later.
        // szPush spans 24 to 279, szPull spans 280 to 535, and ints resume at 536.
        szPush = StructUtils.readString(buffer, 24, 256);
        szPull = StructUtils.readString(buffer, 280, 256);
        nCanModGender = StructUtils.readInt(buffer, 536);
        nRegion = StructUtils.readInt(buffer, 540);
        isStar = StructUtils.readInt(buffer, 544);
        isDistributeMode = StructUtils.readInt(buffer, 548);
        isAutoRenew = StructUtils.readInt(buffer, 552);
        isShow1v1 = StructUtils.readInt(buffer, 556);
        isShowMy1v1Video = StructUtils.readInt(buffer, 560);
        anchor1v1IsChecking = StructUtils.readInt(buffer, 564);
        videoBitrate = StructUtils.readInt(buffer, 568);
        videoFramerate = StructUtils.readInt(buffer, 572);
        lowLatency = StructUtils.readInt(buffer, 576);
        // pkImgUrl is the only string passed through NumberFormatUtil.removeAllSpaces before it is
        // stored; the other strings are kept as read.
        pkImgUrl = NumberFormatUtil.removeAllSpaces(StructUtils.readString(buffer, 580, 256));
        lotPrivilege = StructUtils.readInt(buffer, 836);
        floatType = StructUtils.readInt(buffer, 840);
        popupUrl = StructUtils.readString(buffer, 844, 256);
        floatWindowsUrl = StructUtils.readString(buffer, 1100, 256);
        floatHeadUrl = StructUtils.readString(buffer, 1356, 256);
        // Ints resume after floatHeadUrl ends at byte 1611 (1356 + 256 - 1) and step by four up to
        // 1656.
        lotState = StructUtils.readInt(buffer,1612);
        lotRange = StructUtils.readInt(buffer,1616);
        carType = StructUtils.readInt(buffer, 1620);
        carId = StructUtils.readInt(buffer, 1624);
        invisible = StructUtils.readInt(buffer, 1628);
        broacastleft = StructUtils.readInt(buffer, 1632);
        shotbarrageleft = StructUtils.readInt(buffer, 1636);
        isPotential = StructUtils.readInt(buffer, 1640);
        nLotteryMode = StructUtils.readInt(buffer, 1644);
        effectType = StructUtils.readInt(buffer, 1648);
        registerCoin = StructUtils.readInt(buffer, 1652);
        // Only an exact 1 gives true; 0, 2 or any negative value all give false.
        isChargedUser = StructUtils.readInt(buffer, 1656) == 1;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public int getCurExp() {
        return curExp;
    }

    public int getNextExp() {
        return nextExp;
    }

    public int getUserIDx() {
        return nUserIDx;
    }

    public int getCheckHeadStatus() {
        return nCheckHeadStatus;
    }

    public int getCanModGender() {
        return nCanModGender;

    }

    public int getRegion() {
        return nRegion;
    }

    /**
     * isStar, isAutoRenew, isDistributeMode, isShow1v1 and getIsShowMy1v1Video each test for
     * exactly 1, the same as isChargedUser. Other ints, such as anchor1v1IsChecking and
     * lowLatency, are returned raw.
     */
    public boolean isStar() {
        return this.isStar == 1;
    }

    public boolean isAutoRenew() {
        return this.isAutoRenew == 1;
    }

    public boolean isDistributeMode() {
        return isDistributeMode == 1;
    }

    public boolean isShow1v1() {
        return isShow1v1 == 1;
    }

    public int getAnchor1v1IsChecking() {
        return this.anchor1v1IsChecking;
    }

    public boolean getIsShowMy1v1Video() {
        return this.isShowMy1v1Video == 1;
    }

    public int getVideoBitrate() {
        return this.videoBitrate;
    }

    public int getVideoFramerate() {
        return this.videoFramerate;
    }

    public int getLowLatency() {
        return this.lowLatency;
    }

    public String getPkImgUrl() {
        return this.pkImgUrl;
    }

    public int getLotPrivilege() {
        return lotPrivilege;
    }

    public int getFloatType() {
        return floatType;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public String getFloatWindowsUrl() {
        return floatWindowsUrl;
    }

    public String getFloatHeadUrl() {
        return floatHeadUrl;
    }

    /**
     * Builds a new HomeFloatWindow on every call from floatHeadUrl, floatWindowsUrl and floatType.
     * It uses the three-argument constructor, so the window's stop flags stay 0.
     */
    public HomeFloatWindow getHomeFloatWindow() {
        return new HomeFloatWindow(floatHeadUrl,floatWindowsUrl,floatType);
    }

    public int getRegisterCoin() {
        return registerCoin;
    }

    public void setRegisterCoin(int registerCoin) {
        this.registerCoin = registerCoin;
    }

    public int getLotState() {
        return lotState;
    }

    public int getLotRange() {
        return lotRange;
    }

    public int getnLotteryMode() {
        return nLotteryMode;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public boolean isChargedUser() {
        return isChargedUser;
    }

    /**
     * Changes only this object's field; the decoded buffer is not touched.
     */
    public void setChargedUser(boolean chargedUser) {
        isChargedUser = chargedUser;
    }
}
