/*
 * Holds one guard relation parsed from the guard list reply, with getters for the server fields
 * and setters only for the name, contact, empty flag and row type, which local code may change.
 * getItemType returns the stored row type, so one bean type can feed a multi-type list.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.base.MultiItemType;

import java.io.Serializable;

/**
 * One guard relation of /Guard/GetGuardList. remainTimes is in hours. On the guard seat list
 * viewType picks the row: 1 a guard (the default for server rows), 2 the empty star seat, 3 the
 * add row.
 */
public class GuardBean implements Serializable, MultiItemType {

    private int useridx;
    private String myName;
    private String smallpic;
    private int gender;
    private int level;
    private int grade;
    private String guardName;
    private int guardRank;
    private int isStar;
    private int remainTimes;
    private String expirationTime;
    private String contact;
    /**
     * Only changed through setEmpty and kept apart from viewType, so marking a row empty does not
     * change which layout it gets.
     */
    private boolean empty;
    /**
     * Starts at 1 because parsed rows never call setViewType; the star and add rows only get types
     * 2 and 3 once setViewType is called on them.
     */
    private int viewType = 1;

    public int getUseridx() {
        return useridx;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public String getGuardName() {
        return guardName;
    }

    public int getGuardRank() {
        return guardRank;
    }

    public int getIsStar() {
        return isStar;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Returns whatever setViewType last stored, or 1, and the multi-item list uses it to pick the
     * row layout.
     */
    @Override
    public int getItemType() {
        return viewType;
    }
}
