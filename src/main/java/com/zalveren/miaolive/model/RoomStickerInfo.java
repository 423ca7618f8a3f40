package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

import java.io.Serializable;

/**
 * The sticker an anchor placed on the live picture. type 0 is a text sticker (background imageID,
 * text content); x and y place it, dx and dy are its size.
 */
public class RoomStickerInfo implements Serializable {

    /**
     * Struct indexes 0 to 7 set the field order of the binary record and have to match the
     * sender's layout.
     */
    @Struct(index = 0)
    private int idx;

    /**
     * 0 is a text sticker: imageID is its background and content its text.
     */
    @Struct(index = 1)
    private int type;

    @Struct(index = 2)
    private int x;

    @Struct(index = 3)
    private int y;

    /**
     * dx and dy are width and height, not offsets from x and y.
     */
    @Struct(index = 4)
    private int dx;

    @Struct(index = 5)
    private int dy;

    @Struct(index = 6)
    private int imageID;

    /**
     * A fixed 64-byte field of the record, so longer content does not fit.
     */
    @Struct(index = 7, length = 64)
    private String content;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setDx(int dx) {
        this.dx = dx;
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
