package com.zalveren.miaolive.model;

/**
 * Socket request asking the live anchor to report its push (RTMP) info to a super admin.
 */
public class AnchorSendPushInfo {

    /**
     * The user idx of the super admin the report goes to.
     */
    private int superIdx;

    public int getSuperIdx() {
        return superIdx;
    }

    public void setSuperIdx(int superIdx) {
        this.superIdx = superIdx;
    }
}
