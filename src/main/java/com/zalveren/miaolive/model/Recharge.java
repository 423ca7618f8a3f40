/*
 * Plain data holder for one recharge option, set and read only through getters and setters with no
 * checks or derived values. It pairs an int cash amount and an int virtual cash amount with
 * separate display strings, which the class never keeps in step. It can also carry the Play
 * Billing SkuDetails for the option.
 */
package com.zalveren.miaolive.model;

import com.android.billingclient.api.SkuDetails;

public class Recharge {
    private int id;
    private int platform;
    private String channelStr;
    /**
     * Numeric amount only; cashView holds its display text and is set on its own, so changing one
     * does not update the other.
     */
    private int cash;
    private String cashView;
    private int virtualCash;
    private String virtualCashView;
    private String contents;
    private String currencyCodes;
    /**
     * Not derived from any other field; stays null until setSkuDetails is called.
     */
    private SkuDetails mSkuDetails;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getChannelStr() {
        return channelStr;
    }

    public void setChannelStr(String channelStr) {
        this.channelStr = channelStr;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public String getCashView() {
        return cashView;
    }

    public void setCashView(String cashView) {
        this.cashView = cashView;
    }

    public int getVirtualCash() {
        return virtualCash;
    }

    public void setVirtualCash(int virtualCash) {
        this.virtualCash = virtualCash;
    }

    public String getVirtualCashView() {
        return virtualCashView;
    }

    public void setVirtualCashView(String virtualCashView) {
        this.virtualCashView = virtualCashView;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCurrencyCodes() {
        return currencyCodes;
    }

    public void setCurrencyCodes(String currencyCodes) {
        this.currencyCodes = currencyCodes;
    }

    public SkuDetails getSkuDetails() {
        return mSkuDetails;
    }

    public void setSkuDetails(SkuDetails mSkuDetails) {
        this.mSkuDetails = mSkuDetails;
    }
}
