package com.zalveren.album.entity;

import java.io.Serializable;

/**
 * Crop request handed to the photo picker: the picked image is cropped to a square of this many
 * pixels a side.
 */
public class Crop implements Serializable {

    /**
     * Side in pixels; zero or less makes the picker skip cropping.
     */
    private int size;

    public Crop(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
