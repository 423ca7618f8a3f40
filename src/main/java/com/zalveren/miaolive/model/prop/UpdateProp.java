/*
 * Parses a binary prop-count push: a 4-byte count followed by that many 8-byte records, each an id
 * and a count read with StructUtils. PropManager.updateProp applies the parsed counts to its gift
 * list.
 */
package com.zalveren.miaolive.model.prop;

import com.zalveren.miaolive.util.StructUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateProp {

    private List<PropItemModel> propItemModels = new ArrayList<>();

    public UpdateProp(byte[] data) {
        // Record i starts at offset 4 + 8 * i; a count of 2 reads records at 4 and 12, so the data
        // must hold 20 bytes.
        int listSize = StructUtils.readInt(data, 0);
        for (int i = 0; i < listSize; i++) {
            byte[] dataByte = new byte[8];
            StructUtils.matchBytes(data, 4 + (8 * i), dataByte, 0, 8);
            PropItemModel item = new PropItemModel(dataByte);
            propItemModels.add(item);
        }
    }

    public List<PropItemModel> getPropItemModels() {
        return propItemModels;
    }

    @Override
    public String toString() {
        return "UpdateProp{" +
                "propItemModels=" + propItemModels +
                '}';
    }

    public static class PropItemModel {

        private int id;
        private int num;

        /**
         * Reads id from bytes 0 to 3 and num from bytes 4 to 7 of one record.
         */
        public PropItemModel(byte[] data) {
            id = StructUtils.readInt(data, 0);
            num = StructUtils.readInt(data, 4);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public String toString() {
            return "PropItemModel{" +
                    "id=" + id +
                    ", num=" + num +
                    '}';
        }
    }
}
