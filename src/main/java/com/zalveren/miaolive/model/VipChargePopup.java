package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

import java.io.Serializable;

/**
 * VIP charge result popup: type selects the dialog text, chargeinfo is the message for type 2.
 */
public class VipChargePopup implements Serializable {

    /**
     * Chooses the dialog text; chargeinfo is the message only when this is 2.
     */
    @Struct(index = 0)
    private int type;

    /**
     * A fixed 128-byte field of the record.
     */
    @Struct(index = 1, length = 128)
    private String chargeinfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChargeinfo() {
        return chargeinfo;
    }

    public void setChargeinfo(String chargeinfo) {
        this.chargeinfo = chargeinfo;
    }
}
