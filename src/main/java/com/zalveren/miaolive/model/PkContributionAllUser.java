/*
 * Pairs the contribution data of two users in one serializable object: m-prefixed fields describe
 * the first user and o-prefixed fields the second, opposing one. One constructor copies every
 * field from two PkContributionUser objects through their getters; the other takes all values as
 * arguments. Afterwards the object is a mutable holder whose getters return the stored values. The
 * exceptions are the two small-picture getters, which turn null into an empty string.
 */
package com.zalveren.miaolive.model;

import android.text.TextUtils;

import java.io.Serializable;

public class PkContributionAllUser implements Serializable {

    /**
     * mRealuIdx and mUserIdx are two separate indices, copied from different getters, getRealuIdx
     * and getUserIdx.
     */
    private int mRealuIdx;
    private int mUserIdx;           // 用户索引
    private String mUserId;           // 用户ID
    private int mGender;            // 性别
    private String mName;             // 用户名
    private String mSignatures;       // 个性签名
    private String mSmallPic;         // 用户图像
    private String mBigPic;           // 大头像
    private int mLevel;               // 等级
    private int mGrade;               // 档次
    private int mCurExp;              // 当前经验值
    /**
     * mTotal is set only by the two-user constructor or by setTotal.
     */
    private int mTotal;
    /**
     * Copied from the first user's isHaveData or passed in; this class never computes it.
     */
    private boolean mHaveData;
    /*对方用户*/
    private int oRealuIdx;
    /**
     * Named omUserIdx rather than oUserIdx; its accessors are getOmUserIdx and setOmUserIdx.
     */
    private int omUserIdx;           // 用户索引
    private String oUserId;           // 用户ID
    private int oGender;            // 性别
    private String oName;             // 用户名
    private String oSignatures;       // 个性签名
    private String oSmallPic;         // 用户图像
    private String oBigPic;           // 大头像
    private int oLevel;               // 等级
    private int oGrade;               // 档次
    private int oCurExp;              // 当前经验值
    /**
     * Like mTotal, this is set only by the two-user constructor or by setoTotal.
     */
    private int oTotal;
    private boolean oHaveData;


    /**
     * Both arguments are read right away, so a null user or user2 throws NullPointerException
     * here. The first user maps to the m fields and the second to the o fields.
     */
    public PkContributionAllUser(PkContributionUser user, PkContributionUser user2) {
        this.mTotal = user.getTotal();
        this.mRealuIdx = user.getRealuIdx();
        this.mUserIdx = user.getUserIdx();
        this.mUserId = user.getUserId();
        this.mGender = user.getGender();
        this.mName = user.getMyName();
        this.mSignatures = user.getSignatures();
        this.mSmallPic = user.getSmallPic();
        this.mBigPic = user.getBigPic();
        this.mLevel = user.getLevel();
        this.mGrade = user.getGrade();
        this.mCurExp = user.getCurExp();
        this.mHaveData = user.isHaveData();

        // The second user's block repeats the first in the same order, so a field added to one
        // side needs a matching line here.
        this.oTotal = user2.getTotal();
        this.oRealuIdx = user2.getRealuIdx();
        this.omUserIdx = user2.getUserIdx();
        this.oUserId = user2.getUserId();
        this.oGender = user2.getGender();
        this.oName = user2.getMyName();
        this.oSignatures = user2.getSignatures();
        this.oSmallPic = user2.getSmallPic();
        this.oBigPic = user2.getBigPic();
        this.oLevel = user2.getLevel();
        this.oGrade = user2.getGrade();
        this.oCurExp = user2.getCurExp();
        this.oHaveData = user2.isHaveData();
    }


    /**
     * Takes every field except mTotal and oTotal, which stay 0 until setTotal or setoTotal is
     * called.
     */
    public PkContributionAllUser(int mRealuIdx, int mUserIdx, String mUserId, int mGender, String mName,
                                 String mSignatures, String mSmallPic, String mBigPic, int mLevel, int mGrade,
                                 int mCurExp, boolean mHaveData, int oRealuIdx, int omUserIdx, String oUserId,
                                 int oGender, String oName, String oSignatures, String oSmallPic,
                                 String oBigPic, int oLevel, int oGrade, int oCurExp, boolean oHaveData) {
        // Values are stored as given, with no null check, so getName or getBigPic can return null
        // while the small-picture getters cannot.
        this.mRealuIdx = mRealuIdx;
        this.mUserIdx = mUserIdx;
        this.mUserId = mUserId;
        this.mGender = mGender;
        this.mName = mName;
        this.mSignatures = mSignatures;
        this.mSmallPic = mSmallPic;
        this.mBigPic = mBigPic;
        this.mLevel = mLevel;
        this.mGrade = mGrade;
        this.mCurExp = mCurExp;
        this.mHaveData = mHaveData;
        this.oRealuIdx = oRealuIdx;
        this.omUserIdx = omUserIdx;
        this.oUserId = oUserId;
        this.oGender = oGender;
        this.oName = oName;
        this.oSignatures = oSignatures;
        this.oSmallPic = oSmallPic;
        this.oBigPic = oBigPic;
        this.oLevel = oLevel;
        this.oGrade = oGrade;
        this.oCurExp = oCurExp;
        this.oHaveData = oHaveData;
    }

    public int getRealuIdx() {
        return mRealuIdx;
    }

    public void setRealuIdx(int realuIdx) {
        this.mRealuIdx = realuIdx;
    }

    public int getUserIdx() {
        return mUserIdx;
    }

    public void setUserIdx(int userIdx) {
        this.mUserIdx = userIdx;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getSignatures() {
        return mSignatures;
    }

    public void setSignatures(String signatures) {
        this.mSignatures = signatures;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so the result is never null; a
     * null mSmallPic yields an empty string.
     */
    public String getSmallPic() {
        return TextUtils.isEmpty(mSmallPic) ? "" : mSmallPic;
    }

    public void setSmallPic(String smallPic) {
        this.mSmallPic = smallPic;
    }

    /**
     * Unlike getSmallPic, this passes null through.
     */
    public String getBigPic() {
        return mBigPic;
    }

    public void setBigPic(String bigPic) {
        this.mBigPic = bigPic;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public int getGrade() {
        return mGrade;
    }

    public void setGrade(int grade) {
        this.mGrade = grade;
    }

    public int getCurExp() {
        return mCurExp;
    }

    public void setCurExp(int curExp) {
        this.mCurExp = curExp;
    }

    /**
     * Accessors for the opposing user keep the o prefix, which gives names such as getoRealuIdx
     * and isoHaveData.
     */
    public int getoRealuIdx() {
        return oRealuIdx;
    }

    public void setoRealuIdx(int oRealuIdx) {
        this.oRealuIdx = oRealuIdx;
    }

    public int getOmUserIdx() {
        return omUserIdx;
    }

    public void setOmUserIdx(int omUserIdx) {
        this.omUserIdx = omUserIdx;
    }

    public String getoUserId() {
        return oUserId;
    }

    public void setoUserId(String oUserId) {
        this.oUserId = oUserId;
    }

    public int getoGender() {
        return oGender;
    }

    public void setoGender(int oGender) {
        this.oGender = oGender;
    }

    public String getoName() {
        return oName;
    }

    public void setoName(String oName) {
        this.oName = oName;
    }

    public String getoSignatures() {
        return oSignatures;
    }

    public void setoSignatures(String oSignatures) {
        this.oSignatures = oSignatures;
    }

    /**
     * Same null-to-empty rule as getSmallPic, applied to the opposing user's picture.
     */
    public String getoSmallPic() {
        return TextUtils.isEmpty(oSmallPic) ? "" : oSmallPic;
    }

    public void setoSmallPic(String oSmallPic) {
        this.oSmallPic = oSmallPic;
    }

    /**
     * Returns null if oBigPic was never set.
     */
    public String getoBigPic() {
        return oBigPic;
    }

    public void setoBigPic(String oBigPic) {
        this.oBigPic = oBigPic;
    }

    public int getoLevel() {
        return oLevel;
    }

    public void setoLevel(int oLevel) {
        this.oLevel = oLevel;
    }

    public int getoGrade() {
        return oGrade;
    }

    public void setoGrade(int oGrade) {
        this.oGrade = oGrade;
    }

    public int getoCurExp() {
        return oCurExp;
    }

    public void setoCurExp(int oCurExp) {
        this.oCurExp = oCurExp;
    }

    /**
     * Reports the flag copied or passed in for the first user; isoHaveData does the same for the
     * opposing one.
     */
    public boolean isHaveData() {
        return mHaveData;
    }

    public void setHaveData(boolean mHaveData) {
        this.mHaveData = mHaveData;
    }

    public boolean isoHaveData() {
        return oHaveData;
    }

    public void setoHaveData(boolean oHaveData) {
        this.oHaveData = oHaveData;
    }

    /**
     * Returns 0 for objects made with the 24-argument constructor unless setTotal was called.
     */
    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }

    /**
     * Same rule as getTotal, for the opposing user's total.
     */
    public int getoTotal() {
        return oTotal;
    }

    public void setoTotal(int oTotal) {
        this.oTotal = oTotal;
    }
}
