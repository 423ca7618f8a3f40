/*
 * Event object carrying the anchor to switch to and, optionally, the index the switch came from.
 */
package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.model.Anchor;

public class EventChangeRoom {

    /**
     * 切换房间
     */
    private Anchor anchor;
    private int fromIdx;

    /**
     * Leaves fromIdx at 0. Use the two-argument form when the source index matters.
     */
    public EventChangeRoom(Anchor anchor) {
        this.anchor = anchor;
    }

    public EventChangeRoom(int fromIdx, Anchor anchor) {
        this.fromIdx = fromIdx;
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }
}
