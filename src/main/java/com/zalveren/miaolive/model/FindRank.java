/*
 * Describes one ranking entry as two int resource ids, one for its image and one for its title,
 * plus a TYPE_* category from 0 to 7. All three are set in the constructor. Setters can later
 * replace the two resource ids, but the type cannot be changed.
 */
package com.zalveren.miaolive.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FindRank {

    public static final int TYPE_STAR = 0;
    public static final int TYPE_CONSUME = 1;
    public static final int TYPE_ANCHOR = 2;
    public static final int TYPE_FAMILY = 3;
    public static final int TYPE_ANCHOR_RANK = 4;
    public static final int TYPE_HOT = 5;
    public static final int TYPE_FLOWER = 6;
    public static final int TYPE_GAME = 7;

    private int rankRes;
    private int rankTitleRes;
    private int type;

    /**
     * The type is meant to be one of the TYPE_* constants, but the constructor stores any int as
     * given.
     */
    public FindRank(int rankRes, int rankTitleRes, @TYPE int type) {
        this.rankRes = rankRes;
        this.rankTitleRes = rankTitleRes;
        this.type = type;
    }

    public int getRankRes() {
        return rankRes;
    }

    public void setRankRes(int rankRes) {
        this.rankRes = rankRes;
    }

    public int getRankTitleRes() {
        return rankTitleRes;
    }

    public void setRankTitleRes(int rankTitleRes) {
        this.rankTitleRes = rankTitleRes;
    }

    @TYPE
    public int getType() {
        return type;
    }

    /**
     * Source-retention marker placed on the type parameter and getter. It has no members and is
     * dropped at compile time, so it records intent only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }
}
