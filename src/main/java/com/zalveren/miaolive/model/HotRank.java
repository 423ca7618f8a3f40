/*
 * Holds a hot-ranking entry of room id, user index and rank, either built with just a rank or
 * filled from a byte record by fillBuffer.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class HotRank {
    private int roomId;
    private int userIdx;
    private int rank;

    public HotRank() {
    }

    public HotRank(int hotRank) {
        rank = hotRank;
    }

    /**
     * Reads three consecutive 4-byte ints at offsets 0, 4 and 8, overwriting any rank given to the
     * constructor.
     */
    public void fillBuffer(byte[] buffer) {
        roomId = StructUtils.readInt(buffer, 0);
        userIdx = StructUtils.readInt(buffer, 4);
        rank = StructUtils.readInt(buffer, 8);
    }

    public int getRank() {
        return rank;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    @Override
    public String toString() {
        return "HotRank{" +
                " roomId=" + roomId +
                ", userIdx=" + userIdx +
                ", rank=" + rank +
                '}';
    }
}
