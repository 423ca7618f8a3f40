package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

import java.io.Serializable;

/**
 * VIP level charge info from the room server. The meaning of para1 to para3 depends on type: for
 * type 1 days, level and saving; otherwise money and level.
 */
public class VipSysChargeInfo implements Serializable {

    /**
     * Check type before reading para1 to para3: para1 is days for type 1 but money otherwise.
     * para3 is the saving for type 1 only.
     */
    @Struct(index = 0)
    private int type;

    @Struct(index = 1)
    private int para1;

    @Struct(index = 2)
    private int para2;

    @Struct(index = 3)
    private int para3;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPara1() {
        return para1;
    }

    public void setPara1(int para1) {
        this.para1 = para1;
    }

    public int getPara2() {
        return para2;
    }

    public void setPara2(int para2) {
        this.para2 = para2;
    }

    public int getPara3() {
        return para3;
    }

    public void setPara3(int para3) {
        this.para3 = para3;
    }
}
