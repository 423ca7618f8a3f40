/*
 * Holds one ranked contributor of a PK list, read only through getters. The profile fields sit
 * next to the contribution total, so a row can be drawn without fetching the user.
 */
package com.zalveren.miaolive.model;

/**
 * One contributor of a PK contribution ranking (PkContributionList.rank / rank1). total is the
 * contribution; haveData is false for a placeholder row.
 */
public class PkContributionUser {

    private int total;
    /**
     * Kept next to userIdx as its own value. Which id a caller reads decides which account the row
     * points to.
     */
    private int realuIdx;
    private int userIdx;
    private String userId;
    private int gender;
    private String myName;
    private String signatures;
    private String smallPic;
    private String bigPic;
    private int level;
    private int grade;
    private int curExp;
    /**
     * As a primitive boolean it reads false unless the reply sets it. A row therefore counts as
     * real data only when haveData arrives true.
     */
    private boolean haveData;

    public int getTotal() {
        return total;
    }

    public int getRealuIdx() {
        return realuIdx;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public String getUserId() {
        return userId;
    }

    public int getGender() {
        return gender;
    }

    public String getMyName() {
        return myName;
    }

    public String getSignatures() {
        return signatures;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getBigPic() {
        return bigPic;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public int getCurExp() {
        return curExp;
    }

    public boolean isHaveData() {
        return haveData;
    }
}
