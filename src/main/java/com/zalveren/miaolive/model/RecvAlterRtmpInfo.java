/*
 * Holds a super idx, a push node string and a length together, all settable after construction.
 */
package com.zalveren.miaolive.model;

public class RecvAlterRtmpInfo {
    private int len;
    private String pushNode;
    private int nSuperIDx;

    /**
     * Arguments come as idx, node, length, the reverse of the field declaration order.
     */
    public RecvAlterRtmpInfo(int nSuperIDx, String pushNode, int len) {
        this.nSuperIDx = nSuperIDx;
        this.pushNode = pushNode;
        this.len = len;
    }

    public int getnSuperIDx() {
        return nSuperIDx;
    }

    public void setnSuperIDx(int nSuperIDx) {
        this.nSuperIDx = nSuperIDx;
    }

    public String getPushNode() {
        return pushNode;
    }

    public void setPushNode(String pushNode) {
        this.pushNode = pushNode;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }
}
