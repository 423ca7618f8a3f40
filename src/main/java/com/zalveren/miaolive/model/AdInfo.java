/*
 * Holds one advertising entry, filled by Gson from JSON whose lowercase keys map to fields through
 * @SerializedName, or built in code from a HomeFloatWindow or a bare image URL. Every field has a
 * getter, but only some have setters. The object travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the same fields in the same order, and
 * CREATOR connects the two. It is also Serializable, so the same instance can be stored through
 * Java serialization.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalveren.miaolive.model.event.HomeFloatWindow;

import java.io.Serializable;

public class AdInfo implements Parcelable, Serializable {

    private int id;

    @SerializedName("serverid")
    private int serverId;

    @SerializedName("roomid")
    private int roomId;

    @SerializedName("myname")
    private String name;

    @SerializedName("smallpic")
    private String smallPic;

    @SerializedName("bigpic")
    private String bigPic;

    @SerializedName("useridx")
    private int userIdx;

    private String gps;

    private String flv;

    private String title;


    private int cutTime;

    private int type;

    private boolean isNewPeople;

    protected String imageUrl;

    protected String link;

    /**
     * Only the image, link and type come from the float window. isNewPeople is forced to true, and
     * every other field keeps its default of 0 or null.
     */
    public AdInfo(HomeFloatWindow homeFloatWindow) {
        this.imageUrl = homeFloatWindow.getHead();
        this.link = homeFloatWindow.getUrl();
        this.type = homeFloatWindow.getType();
        this.isNewPeople = true;
    }

    public AdInfo() {

    }

    /**
     * Sets only imageUrl, so the ids stay 0. An Anchor built from this object therefore has
     * all-zero ids and fails Anchor.isLegal.
     */
    public AdInfo(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNewPeople() {
        return isNewPeople;
    }

    public void setNewPeople(boolean newPeople) {
        isNewPeople = newPeople;
    }

    public String getName() {
        return name;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getGps() {
        return gps;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public String getFlv() {
        return flv;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public int getCutTime() {
        return cutTime;
    }

    public int getServerId() {
        return serverId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no descriptor bit is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.link);
        parcel.writeInt(this.cutTime);
        parcel.writeInt(serverId);
        parcel.writeInt(roomId);
        parcel.writeString(this.name);
        parcel.writeString(this.smallPic);
        parcel.writeString(this.bigPic);
        parcel.writeString(this.gps);
        parcel.writeInt(userIdx);
        parcel.writeInt(this.type);
        // The boolean goes out as one byte, 1 for true and 0 for false. It is read back as true
        // for any non-zero byte.
        parcel.writeByte((byte) (this.isNewPeople ? 1 : 0));
    }

    /**
     * Android rebuilds Parcelable objects through a public static field with exactly this name, so
     * renaming it breaks reading AdInfo from a Parcel.
     */
    public static final Parcelable.Creator<AdInfo> CREATOR = new Parcelable.Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel parcel) {
            return new AdInfo(parcel);
        }

        @Override
        public AdInfo[] newArray(int i) {
            return new AdInfo[i];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them. Because it is protected, only
     * CREATOR, this package or subclasses can call it.
     */
    protected AdInfo(Parcel parcel) {
        this.id = parcel.readInt();
        this.title = parcel.readString();
        this.imageUrl = parcel.readString();
        this.link = parcel.readString();
        this.cutTime = parcel.readInt();
        this.serverId = parcel.readInt();
        this.roomId = parcel.readInt();
        this.name = parcel.readString();
        this.smallPic = parcel.readString();
        this.bigPic = parcel.readString();
        this.gps = parcel.readString();
        this.userIdx = parcel.readInt();
        this.type = parcel.readInt();
        this.isNewPeople = parcel.readByte() != 0;
    }

}
