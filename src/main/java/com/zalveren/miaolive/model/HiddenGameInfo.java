/*
 * Holds an area id and two status ints, and exposes auditStatus as a boolean.
 */
package com.zalveren.miaolive.model;

public class HiddenGameInfo {

    private int areaid;
    private int auditStatus;
    private int blackAreaStatus;

    /**
     * Reports true when the stored value is 0. That is also the default, so a fresh object reads
     * true until a non-zero value is set.
     */
    public boolean getAuditStatus() {
        return  auditStatus == 0;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getBlackAreaStatus() {
        return blackAreaStatus;
    }

    public void setBlackAreaStatus(int blackAreaStatus) {
        this.blackAreaStatus = blackAreaStatus;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }
}
