/*
 * Decodes an invitation record of four ints from a byte buffer: sender index, receiver index,
 * invite type and result. The values are read-only after construction.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class InviteInfo {

    private int fromIdx;
    private int toIdx;
    private int inviteType;
    private int result;

    /**
     * Reads the four ints back to back at offsets 0, 4, 8 and 12, so the record spans 16 bytes.
     */
    public InviteInfo(byte[] buffer) {
        fromIdx = StructUtils.readInt(buffer, 0);
        toIdx = StructUtils.readInt(buffer, 4);
        inviteType = StructUtils.readInt(buffer, 8);
        result = StructUtils.readInt(buffer, 12);
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getToIdx() {
        return toIdx;
    }

    public int getInviteType() {
        return inviteType;
    }

    public int getResult() {
        return result;
    }


}
