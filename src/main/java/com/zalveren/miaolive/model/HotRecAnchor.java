/*
 * Wraps the list of recommended anchors, which stays null until setRoomList is called.
 */
package com.zalveren.miaolive.model;

import java.util.List;

public class HotRecAnchor {

    private List<Anchor> roomList;

    public void setRoomList(List<Anchor> roomList) {
        this.roomList = roomList;
    }

    public List<Anchor> getRoomList() {
        return roomList;
    }


}
