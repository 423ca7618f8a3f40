/*
 * Carries one gift recipient entry (a target index, a count and the cash added) that can travel
 * through an Android Parcel or Java serialization. Parcel support depends on writeToParcel and the
 * Parcel constructor handling the three ints in the same order.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VoiceGiftUser implements Parcelable, Serializable {
    private int toIdx;
    private int toNumber;
    private int addCash;

    public int getAddCash() {
        return addCash;
    }

    public void setAddCash(int addCash) {
        this.addCash = addCash;
    }

    public int getToIdx() {
        return toIdx;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public int getToNumber() {
        return toNumber;
    }

    public void setToNumber(int toNumber) {
        this.toNumber = toNumber;
    }

    /**
     * This is the only public constructor, so every caller must supply all three values up front.
     */
    public VoiceGiftUser(int toIdx, int toNumber, int addCash) {
        this.toIdx = toIdx;
        this.toNumber = toNumber;
        this.addCash = addCash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.toIdx);
        dest.writeInt(this.toNumber);
        dest.writeInt(this.addCash);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. Adding a field means appending
     * it in the same position on both sides.
     */
    protected VoiceGiftUser(Parcel in) {
        this.toIdx = in.readInt();
        this.toNumber = in.readInt();
        this.addCash = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<VoiceGiftUser> CREATOR = new Creator<VoiceGiftUser>() {
        @Override
        public VoiceGiftUser createFromParcel(Parcel source) {
            return new VoiceGiftUser(source);
        }

        @Override
        public VoiceGiftUser[] newArray(int size) {
            return new VoiceGiftUser[size];
        }
    };
}
