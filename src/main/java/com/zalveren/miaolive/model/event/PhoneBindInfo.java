package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.util.StructUtils;

/**
 * The user's phone binding: whether a phone is bound and its number.
 */
public class PhoneBindInfo {

    private boolean bind;
    private String phoneNum;

    public PhoneBindInfo() {
    }

    /**
     * Layout: bound flag at 0 (1 = bound), then a 32-byte phone number at 4.
     */
    public PhoneBindInfo(byte[] data) {
        // Only exactly 1 means bound; 0 or any other value reads as unbound.
        bind = StructUtils.readInt(data, 0) == 1;
        // A fixed 32-byte field after the 4-byte flag, so the record spans 36 bytes.
        phoneNum = StructUtils.readString(data, 4, 32);
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
