/*
 * Six ints in @Struct order, filled by ModelParseUtil from the first 24 bytes of a buffer: roomId,
 * serverId, fromUserIDx, toUserIDx, op and led at offsets 0 to 20. isManager is true only when op
 * is exactly 1, so an op of 0, 2 or any other value reads as false. Apart from that check, the
 * fields are plain getters and setters with no further rules.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.Struct;

public class VideoChatOperateAdmin {

    @Struct(index = 0)
    private int roomId;

    @Struct(index = 1)
    private int serverId;

    @Struct(index = 2)
    private int fromUserIDx;

    @Struct(index = 3)
    private int toUserIDx;

    @Struct(index = 4)
    private int op;

    @Struct(index = 5)
    private int led;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getFromUserIDx() {
        return fromUserIDx;
    }

    public void setFromUserIDx(int fromUserIDx) {
        this.fromUserIDx = fromUserIDx;
    }

    public int getToUserIDx() {
        return toUserIDx;
    }

    public void setToUserIDx(int toUserIDx) {
        this.toUserIDx = toUserIDx;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public boolean isManager(){
        return op == 1;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }
}
