package com.zalveren.miaolive.model;

/**
 * The anchor's push info as sent to the super admin kit: comma-separated text.
 */
public class SuperGetAnchorPushInfo {

    /**
     * Comma-separated text handed over as one string and not split here.
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
