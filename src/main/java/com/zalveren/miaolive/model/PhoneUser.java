/*
 * Holds the account values from the phone register reply, read only through getters. idx is
 * numeric, while userId, password, phone and areaId stay strings as returned.
 */
package com.zalveren.miaolive.model;

/**
 * Account created by /Account/RegisterPhone, used to log straight in.
 */
public class PhoneUser {

    private int idx;
    private String userId;
    private String password;
    private String phone;
    private String areaId;

    public int getIdx() {
        return idx;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaId() {
        return areaId;
    }
}
