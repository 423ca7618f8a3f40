/*
 * Holds one hot-feed ad and moves it between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR is how
 * the platform rebuilds an instance from a Parcel. Fields are only read through getters, and
 * nothing in the class changes them after construction.
 */
package com.zalveren.miaolive.model.mytask;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad placed in the hot feed (/Living/GetAdList). It opens a room (roomid), a game (gameid) or
 * a link (adLink), in that order. position is the 1-based slot; with loopStatus 1 the first ad's
 * position is repeated as the interval.
 */
public class Advertisement implements Parcelable {

    private int id;
    private int roomid;
    private int useridx;
    private int serverid;
    private String smallPic;
    private String bigPic;
    private int gameid;
    private String adLink;
    private String adTitle;
    private String adContent;
    private String adType;
    private int loopStatus;
    private int position;

    /**
     * Reads must match writeToParcel one for one: four ints, two strings, an int, four strings,
     * two ints. Adding or reordering a field on one side only shifts every later value.
     */
    protected Advertisement(Parcel in) {
        id = in.readInt();
        roomid = in.readInt();
        useridx = in.readInt();
        serverid = in.readInt();
        smallPic = in.readString();
        bigPic = in.readString();
        gameid = in.readInt();
        adLink = in.readString();
        adTitle = in.readString();
        adContent = in.readString();
        adType = in.readString();
        loopStatus = in.readInt();
        position = in.readInt();
    }

    /**
     * This write order is the format the Parcel constructor depends on; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(roomid);
        dest.writeInt(useridx);
        dest.writeInt(serverid);
        dest.writeString(smallPic);
        dest.writeString(bigPic);
        dest.writeInt(gameid);
        dest.writeString(adLink);
        dest.writeString(adTitle);
        dest.writeString(adContent);
        dest.writeString(adType);
        dest.writeInt(loopStatus);
        dest.writeInt(position);
    }

    /**
     * 0 means none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<Advertisement> CREATOR = new Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel in) {
            return new Advertisement(in);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getUseridx() {
        return useridx;
    }

    public int getServerid() {
        return serverid;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getBigPic() {
        return bigPic;
    }

    public int getGameid() {
        return gameid;
    }

    public String getAdLink() {
        return adLink;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdContent() {
        return adContent;
    }

    public String getAdType() {
        return adType;
    }

    public int getLoopStatus() {
        return loopStatus;
    }

    public int getPosition() {
        return position;
    }
}
