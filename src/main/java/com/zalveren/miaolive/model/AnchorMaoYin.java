/*
 * Describes one live room entry: the user, the room and server ids, pictures, viewer count, level,
 * location, stream address and related flags. Gson fills it from JSON, with alternate keys
 * accepted for several fields, or one of the two convenience constructors copies ids and pictures
 * from an ad object. Instances pass between Android components as a Parcelable, and the Parcel
 * constructor and writeToParcel share one field order. Several getters normalize on read: name and
 * sign are cleaned, and pictures, the stream address and the level fall back when empty. equals
 * identifies an entry by user, room and server id, and getItemType separates ad entries from
 * normal ones.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalveren.miaolive.base.MultiItemType;
import com.zalveren.miaolive.model.mytask.Advertisement;
import com.zalveren.miaolive.util.NumberFormatUtil;

public class AnchorMaoYin implements Parcelable, MultiItemType {

    @SerializedName(value = "useridx")
    private int userIdx;

    private String userId;

    /**
     * Gson fills this from either "gender" or "sex". The same value/alternate pairing applies to
     * the name, picture and area fields below.
     */
    @SerializedName(value = "gender", alternate = "sex")
    private int gender;

    @SerializedName(value = "myname", alternate = "nickname")
    private String anchorName;

    @SerializedName(value = "signatures")
    private String sign;

    @SerializedName(value = "smallpic", alternate = "photo")
    private String smallPic;

    @SerializedName(value = "bigpic")
    private String bigPic;

    //观众人数
    @SerializedName(value = "allnum")
    private int totalNum;

    @SerializedName(value = "roomid")
    private int roomId;

    @SerializedName(value = "serverid")
    private int serverId;

    // 定位
    @SerializedName(value = "gps", alternate = "position")
    private String area;

    @SerializedName(value = "pos")
    private int order;

    private String flv;

    /**
     * There are two level fields, anchorLevel and anchorlevel, differing only in case. Both are
     * parceled, and getAnchorLevel combines them.
     */
    private int anchorLevel;

    @SerializedName(value = "starlevel")
    private int starLevel;

    /**
     * The JSON key is "new", which is a Java keyword, so it is mapped onto newFlag.
     */
    @SerializedName(value = "new")
    private int newFlag;

    private int isSign;

    private float distance;

    private int theVoice;

    private String familyName;

    private int anchorlevel;

    private String nationFlag;

    private String nation;

    private Advertisement advertisement;

    private boolean isLiveManager;

    private int gameid;

    private int lianMaiStatus;

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public AnchorMaoYin() {
    }

    /**
     * Only ids and pictures come from the ad. Name and flv are set to "", and the advertisement
     * field stays null, so isAdvertisement() is false until setAdvertisement is called.
     */
    public AnchorMaoYin(Advertisement advertisement) {
        setRoomId(advertisement.getRoomid());
        setUserIdx(advertisement.getUseridx());
        setServerId(advertisement.getServerid());
        setAnchorName("");
        setBigPic(advertisement.getBigPic());
        setSmallPic(advertisement.getSmallPic());
        setFlv("");
    }

    /**
     * Unlike the Advertisement constructor, this one also copies the name, the stream address and
     * the gps value into area.
     */
    public AnchorMaoYin(AdInfo ad) {
        setRoomId(ad.getRoomId());
        setUserIdx(ad.getUserIdx());
        setServerId(ad.getServerId());
        setAnchorName(ad.getName());
        setBigPic(ad.getBigPic());
        setSmallPic(ad.getSmallPic());
        setFlv(ad.getFlv());
        setArea(ad.getGps());
    }

    /**
     * Reads fields in exactly the order and types that writeToParcel writes them. Adding, removing
     * or reordering a field on one side without the other shifts every later read.
     */
    protected AnchorMaoYin(Parcel in) {
        userIdx = in.readInt();
        userId = in.readString();
        gender = in.readInt();
        anchorName = in.readString();
        sign = in.readString();
        smallPic = in.readString();
        bigPic = in.readString();
        totalNum = in.readInt();
        roomId = in.readInt();
        serverId = in.readInt();
        order = in.readInt();
        flv = in.readString();
        anchorLevel = in.readInt();
        anchorlevel = in.readInt();
        starLevel = in.readInt();
        familyName = in.readString();
        // The class loader of Advertisement is needed to rebuild the nested Parcelable. A null
        // that was written comes back as null.
        advertisement = in.readParcelable(Advertisement.class.getClassLoader());
        isSign = in.readInt();
        nation = in.readString();
        nationFlag = in.readString();
        distance = in.readFloat();
        newFlag = in.readInt();
        area = in.readString();
        theVoice = in.readInt();
        // The boolean travels as a byte: any nonzero byte reads back as true.
        isLiveManager = in.readByte() != 0;
        gameid = in.readInt();
        lianMaiStatus = in.readInt();
    }

    public int getTheVoice() {
        return theVoice;
    }

    public void setTheVoice(int theVoice) {
        this.theVoice = theVoice;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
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

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }


    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public boolean isLiveManager() {
        return isLiveManager;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getAnchorName() {
        // Cleans the name with removeSpecialChars, then removeAllSpaces, and stores the result
        // back into the field. Later reads and writeToParcel therefore see the cleaned value.
        anchorName = NumberFormatUtil.removeSpecialChars(anchorName);
        anchorName = NumberFormatUtil.removeAllSpaces(anchorName);
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getSign() {
        // Same write-back as getAnchorName, but without space removal.
        sign = NumberFormatUtil.removeSpecialChars(sign);
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSmallPic() {
        return TextUtils.isEmpty(smallPic) ? "" : smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getBigPic() {
        // An empty or null bigPic falls back to getSmallPic, so the result is never null. For
        // example, bigPic null with smallPic "a.jpg" returns "a.jpg", and both empty returns "".
        return TextUtils.isEmpty(bigPic) ? getSmallPic() : bigPic;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getFlv() {
        return TextUtils.isEmpty(flv) ? "" : flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public int getAnchorLevel() {
        // Prefers anchorLevel and uses anchorlevel only when it is 0. For example, anchorLevel 0
        // with anchorlevel 5 gives 5, and anchorLevel 3 gives 3 regardless of the other.
        return anchorLevel == 0 ? anchorlevel : anchorLevel;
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

    public int getNewFlag() {
        return newFlag;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public boolean isAdvertisement() {
        // Drives getItemType: true only when an Advertisement object is attached.
        return advertisement != null;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public void setLiveManager(boolean liveManager) {
        isLiveManager = liveManager;
    }

    public boolean isLegal() {
        // All three ids must be nonzero. For example, roomId 12, serverId 0, userIdx 7 gives
        // false.
        return roomId != 0 && serverId != 0 && userIdx != 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Object.equals, so identical references match at once.
        if (super.equals(obj)) {
            return true;
        }

        if (!(obj instanceof AnchorMaoYin)) {
            return false;
        }

        AnchorMaoYin t = (AnchorMaoYin) obj;
        // Other fields, such as name or pictures, do not affect equality. Two entries with the
        // same user, room and server ids are equal.
        return t.getUserIdx() == getUserIdx()
                && t.getRoomId() == getRoomId()
                && t.getServerId() == getServerId();
    }

    @Override
    public int getItemType() {
        // View type for MultiItemType lists: 1 for an entry carrying an Advertisement, 0 for a
        // normal entry.
        if (isAdvertisement()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the read order of the Parcel constructor exactly.
        dest.writeInt(userIdx);
        dest.writeString(userId);
        dest.writeInt(gender);
        dest.writeString(anchorName);
        dest.writeString(sign);
        dest.writeString(smallPic);
        dest.writeString(bigPic);
        dest.writeInt(totalNum);
        dest.writeInt(roomId);
        dest.writeInt(serverId);
        dest.writeInt(order);
        dest.writeString(flv);
        dest.writeInt(anchorLevel);
        dest.writeInt(anchorlevel);
        dest.writeInt(starLevel);
        dest.writeString(familyName);
        dest.writeParcelable(advertisement, flags);
        dest.writeInt(isSign);
        dest.writeString(nation);
        dest.writeString(nationFlag);
        dest.writeFloat(distance);
        dest.writeInt(newFlag);
        dest.writeString(area);
        dest.writeInt(theVoice);
        dest.writeByte((byte) (isLiveManager ? 1 : 0));
        dest.writeInt(gameid);
        dest.writeInt(lianMaiStatus);
    }

    /**
     * Parcelable requires this static field to rebuild instances from a Parcel.
     */
    public static final Creator<AnchorMaoYin> CREATOR = new Creator<AnchorMaoYin>() {
        @Override
        public AnchorMaoYin createFromParcel(Parcel in) {
            return new AnchorMaoYin(in);
        }

        @Override
        public AnchorMaoYin[] newArray(int size) {
            return new AnchorMaoYin[size];
        }
    };

    public boolean getLianMaiStatus() {
        // The stored int is reduced to a boolean: only 1 counts as true, and 0, 2 or any other
        // value gives false.
        return lianMaiStatus == 1;
    }

    public void setLianMaiStatus(int lianMaiStatus) {
        this.lianMaiStatus = lianMaiStatus;
    }
}
