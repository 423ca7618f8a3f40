/*
 * Reads a user's experience record from a 16-byte body: four ints at offsets 0, 4, 8 and 12 for
 * user index, grade level, current experience and next experience. There are only getters, so the
 * values are fixed once parsed.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

/**
 * 用户经验值信息
 */
public class ExperienceInfo {

    /**
     * gradeLevel : 等级
     * curExp : 当前经验
     * nextExp : 当前升级经验
     */

    private int userIdx;
    private int gradeLevel;
    private int curExp;
    private int nextExp;

    public ExperienceInfo(byte[] body) {
        userIdx = StructUtils.readInt(body, 0);
        gradeLevel = StructUtils.readInt(body, 4);
        curExp = StructUtils.readInt(body, 8);
        nextExp = StructUtils.readInt(body, 12);
    }


    public int getUserIdx() {
        return userIdx;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public int getCurExp() {
        return curExp;
    }

    public int getNextExp() {
        return nextExp;
    }

}
