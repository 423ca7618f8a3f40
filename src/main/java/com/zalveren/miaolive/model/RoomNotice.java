package com.zalveren.miaolive.model;

/**
 * A live-room notice sent by the room server as JSON: the text and the level and name of who set
 * it.
 */
public class RoomNotice {

    private String content;
    /**
     * Level and name belong to the user who set the notice.
     */
    private int level;
    private String name;

    public String getContent() {
        return content;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }
}
