/*
 * Models one entry of a room list that shows either an ad banner or a voice room. getItemType
 * decides the kind: the entry counts as a banner whenever adInfoList is set. Gson fills it from
 * JSON, and the annotations let it accept two spellings for the room and server ids. Parcel
 * transport carries only roomId, serverId, roomName and roomPic, so every other field comes back
 * at its default after unparcelling.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalveren.miaolive.base.MultiItemType;
import com.zalveren.miaolive.model.AdInfo;

import java.util.List;

public class VoiceItem implements Parcelable, MultiItemType {

    public static final int ITEM_BANNER = 0;
    public static final int ITEM_VOICE = 1;

    /**
     * Gson writes the roomId key when serializing, but reading also accepts roomid. The serverId
     * annotation below does the same for serverid.
     */
    @SerializedName(value = "roomId", alternate = {"roomid"})
    private int roomId;
    @SerializedName(value = "serverId", alternate = "serverid")
    private int serverId;
    private String roomName;
    private String roomPic;
    /**
     * A non-null list switches the item to the banner type, whatever the other fields hold.
     */
    private List<AdInfo> adInfoList;
    private int rowNo;
    private String flv;
    private int allNum;
    /**
     * This is set by callers; nothing in this class derives it.
     */
    private int position;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRowNo() {
        return rowNo;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    public VoiceItem() {
    }

    /**
     * Reads the four fields in the order writeToParcel writes them. adInfoList, rowNo, flv, allNum
     * and position stay null or zero.
     */
    protected VoiceItem(Parcel in) {
        this.roomId = in.readInt();
        this.serverId = in.readInt();
        this.roomName = in.readString();
        this.roomPic = in.readString();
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

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    public void setAdInfoList(List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these four fields are written, and they must stay in step with the Parcel
        // constructor's read order.
        dest.writeInt(this.roomId);
        dest.writeInt(this.serverId);
        dest.writeString(this.roomName);
        dest.writeString(this.roomPic);
    }

    public static final Creator<VoiceItem> CREATOR = new Creator<VoiceItem>() {
        @Override
        public VoiceItem createFromParcel(Parcel source) {
            return new VoiceItem(source);
        }

        @Override
        public VoiceItem[] newArray(int size) {
            return new VoiceItem[size];
        }
    };

    @Override
    public int getItemType() {
        // The check is for null, not emptiness. An item holding an empty ad list still reports
        // ITEM_BANNER, while a null list gives ITEM_VOICE.
        return adInfoList != null ? ITEM_BANNER : ITEM_VOICE;
    }
}
