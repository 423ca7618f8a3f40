/*
 * Decodes a three-int record with StructUtils: nFromUserIDx from offset 0, nToUserIDx from 4 and
 * nOp from 8, so data needs at least 12 bytes. The values are read once and have no setters.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class OperateViceOwner {
    private int nFromUserIDx;
    private int nToUserIDx;
    private int nOp;

    public OperateViceOwner(byte[] data) {
        nFromUserIDx = StructUtils.readInt(data, 0);
        nToUserIDx = StructUtils.readInt(data, 4);
        nOp = StructUtils.readInt(data, 8);
    }

    public int getnFromUserIDx() {
        return nFromUserIDx;
    }

    public int getnToUserIDx() {
        return nToUserIDx;
    }

    public int getnOp() {
        return nOp;
    }
}
