/*
 * Holds another user's profile figures as parsed from JSON with Gson. Each @SerializedName
 * annotation maps a lowercase wire key such as "owncash" or "fansnum" onto a camel-case field, and
 * Gson matches unannotated fields by their own names. Callers read the values through getters, and
 * most fields also have setters for filling or patching by hand. Flags such as isSign and isFollow
 * are exposed as raw ints; firstPayState is the only one turned into a Boolean.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

public class UserOther {

    private int anchorLevel;
    private int isSign;
    private String nation;
    private String nationFlag;
    @SerializedName("owncash")
    private int ownCash;
    @SerializedName("starlevel")
    private int starLevel;
    @SerializedName("friendnum")
    private int friendNum;
    @SerializedName("fansnum")
    private int fansNum;
    /**
     * The wire key "hufan" fills eachFans. Because the key and the field name differ, renaming the
     * key here without matching the JSON leaves the field at its default of 0.
     */
    @SerializedName("hufan")
    private int eachFans;
    /**
     * The key "sendgift" lands in consume. Like catFood, it is a long, so totals above the int
     * maximum of 2147483647 still fit.
     */
    @SerializedName("sendgift")
    private long consume;
    @SerializedName("catfood")
    private long catFood;
    private int isFollow;
    private int vipExpirationDate;
    @SerializedName("areaid")
    private int areaId;
    private int anchorType;
    private int firstPayState;

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }


    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationFlag() {
        return nationFlag;
    }

    public void setNationFlag(String nationFlag) {
        this.nationFlag = nationFlag;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public int getOwnCash() {
        return ownCash;
    }

    public void setOwnCash(int ownCash) {
        this.ownCash = ownCash;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getEachFans() {
        return eachFans;
    }

    public void setEachFans(int eachFans) {
        this.eachFans = eachFans;
    }

    public long getConsume() {
        return consume;
    }

    public void setConsume(long consume) {
        this.consume = consume;
    }

    public long getCatFood() {
        return catFood;
    }

    public void setCatFood(long catFood) {
        this.catFood = catFood;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getVipExpirationDate() {
        return vipExpirationDate;
    }

    public void setVipExpirationDate(int vipExpirationDate) {
        this.vipExpirationDate = vipExpirationDate;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    /**
     * anchorType can only be read. Nothing in this class assigns it, so it keeps whatever the JSON
     * parse put into the field, or 0.
     */
    public int getAnchorType() {
        return anchorType;
    }

    /**
     * Returns a boxed Boolean that is true only for a positive stored value: 1 gives true, while 0
     * and any negative value give false.
     */
    public Boolean isFirstPayState() {
        return firstPayState > 0;
    }

    public void setFirstPayState(int firstPayState) {
        this.firstPayState = firstPayState;
    }
}
