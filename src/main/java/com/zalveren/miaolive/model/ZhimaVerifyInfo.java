/*
 * Holds the two string identifiers of one verification request, bizNo and zimId, set and read
 * through plain accessors.
 */
package com.zalveren.miaolive.model;

public class ZhimaVerifyInfo {

    private String bizNo;
    private String zimId;

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getZimId() {
        return zimId;
    }

    public void setZimId(String zimId) {
        this.zimId = zimId;
    }
}
