/*
 * Wraps one user's profile reply as parsed by Gson. The baseInfo and otherInfo JSON objects land
 * in userBase and userOther, while familyInfo, userLabel, vipInfo and userPhotos match by field
 * name. UserCard reads the base, other and family parts to build a card, and UserInfoBean can
 * carry a whole instance as a list row.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable{

    @SerializedName("baseInfo")
    private UserBase userBase;
    @SerializedName("otherInfo")
    private UserOther userOther;

    private FamilyInfo familyInfo;

    private String userLabel; //新增用户标签信息状态

    private VipInfo vipInfo;//当前VIP信息

    private List<UserPhoto> userPhotos;//用户相册

    /**
     * Leaves every field null until Gson or the setters fill it, so a part absent from the reply
     * reads back as null.
     */
    public UserInfo() {

    }

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    public UserOther getUserOther() {
        return userOther;
    }

    public void setUserOther(UserOther userOther) {
        this.userOther = userOther;
    }

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(FamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public List<UserPhoto> getUserPhotos() {
        return userPhotos;
    }

    public void setUserPhotos(List<UserPhoto> userPhotos) {
        this.userPhotos = userPhotos;
    }
}
