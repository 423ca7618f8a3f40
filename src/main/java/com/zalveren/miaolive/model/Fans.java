/*
 * Holds one fan or followed user read from JSON through Gson. The @SerializedName annotations map
 * the short lowercase keys onto readable field names. Values are read through getters, and
 * eachFans is the only field with a setter.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

public class Fans {

    @SerializedName("smallpic")
    private String smallPic;
    @SerializedName("bigpic")
    private String bigPic;
    private int gender;
    @SerializedName("myname")
    private String anchorName;
    @SerializedName("realuidx")
    private int realuIdx;
    @SerializedName("hufan")
    private int eachFans;
    private int level;
    @SerializedName("grade")
    private int gradeLevel;
    private int myState;
    @SerializedName("useridx")
    private int userIdx;

    public int getEachFans() {
        return eachFans;
    }

    public void setEachFans(int eachFans) {
        this.eachFans = eachFans;
    }

    /**
     * A level of 0 is reported as 1. This is also the int default when the key is missing, so this
     * getter never returns 0, though negative values pass through unchanged.
     */
    public int getLevel() {
        return level == 0 ? 1 : level;
    }

    /**
     * Grade gets the same substitution as level: 0, or a missing key, reads as 1.
     */
    public int getGradeLevel() {
        return gradeLevel == 0 ? 1 : gradeLevel;
    }

    public int getRealuIdx() {
        return realuIdx;
    }

    public int getMyState() {
        return myState;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getBigPic() {
        return bigPic;
    }

    /**
     * Only gender code 1 gives true; 0, 2 or any other value gives false.
     */
    public boolean isBoy() {
        return gender == 1;
    }
}
