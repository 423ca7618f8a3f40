/*
 * Decodes a received buffer of three 4-byte ints into an anchor index, a star level and an
 * electronic-signature flag.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class StarAnchor {
    private int idx;
    private int starLevel;
    private boolean isElectronicSigned;//电子签名状态 1已签 0未签
    public StarAnchor(byte[] receiveBuffer) {

        idx = StructUtils.readInt(receiveBuffer, 0);
        starLevel = StructUtils.readInt(receiveBuffer, 4);

        // Only exactly 1 counts as signed; 0 and any other value give false.
        isElectronicSigned = StructUtils.readInt(receiveBuffer, 8) == 1;
    }

    public int getIdx() {
        return idx;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public boolean isElectronicSigned() {
        return isElectronicSigned;
    }
}
