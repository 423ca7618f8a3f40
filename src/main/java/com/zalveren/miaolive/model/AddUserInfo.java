package com.zalveren.miaolive.model;

/**
 * A remembered login account, stored as JSON under "login_user". pwd is empty when the password
 * was not remembered.
 */
public class AddUserInfo {

    private String user;
    /**
     * Empty, not null, marks a password that was not remembered, so test for emptiness.
     */
    private String pwd;
    private long createTime;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * createTime is written for the stored JSON and never read back here.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
