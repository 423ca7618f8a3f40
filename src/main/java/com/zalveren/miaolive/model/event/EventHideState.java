/*
 * Serializable holder of an index and four hide switches: self versus all, and room versus enter.
 * The switches start false and change only through their setters. The index is 0 unless it is
 * passed to the constructor.
 */
package com.zalveren.miaolive.model.event;

import java.io.Serializable;

public class EventHideState implements Serializable {
    private int index;
    private boolean selfRoomState;
    private boolean selfEnterState;
    private boolean allRoomState;
    private boolean allEnterState;

    public EventHideState() {
    }
    public EventHideState(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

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
}
