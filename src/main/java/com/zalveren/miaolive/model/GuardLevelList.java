/*
 * Parses a buffer of 12-byte records into GuardLevel entries, each holding three ints read at
 * offsets 0, 4 and 8 of its record. The outer constructor slices the buffer and hands each slice
 * to the nested GuardLevel byte constructor, appending results in buffer order.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;
import com.zalveren.struct.Struct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuardLevelList implements Serializable {

    public GuardLevelList() {

    }

    /**
     * Splits the buffer into 12-byte records and drops any leftover bytes short of a full record.
     * For example, 20 bytes give 1 entry and 8 ignored bytes. An empty array gives an empty
     * list.
     */
    public GuardLevelList(byte[] bytes) {
        int size = bytes.length / 12;
        for (int i = 0; i < size; i++) {
            // Each record is copied from offset i * 12 into its own 12-byte array, so GuardLevel
            // always reads from offset 0.
            byte[] data = new byte[12];
            StructUtils.matchBytes(bytes, i * 12, data, 0, 12);
            guardLevels.add(new GuardLevel(data));
        }
    }

    /**
     * This initializer runs before the constructor body even though it appears after it, so the
     * list already exists when the parsing loop adds to it.
     */
    private List<GuardLevel> guardLevels =new ArrayList<>();

    public List<GuardLevel> getGuardLevels() {
        return guardLevels;
    }

    public void setGuardLevels(List<GuardLevel> guardLevels) {
        this.guardLevels = guardLevels;
    }

    public static class GuardLevel implements Serializable {

        public GuardLevel() {
        }

        public GuardLevel(byte[] bytes) {
            useridx = StructUtils.readInt(bytes, 0);
            guardLevel =  StructUtils.readInt(bytes, 4);
            remainhours =  StructUtils.readInt(bytes, 8);
        }

        @Struct(index = 0)
        private int useridx;

        @Struct(index = 1)
        private int guardLevel;

        @Struct(index = 2)
        private int remainhours;

        public int getUseridx() {
            return useridx;
        }

        public void setUseridx(int useridx) {
            this.useridx = useridx;
        }

        public int getGuardLevel() {
            return guardLevel;
        }

        public void setGuardLevel(int guardLevel) {
            this.guardLevel = guardLevel;
        }

        public int getRemainhours() {
            return remainhours;
        }

        public void setRemainhours(int remainhours) {
            this.remainhours = remainhours;
        }
    }
}
