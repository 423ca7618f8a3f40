/*
 * Carries a user's base profile as parsed by Gson. @SerializedName maps server keys such as
 * useridx, myname and smallpic onto the fields, while unannotated fields like userId, gender and
 * level match by their own names. Plain getters and setters expose everything, except that the
 * name and signature getters clean their text on the way out.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;
import com.zalveren.miaolive.util.NumberFormatUtil;

public class UserBase {

    @SerializedName("useridx")
    private int userIdx; //用户id（数据库）
    @SerializedName("realuidx")
    private int realuIdx; //普通用户的idx
    private String userId; //用户id（server）
    private int gender;  //性别
    @SerializedName("myname")
    private String anchorName; //昵称
    @SerializedName("signatures")
    private String sign;  //签名档
    @SerializedName("smallpic")
    private String smallPic; //小头像
    @SerializedName("bigpic")
    private String bigPic; //大头像
    @SerializedName("grade")
    private int gradeLevel; //等级等级
    @SerializedName("curexp")
    private int curExp; // 当前经验值
    private int level; //当前星级

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getRealuIdx() {
        return realuIdx;
    }

    public void setRealuIdx(int realuIdx) {
        this.realuIdx = realuIdx;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAnchorName() {
        // The cleaned value is written back into the field, so later calls work on already-cleaned
        // text. setAnchorName stores raw text, which stays raw until the next read.
        anchorName = NumberFormatUtil.removeSpecialChars(anchorName);
        anchorName = NumberFormatUtil.removeAllSpaces(anchorName);
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getSign() {
        // Applies only the special-character pass, whereas the name also loses all spaces; the
        // cleaned value is likewise kept in the field.
        sign = NumberFormatUtil.removeSpecialChars(sign);
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public int getCurExp() {
        return curExp;
    }

    public void setCurExp(int curExp) {
        this.curExp = curExp;
    }
}
