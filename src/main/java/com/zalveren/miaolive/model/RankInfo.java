/*
 * Holds a user's rank entry, with user idx, room id, current rank and a visibility value, each
 * tagged with a Struct index annotation.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

public class RankInfo {
    /**
     * The Struct indices run 0 to 3 in the same order as the fields are declared; a new field
     * placed among them would need its own index.
     */
    @Struct(index = 0)
    private int useridx;

    @Struct(index = 1)
    private int roomid;

    @Struct(index = 2)
    private int currentrank;
    @Struct(index = 3)
    private int visible;
    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getCurrentrank() {
        return currentrank;
    }

    public void setCurrentrank(int currentrank) {
        this.currentrank = currentrank;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }


}
