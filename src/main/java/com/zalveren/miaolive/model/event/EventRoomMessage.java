package com.zalveren.miaolive.model.event;

/**
 * A room message for the room screens: msgType is the room server's message code (or a local
 * code) and msgContent its decoded payload, whose type depends on msgType (may be null).
 */
public class EventRoomMessage {

    private int msgType;
    /**
     * Check msgType before casting this, since its type depends on the code and it may be null.
     */
    private Object msgContent;

    public EventRoomMessage(int msgType, Object msgContent) {
        this.msgType = msgType;
        this.msgContent = msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public Object getMsgContent() {
        return msgContent;
    }
}
