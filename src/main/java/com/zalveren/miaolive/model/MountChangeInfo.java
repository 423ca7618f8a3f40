/*
 * Holds a mount change record of three ints. Their Struct indices 0, 1 and 2 follow field order,
 * and ModelParseUtil fills the same fields from byte offsets 0, 4 and 8.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

import java.io.Serializable;

public class MountChangeInfo implements Serializable {

    @Struct(index = 0)
    private int useridx;

    @Struct(index = 1)
    private int mountid;

    @Struct(index = 2)
    private int type;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getMountid() {
        return mountid;
    }

    public void setMountid(int mountid) {
        this.mountid = mountid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
