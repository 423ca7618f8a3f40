package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

/**
 * Progress update of a package (prop) task: its new description and finish state.
 */
public class UpdatePropTask {

    private int id;
    private String desc;
    private int finish;

    /**
     * Layout: task id at 0, a 200-byte description at 4, finish state at 204.
     */
    public UpdatePropTask(byte[] data) {
        id = StructUtils.readInt(data, 0);
        // The description fills bytes 4 to 203, so finish starts at 204 and a record needs 208
        // bytes.
        desc = StructUtils.readString(data, 4, 200);
        finish = StructUtils.readInt(data, 204);
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public int getFinish() {
        return finish;
    }
}
