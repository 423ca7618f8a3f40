/*
 * Serializable holder for four hide-state booleans, split into own versus all and room versus
 * enter, plus a changed marker. No logic ties the flags together.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class RoomHideInfo implements Serializable {
    private boolean selfRoomState;
    private boolean selfEnterState;
    private boolean allRoomState;
    private boolean allEnterState;
    /**
     * None of the other setters updates this flag, so callers must set it themselves after
     * changing a state. Like every other flag it starts false.
     */
    private boolean isChanged;

    public boolean isSelfRoomState() {
        return selfRoomState;
    }

    public void setSelfRoomState(boolean selfRoomState) {
        this.selfRoomState = selfRoomState;
    }

    public boolean isSelfEnterState() {
        return selfEnterState;
    }

    public void setSelfEnterState(boolean selfEnterState) {
        this.selfEnterState = selfEnterState;
    }

    public boolean isAllRoomState() {
        return allRoomState;
    }

    public void setAllRoomState(boolean allRoomState) {
        this.allRoomState = allRoomState;
    }

    public boolean isAllEnterState() {
        return allEnterState;
    }

    public void setAllEnterState(boolean allEnterState) {
        this.allEnterState = allEnterState;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }
}
