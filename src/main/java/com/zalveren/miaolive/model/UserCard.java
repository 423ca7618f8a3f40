/*
 * Flattens profile data into one read-only card from either of two sources: a room member
 * (RoomUser) or a full profile reply (UserInfo). Each constructor copies what its source offers,
 * and the getters only return the stored values, with no setters to change them afterwards.
 */
package com.zalveren.miaolive.model;

public class UserCard {

    private int gender;
    private int level;
    private String nick;
    private String sign;
    private String imageUrl;
    private int gradeLevel;//等级等级
    private int fansNum;//粉丝数
    private int idx;
    private int anchorLevel; // 主播等级
    private long consumption; // 收消耗
    private long catFood; // 猫粮
    private String familyName; //家族名
    private String userLabel; //用户标签
    private int isSign;//是否是签约用户
    private int starLevel;
    private int areaId;//地域id

    /**
     * A room member carries fewer fields. level and gradeLevel are fixed at 1, the family name and
     * label are set to empty strings, and anchorLevel, consumption, catFood, isSign, starLevel and
     * areaId stay at 0.
     */
    public UserCard(RoomUser rUser) {
        this.imageUrl = rUser.getPhoto();
        this.idx = rUser.getIdx();
        this.gender = rUser.getSex();
        this.nick = rUser.getNickname();
        this.sign = rUser.getSign();
        this.fansNum = rUser.getFansNum();
        this.level = 1;
        this.gradeLevel = 1;
        this.familyName = "";
        this.userLabel = "";
    }

    /**
     * userInfo and the base, other and family parts it returns must all be non-null, since each is
     * dereferenced. Name and signature come through UserBase's getters, so they arrive cleaned.
     * The image is the big picture here, whereas the RoomUser path uses the photo.
     */
    public UserCard(UserInfo userInfo) {
        UserBase userBase = userInfo.getUserBase();
        UserOther userOther = userInfo.getUserOther();
        FamilyInfo familyInfo = userInfo.getFamilyInfo();
        this.imageUrl = userBase.getBigPic();
        this.idx = userBase.getUserIdx();
        this.gender = userBase.getGender();
        this.level = userBase.getLevel();
        this.nick = userBase.getAnchorName();
        this.sign = userBase.getSign();
        this.fansNum = userOther.getFansNum();
        this.anchorLevel = userOther.getAnchorLevel();
        this.consumption = userOther.getConsume();
        this.catFood = userOther.getCatFood();
        this.gradeLevel = userBase.getGradeLevel();
        this.isSign = userOther.getIsSign();
        this.starLevel = userOther.getStarLevel();
        this.familyName = familyInfo.getFamilyName();
        this.userLabel = userInfo.getUserLabel();
        this.areaId = userOther.getAreaId();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIdx() {
        return idx;
    }

    public boolean isMale() {
        // Gender 1 is treated as male; every other value returns false.
        return gender == 1;
    }


    public int getLevel() {
        return level;
    }

    public String getNick() {
        return nick;
    }

    public String getSign() {
        return sign;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public long getConsumption() {
        return consumption;
    }

    public long getCatFood() {
        return catFood;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public int getIsSign() {
        return isSign;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public int getAreaId() {
        return areaId;
    }
}
