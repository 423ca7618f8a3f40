package com.zalveren.miaolive.model.prop;

import com.zalveren.miaolive.util.StructUtils;

/**
 * Prop (package gift) messages of the room server.
 */
public class PropGift {

    /**
     * A change of one package gift: number is added to the count held of gift id.
     */
    public static class PropModel {

        private int id;
        private int number;

        /**
         * Layout: gift id at 0, number at 4.
         */
        public PropModel(byte[] data) {
            id = StructUtils.readInt(data, 0);
            // A change to add to the count held of gift id, not a new total; the record is 8
            // bytes.
            number = StructUtils.readInt(data, 4);
        }

        public int getId() {
            return id;
        }

        public int getNumber() {
            return number;
        }
    }
}
