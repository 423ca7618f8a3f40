/*
 * Holds one anchor's profile, room and stream details, filled from JSON by Gson through the
 * SerializedName keys, and carried between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR is the
 * entry point Android uses to rebuild instances from a Parcel. Apart from that pairing, the class
 * is independent getters and setters with no shared logic.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PkFollowAnchor implements Parcelable {

    /**
     * Gson reads this from the "useridx" key; fields without an annotation, such as userId, flv
     * and familyName, are matched by their own field name.
     */
    @SerializedName("useridx")
    private int userIdx;
    private String userId;
    /**
     * With alternate names, Gson accepts either "gender" or "sex" when reading, and writes only
     * "gender" when serializing; the same holds for the name, picture and area fields below.
     */
    @SerializedName(value = "gender", alternate = {"sex"})
    private int gender;
    @SerializedName(value = "myname", alternate = {"nickname"})
    private String anchorName;
    @SerializedName(value = "smallpic", alternate = {"photo"})
    private String smallPic;
    @SerializedName("bigpic")
    private String bigPic;
    @SerializedName("allnum")
    private int totalNum;
    @SerializedName("roomid")
    private int roomId;
    @SerializedName("serverid")
    private int serverId;
    /**
     * Filled from the "pos" key, so JSON produced elsewhere must use "pos" rather than "order".
     */
    @SerializedName("pos")
    private int order;
    @SerializedName(value = "gps", alternate = {"position"})
    private String area;
    private String flv;
    @SerializedName("anchorlevel")
    private int anchorLevel;
    @SerializedName("starlevel")
    private int starLevel;
    private String familyName;
    private int isSign;
    private String nation;
    private String nationFlag;
    /**
     * The only float field; it is parceled with writeFloat and readFloat, so changing its type
     * means changing both methods.
     */
    private float distance;
    private int gameid;

    /**
     * Reads the Parcel strictly in sequence with no field tags, so its order must match
     * writeToParcel one for one; swapping two int reads would silently give, for example, roomId
     * the serverId value.
     */
    protected PkFollowAnchor(Parcel in) {
        userIdx = in.readInt();
        userId = in.readString();
        gender = in.readInt();
        anchorName = in.readString();
        smallPic = in.readString();
        bigPic = in.readString();
        totalNum = in.readInt();
        roomId = in.readInt();
        serverId = in.readInt();
        order = in.readInt();
        area = in.readString();
        flv = in.readString();
        anchorLevel = in.readInt();
        starLevel = in.readInt();
        familyName = in.readString();
        isSign = in.readInt();
        nation = in.readString();
        nationFlag = in.readString();
        distance = in.readFloat();
        gameid = in.readInt();
    }


    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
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
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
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

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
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

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special Parcel object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userIdx);
        dest.writeString(this.userId);
        dest.writeInt(this.gender);
        dest.writeString(this.anchorName);
        dest.writeString(this.smallPic);
        dest.writeString(this.bigPic);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.roomId);
        dest.writeInt(this.serverId);
        dest.writeInt(this.order);
        dest.writeString(this.area);
        dest.writeString(this.flv);
        dest.writeInt(this.anchorLevel);
        dest.writeInt(this.starLevel);
        dest.writeString(this.familyName);
        dest.writeInt(this.isSign);
        dest.writeString(this.nation);
        dest.writeString(this.nationFlag);
        dest.writeFloat(this.distance);
        dest.writeInt(this.gameid);
    }

    /**
     * Android calls createFromParcel to rebuild an anchor from a Parcel and newArray to size
     * arrays of them; both just delegate to the constructor or plain array allocation.
     */
    public static final Parcelable.Creator<PkFollowAnchor> CREATOR = new Parcelable.Creator<PkFollowAnchor>() {
        @Override
        public PkFollowAnchor createFromParcel(Parcel source) {
            return new PkFollowAnchor(source);
        }

        @Override
        public PkFollowAnchor[] newArray(int size) {
            return new PkFollowAnchor[size];
        }
    };
}
