/*
 * Holds the last login as a mutable record. Setters fill it when it is saved, and getters read it
 * back from the local database.
 */
package com.zalveren.miaolive.model;

/**
 * The last login kept in the local database.
 */
public class SimpleUser {

    /**
     * A numeric account index kept separately from the string uid. Both are stored so either form
     * can be read back.
     */
    private int idx;
    private String uid;
    private String password;
    /**
     * A plain int whose values are not interpreted here. It is stored and returned unchanged.
     */
    private int loginType;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
