package com.zalveren.miaolive.model.mytask;

import com.zalveren.miaolive.util.StructUtils;

/**
 * A task category and its title.
 */
public class TaskType {

    private int type;
    private String title;

    public TaskType(int type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * 40-byte record: type at 0, a 36-byte title at 4.
     */
    public TaskType(byte[] data) {
        type = StructUtils.readInt(data, 0);
        // The title spans bytes 4 to 39, so the record is 4 + 36 = 40 bytes.
        title = StructUtils.readString(data, 4, 36);
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
