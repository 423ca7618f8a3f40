package com.zalveren.miaolive.model;

/**
 * One guardian of a user, as listed by /UserInfo/MyWard.
 */
public class Guard {

    /**
     * There are no setters; the fields are filled only by parsing the /UserInfo/MyWard reply.
     */
    private int userIdx;
    private String smallPic;

    public int getUserIdx() {
        return userIdx;
    }

    public String getSmallPic() {
        return smallPic;
    }
}
