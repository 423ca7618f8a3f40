/*
 * Carries one login-related event as a type code, one of the constants 100 to 107, with an untyped
 * payload. The receiver must cast getObject according to the type, and both values are fixed at
 * construction.
 */
package com.zalveren.miaolive.model;

public class EventLogin {

    public static final int LOGIN_SUCCESS = 100;
    public static final int LOGIN_FAIL = 101;
    public static final int ANCHOR_STAR = 102;
    public static final int ACCOUNT_FREEZE = 103;
    public static final int ONLINE_TIME = 104;
    public static final int NOTIFY_LIVE = 105;
    public static final int HEAD_CHECK_STATUS = 106;
    public static final int RTMP_INFO = 107;

    private int mType;
    private Object mObject;

    public EventLogin(int type, Object object) {
        this.mType = type;
        mObject = object;
    }

    public int getType() {
        return mType;
    }

    public Object getObject() {
        return mObject;
    }
}
