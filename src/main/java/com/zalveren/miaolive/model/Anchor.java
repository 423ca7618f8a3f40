/*
 * Models one row of a live-room list. A row is a plain broadcaster, a wrapper around a multiplayer
 * room, voice room, advertisement or home tab, or a locally inserted string or empty-state row.
 * getItemType derives the row kind from which wrapped object is non-null or which local flag is
 * set, and equals compares two rows by the ids that matter for that kind. Fields are filled by
 * Gson, which accepts alternate JSON keys for several of them, or copied from AdInfo and
 * Advertisement, and the object travels between components as a Parcelable. Getters normalize
 * text: names are cleaned, and picture and stream URLs never come back null.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalveren.miaolive.base.MultiItemType;
import com.zalveren.miaolive.model.mytask.Advertisement;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem;
import com.zalveren.miaolive.util.NumberFormatUtil;

public class Anchor implements Parcelable, MultiItemType {

    /**
     * Row kinds returned by getItemType. Their numeric order is not the order in which getItemType
     * checks them.
     */
    public final static int LIVE_BROADCAST = 0;//直播
    public final static int LIVE_MULTIPLAY = 1;//多人
    public final static int LIVE_VOICE = 2;//语音
    public final static int ADVERTISEMENT = 3;//广告
    public final static int TAB_LIST = 4;//标签名字
    public final static int TAB_STRING = 5;//字符串样式
    public final static int TAB_EMPTY = 6;//空列表样式

    @SerializedName("useridx")
    protected int userIdx;
    protected String userId;
    @SerializedName(value = "gender", alternate = "sex")
    protected int gender;
    @SerializedName(value = "myname", alternate = "nickname")
    protected String anchorName;
    @SerializedName("signatures")
    protected String sign;
    @SerializedName(value = "smallpic", alternate = "photo")
    protected String smallPic;
    @SerializedName("bigpic")
    protected String bigPic;
    @SerializedName("allnum")
    protected int totalNum;
    @SerializedName("roomid")
    protected int roomId;
    @SerializedName("serverid")
    protected int serverId;
    @SerializedName(value = "gps", alternate = "position")
    protected String area;
    @SerializedName("pos")
    protected int order;
    @SerializedName("starlevel")
    protected int starLevel;
    @SerializedName("new")
    protected int newFlag;
    protected String flv;
    protected String familyName;
    /**
     * Gson matches names case-sensitively, so anchorLevel and anchorlevel are filled from
     * different JSON keys. getAnchorLevel prefers this one and falls back to the lowercase one
     * when it is 0.
     */
    protected int anchorLevel;
    protected int anchorlevel;
    protected float distance;
    protected String nation;
    protected int gameid;
    protected int lianMaiStatus;
    protected String icon;

    protected String nationFlag;

    // 是否签约
    protected int isSign;

    protected boolean isLiveManager;

    /**
     * Copies the room, user and server ids, plus name, pictures, stream and location, from the ad
     * so the row behaves like a normal broadcast. The advertisement field stays null, so
     * getItemType reports LIVE_BROADCAST.
     */
    public Anchor(AdInfo adInfo) {
        setRoomId(adInfo.getRoomId());
        setUserIdx(adInfo.getUserIdx());
        setServerId(adInfo.getServerId());
        setAnchorName(adInfo.getName());
        setBigPic(adInfo.getBigPic());
        setSmallPic(adInfo.getSmallPic());
        setFlv(adInfo.getFlv());
        setArea(adInfo.getGps());
    }

    /**
     * Wraps a multiplayer room, so getItemType reports LIVE_MULTIPLAY. The top-level ids stay 0,
     * so isLegal returns false unless they are set separately.
     */
    public Anchor(Multiplay multiplay) {
        this.multiplay = multiplay;
    }

    /**
     * Copies ids and pictures but leaves the advertisement field null, so the row counts as
     * LIVE_BROADCAST rather than ADVERTISEMENT. Name and stream are set to empty strings instead
     * of null.
     */
    public Anchor(Advertisement advertisement) {
        setRoomId(advertisement.getRoomid());
        setUserIdx(advertisement.getUseridx());
        setServerId(advertisement.getServerid());
        setAnchorName("");
        setBigPic(advertisement.getBigPic());
        setSmallPic(advertisement.getSmallPic());
        setFlv("");
    }

    /**
     * Wraps a voice room, so getItemType reports LIVE_VOICE. As with the multiplayer constructor,
     * the top-level ids stay 0.
     */
    public Anchor(VoiceItem voiceItem) {
        this.voiceItem = voiceItem;
    }


    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    /**
     * When this is non-null it outranks every other wrapper: getItemType returns ADVERTISEMENT
     * even if a multiplayer or voice item is also set.
     */
    protected Advertisement advertisement;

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

    /**
     * Writes the cleaned value back into the field. After the first call, the stored name, and
     * what writeToParcel later sends, is the cleaned one. Space removal runs after
     * special-character removal.
     */
    public String getAnchorName() {
        anchorName = NumberFormatUtil.removeSpecialChars(anchorName);
        anchorName = NumberFormatUtil.removeAllSpaces(anchorName);
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    /**
     * Also writes the cleaned value back, but unlike getAnchorName it keeps spaces.
     */
    public String getSign() {
        sign = NumberFormatUtil.removeSpecialChars(sign);
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Null and empty both become "", so callers never receive null.
     */
    public String getSmallPic() {
        return TextUtils.isEmpty(smallPic) ? "" : smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    /**
     * Falls back to the small picture. With bigPic null and smallPic "a.jpg" it returns "a.jpg";
     * with both empty it returns "".
     */
    public String getBigPic() {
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

    public Multiplay getMultiplay() {
        return multiplay;
    }

    private boolean isMutiplay() {
        return multiplay != null;
    }

    public void setMultiplay(Multiplay multiplay) {
        this.multiplay = multiplay;
    }

    private boolean isVoiceItem() {
        return voiceItem != null;
    }

    public boolean isHomeTab() {
        return homeTab != null;
    }

    public void setHomeTab(HomeTab homeTab) {
        this.homeTab = homeTab;
    }

    public HomeTab getHomeTab() {
        return homeTab;
    }

    /**
     * With anchorLevel 0 and anchorlevel 5 this returns 5. With anchorLevel 3 it returns 3,
     * whatever anchorlevel holds.
     */
    public int getAnchorLevel() {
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

    public int getAnchorlevel() {
        return anchorlevel;
    }

    public void setAnchorlevel(int anchorlevel) {
        this.anchorlevel = anchorlevel;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public boolean isAdvertisement() {
        return advertisement != null;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public void setLiveManager(boolean liveManager) {
        isLiveManager = liveManager;
    }

    /**
     * A row needs all three ids non-zero to pass. Rows built from Multiplay or VoiceItem fail this
     * check until their ids are set.
     */
    public boolean isLegal() {
        return roomId != 0 && serverId != 0 && userIdx != 0;
    }

    public VoiceItem getVoiceItem() {
        return voiceItem;
    }

    public void setVoiceItem(VoiceItem voiceItem) {
        this.voiceItem = voiceItem;
    }

    public static final int AUDIO_OPEN = 0;//语音开播

    private Multiplay multiplay;
    private VoiceItem voiceItem;
    private HomeTab homeTab;

    /**
     * Any non-zero value marks the row as a local string row. getItemType checks this only after
     * every wrapped object is null.
     */
    private int localStringType = 0;

    private int localEmptyType = 0;

    public Boolean isLocalStringType() {
        return localStringType == 0 ? false : true;
    }

    public void setLocalStringType(int localStringType) {
        this.localStringType = localStringType;
    }

    public Boolean isLocalEmptyType() {
        return localEmptyType == 0 ? false : true;
    }

    public void setLocalEmptyType(int localEmptyType) {
        this.localEmptyType = localEmptyType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    @Override
    public boolean equals(Object o) {
        // Anchor's superclass is Object, so this is an identity check. The instanceof test that
        // follows rejects null and other types.
        if (super.equals(o)) return true;
        if (!(o instanceof Anchor)) return false;//false不是一个对象
        Anchor anchorTo = (Anchor) o;
        //是否为同一类型
        if (anchorTo.getItemType() != getItemType()) return false;
        // The kind check above guarantees that the wrapper used in each case is non-null on both
        // sides. A LIVE_MULTIPLAY row always has a multiplay, and a TAB_LIST row always has a
        // homeTab.
        switch (anchorTo.getItemType()) {
            case LIVE_MULTIPLAY://多人
                if (anchorTo.getMultiplay().getRoomid() != getMultiplay().getRoomid()) return false;
                if (anchorTo.getMultiplay().getServerid() != getMultiplay().getServerid()) return false;
                break;
            case LIVE_VOICE://语音
                if (anchorTo.getVoiceItem().getRoomId() != getVoiceItem().getRoomId()) return false;
                if (anchorTo.getVoiceItem().getServerId() != getVoiceItem().getServerId())
                    return false;
                break;
            case TAB_LIST://首页标签
                if (anchorTo.homeTab.getTabid() != homeTab.getTabid()) return false;
                break;
            // Broadcast, advertisement, string and empty rows all land here and match on user,
            // room and server ids. For example, two broadcasters with the same three ids but
            // different names are equal.
            default:
                if (anchorTo.getUserIdx() != getUserIdx()) return false;
                if (anchorTo.getRoomId() != getRoomId()) return false;
                if (anchorTo.getServerId() != getServerId()) return false;
                break;
        }
        return true;
    }

    public int getLianMaiStatus() {
        return lianMaiStatus;
    }

    /**
     * True only when the status is exactly 1; any other value, including 2, returns false.
     */
    public boolean hasLianMai() {
        return lianMaiStatus == 1;
    }

    public void setLianMaiStatus(int lianMaiStatus) {
        this.lianMaiStatus = lianMaiStatus;
    }

    /**
     * Checks run in a fixed priority: advertisement, multiplayer, voice, home tab, then the two
     * local flags. A row with none of these is LIVE_BROADCAST. Reordering the checks changes the
     * kind reported for rows that carry more than one wrapper.
     */
    @Override
    public int getItemType() {
        if (isAdvertisement()) return ADVERTISEMENT;
        if (isMutiplay()) return LIVE_MULTIPLAY;
        if (isVoiceItem()) return LIVE_VOICE;
        if (isHomeTab()) return TAB_LIST;
        if (isLocalStringType()) return TAB_STRING;
        if (isLocalEmptyType()) return TAB_EMPTY;
        return LIVE_BROADCAST;
    }

    /**
     * True exactly when getItemType yields LIVE_BROADCAST, LIVE_MULTIPLAY or LIVE_VOICE.
     */
    public boolean isLoopRoomType() {
        return !isAdvertisement() && !isHomeTab() && !isLocalStringType() && !isLocalEmptyType();

    }

    /**
     * Leaves every wrapper null and both flags 0, so the row starts as LIVE_BROADCAST.
     */
    public Anchor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(userIdx);
        parcel.writeString(userId);
        parcel.writeInt(gender);
        parcel.writeString(anchorName);
        parcel.writeString(sign);
        parcel.writeString(smallPic);
        parcel.writeString(bigPic);
        parcel.writeInt(totalNum);
        parcel.writeInt(roomId);
        parcel.writeInt(serverId);
        parcel.writeInt(order);
        parcel.writeString(flv);
        parcel.writeInt(anchorLevel);
        parcel.writeInt(anchorlevel);
        parcel.writeInt(starLevel);
        parcel.writeString(familyName);
        parcel.writeParcelable(advertisement, i);
        parcel.writeInt(isSign);
        parcel.writeString(nation);
        parcel.writeString(nationFlag);
        parcel.writeFloat(distance);
        parcel.writeInt(newFlag);
        parcel.writeString(area);
        parcel.writeByte((byte) (isLiveManager ? 1 : 0));
        parcel.writeInt(gameid);
        parcel.writeInt(lianMaiStatus);
        parcel.writeParcelable(multiplay, i);
        parcel.writeParcelable(voiceItem, i);
        parcel.writeParcelable(homeTab, i);
        parcel.writeInt(localStringType);
        parcel.writeInt(localEmptyType);
        parcel.writeString(icon);
    }

    /**
     * Android looks up this exact public static field to rebuild Anchor objects, so it must keep
     * the name CREATOR.
     */
    public static final Parcelable.Creator<Anchor> CREATOR = new Parcelable.Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel parcel) {
            return new Anchor(parcel);
        }

        @Override
        public Anchor[] newArray(int i) {
            return new Anchor[i];
        }
    };

    protected Anchor(Parcel parcel) {
        userIdx = parcel.readInt();
        userId = parcel.readString();
        gender = parcel.readInt();
        anchorName = parcel.readString();
        sign = parcel.readString();
        smallPic = parcel.readString();
        bigPic = parcel.readString();
        totalNum = parcel.readInt();
        roomId = parcel.readInt();
        serverId = parcel.readInt();
        order = parcel.readInt();
        flv = parcel.readString();
        anchorLevel = parcel.readInt();
        anchorlevel = parcel.readInt();
        starLevel = parcel.readInt();
        familyName = parcel.readString();
        // Each nested read passes that type's class loader so the class name stored in the parcel
        // can be resolved.
        advertisement = parcel.readParcelable(Advertisement.class.getClassLoader());
        isSign = parcel.readInt();
        nation = parcel.readString();
        nationFlag = parcel.readString();
        distance = parcel.readFloat();
        newFlag = parcel.readInt();
        area = parcel.readString();
        isLiveManager = parcel.readByte() != 0;
        gameid = parcel.readInt();
        lianMaiStatus = parcel.readInt();
        multiplay = parcel.readParcelable(Multiplay.class.getClassLoader());
        voiceItem = parcel.readParcelable(VoiceItem.class.getClassLoader());
        homeTab = parcel.readParcelable(HomeTab.class.getClassLoader());
        localStringType = parcel.readInt();
        localEmptyType = parcel.readInt();
        icon = parcel.readString();
    }
}
