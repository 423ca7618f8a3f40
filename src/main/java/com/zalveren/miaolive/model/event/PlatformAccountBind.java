/*
 * Carries a login type code for an account-binding event. The no-argument constructor leaves it at
 * 0.
 */
package com.zalveren.miaolive.model.event;

public class PlatformAccountBind {
    private int loginType;


    public PlatformAccountBind() {
    }

    public PlatformAccountBind(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
