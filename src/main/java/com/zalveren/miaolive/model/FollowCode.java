/*
 * Plain holder of a follow count, a fans count and a short idx, each with a getter and setter. The
 * leading underscore of _fansNum carries into its accessor names.
 */
package com.zalveren.miaolive.model;

public class FollowCode {
    private int followNum;
    private int _fansNum;
    private int shortidx;

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int get_fansNum() {
        return _fansNum;
    }

    public void set_fansNum(int _fansNum) {
        this._fansNum = _fansNum;
    }

    public int getShortidx() {
        return shortidx;
    }

    public void setShortidx(int shortidx) {
        this.shortidx = shortidx;
    }
}
