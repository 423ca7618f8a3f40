/*
 * Decodes two int flags and a hint string from a byte record, or leaves both flags at 0 through
 * the no-argument constructor.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class InviteRedPkgInfo {

    private int show;
    private int privlilege;
    private String hint;

    public InviteRedPkgInfo(){

    }

    public InviteRedPkgInfo(byte[] buffer) {
        show = StructUtils.readInt(buffer,0);
        privlilege = StructUtils.readInt(buffer,4);
        hint = StructUtils.readString(buffer,8,128);
    }

    public boolean isShow() {
        // Only exactly 1 counts as true.
        return show == 1;
    }

    public boolean isPrivlilege() {
        return privlilege == 1;
    }

    public String getSzHint() {
        return hint;
    }
}
