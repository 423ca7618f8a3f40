/*
 * Parcelable holder of a user idx, an index, a nickname, a photo and a red-packet flag, so it can
 * be written to an Android Parcel and rebuilt from it. writeToParcel and the Parcel constructor
 * must handle the five fields in the same order, because Parcel reads are positional.
 */
package com.zalveren.miaolive.model.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EventRedPacket implements Parcelable {

    private int idx;
    private int index;
    private String nickname;
    private String photo;
    private boolean redPacket;


    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isRedPacket() {
        return redPacket;
    }

    public void setRedPacket(boolean redPacket) {
        this.redPacket = redPacket;
    }

    /**
     * Writes idx, index, nickname, photo and then the flag. Adding or reordering a field here
     * without the same change in the Parcel constructor shifts every later read. The boolean goes
     * as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idx);
        dest.writeInt(this.index);
        dest.writeString(this.nickname);
        dest.writeString(this.photo);
        dest.writeByte(this.redPacket ? (byte) 1 : (byte) 0);
    }

    public EventRedPacket() {
    }

    /**
     * Reads the fields back in the order they were written. Any nonzero byte counts as true.
     */
    protected EventRedPacket(Parcel in) {
        this.idx = in.readInt();
        this.index = in.readInt();
        this.nickname = in.readString();
        this.photo = in.readString();
        this.redPacket = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<EventRedPacket> CREATOR = new Parcelable.Creator<EventRedPacket>() {
        @Override
        public EventRedPacket createFromParcel(Parcel source) {
            return new EventRedPacket(source);
        }

        @Override
        public EventRedPacket[] newArray(int size) {
            return new EventRedPacket[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
