package com.zalveren.miaolive.model;

/**
 * Reply of /Passport/ChangePwd: the new password, empty when the change failed.
 */
public class PasswordInfo {

    /**
     * An empty value means the change failed, so test for empty rather than for null.
     */
    private String newPwd;

    public String getNewPwd() {
        return newPwd;
    }
}
