/*
 * Plain mutable holder for an invitation to a live session: the inviter index, the invite type,
 * the live id and its key string. The constructor sets all four together, and setters can change
 * them later.
 */
package com.zalveren.miaolive.model;

public class InviteLiveInfo {

    private int inviteIdx;
    private int inviteType;
    private int liveId;
    private String liveKey;

    /**
     * There is no no-argument constructor, so every instance starts with all four values supplied
     * by the caller.
     */
    public InviteLiveInfo(int inviteIdx, int inviteType, int liveId, String liveKey) {
        this.inviteIdx = inviteIdx;
        this.inviteType = inviteType;
        this.liveId = liveId;
        this.liveKey = liveKey;
    }

    public int getInviteIdx() {
        return inviteIdx;
    }

    public void setInviteIdx(int inviteIdx) {
        this.inviteIdx = inviteIdx;
    }

    public int getInviteType() {
        return inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getLiveKey() {
        return liveKey;
    }

    public void setLiveKey(String liveKey) {
        this.liveKey = liveKey;
    }
}
