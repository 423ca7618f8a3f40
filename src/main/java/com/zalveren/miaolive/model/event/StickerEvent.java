package com.zalveren.miaolive.model.event;

/**
 * Sticker change from the sticker panels: type 1 picked background template index (1-based), type
 * 2 saved new sticker text (index -1).
 */
public class StickerEvent {

    /**
     * For type 1, subtract 1 before indexing the templates; type 2 always carries -1.
     */
    private int index;
    private int type;

    public StickerEvent(int index, int type) {
        this.index = index;
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }
}
