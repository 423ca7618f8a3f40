/*
 * Holds one push message, including its target server, room and user, its time, its text and two
 * stream or link strings. Values come from Gson through the SerializedName keys, from the full
 * constructor, or from a Parcel. The class exposes only getters, so the Parcel constructor and
 * writeToParcel must stay in the same field order for a parceled copy to match.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Push implements Parcelable {
    private int id;
    /**
     * Stored as an int and exposed only through isAndroid, where the value 1 means true.
     */
    private int android;
    @SerializedName("msgtype")
    private int msgType;
    @SerializedName("serverid")
    private int serverId;
    @SerializedName("roomid")
    private int roomId;
    @SerializedName("useridx")
    private int userIdx;
    @SerializedName("pushtime")
    private long pushTime;
    private String content;

    private String http;

    private String flv;

    /**
     * An empty constructor; any instance made this way keeps the defaults of 0 and null until
     * another source fills the fields.
     */
    public Push() {

    }


    public int getId() {
        return id;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getServerId() {
        return serverId;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public String getContent() {
        return content;
    }

    public String getHttp() {
        return http;
    }

    public String getFlv() {
        return flv;
    }

    /**
     * True only for the raw value 1; 0 or any other value gives false.
     */
    public boolean isAndroid() {
        return android == 1;
    }

    public long getPushTime() {
        return pushTime;
    }


    /**
     * Assigns every field directly with no checks, so null strings and any int codes are kept as
     * given.
     */
    public Push(int id, int android, int msgType, int serverId, int roomId, int userIdx, long pushTime, String content, String http, String flv) {
        this.id = id;
        this.android = android;
        this.msgType = msgType;
        this.serverId = serverId;
        this.roomId = roomId;
        this.userIdx = userIdx;
        this.pushTime = pushTime;
        this.content = content;
        this.http = http;
        this.flv = flv;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is three groups: six ints, one long, then three strings; the Parcel
        // constructor reads the same sequence.
        dest.writeInt(this.id);
        dest.writeInt(this.android);
        dest.writeInt(this.msgType);
        dest.writeInt(this.serverId);
        dest.writeInt(this.roomId);
        dest.writeInt(this.userIdx);
        dest.writeLong(this.pushTime);
        dest.writeString(this.content);
        dest.writeString(this.http);
        dest.writeString(this.flv);
    }

    /**
     * Must read in exactly the order writeToParcel writes; reading pushTime with readInt, for
     * instance, would shift every following value.
     */
    protected Push(Parcel in) {
        this.id = in.readInt();
        this.android = in.readInt();
        this.msgType = in.readInt();
        this.serverId = in.readInt();
        this.roomId = in.readInt();
        this.userIdx = in.readInt();
        this.pushTime = in.readLong();
        this.content = in.readString();
        this.http = in.readString();
        this.flv = in.readString();
    }

    /**
     * Android uses this to rebuild a Push from a Parcel and to allocate arrays of them.
     */
    public static final Creator<Push> CREATOR = new Creator<Push>() {
        @Override
        public Push createFromParcel(Parcel source) {
            return new Push(source);
        }

        @Override
        public Push[] newArray(int size) {
            return new Push[size];
        }
    };
}
