/*
 * Holds the guest login state shared across the process: area id, user index, password, and
 * whether the session is a guest and whether it is bound. getInstance creates the shared instance
 * lazily. The fields are plain mutable values, read and written through setters.
 */
package com.zalveren.miaolive.model;

public class Tourist {
    /**
     * The shared instance that getInstance returns. The class still has its implicit public
     * constructor, so other instances can exist beside it.
     */
    private static Tourist tourist;
    private int areaid;
    private int idx;
    private String pwd;
    private boolean isTourist;
    private boolean isBind;

    public static Tourist getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the class
        // lock, stops two threads that both saw null from each creating one.
        if (tourist == null) {
            synchronized (Tourist.class) {
                if (tourist == null) {
                    tourist = new Tourist();
                }
            }
        }

        return tourist;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isTourist() {
        return isTourist;
    }

    public void setTourist(boolean tourist) {
        isTourist = tourist;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }
}
