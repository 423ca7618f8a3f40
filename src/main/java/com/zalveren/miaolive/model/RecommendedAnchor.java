/*
 * Parcelable data holder for a recommended anchor's user idx, name, avatar and anchor type, so it
 * can be passed between Android components. writeToParcel writes the four fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendedAnchor implements Parcelable {
    private int useridx;
    private String myName;
    private String avatar;
    private int anchorType;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAnchorType() {
        return anchorType;
    }

    public void setAnchorType(int anchorType) {
        this.anchorType = anchorType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, string, string, int; the Parcel constructor must read in exactly this
        // order or values land in the wrong fields.
        dest.writeInt(this.useridx);
        dest.writeString(this.myName);
        dest.writeString(this.avatar);
        dest.writeInt(this.anchorType);
    }

    /**
     * No-arg constructor for building an instance field by field through the setters.
     */
    public RecommendedAnchor() {
    }

    protected RecommendedAnchor(Parcel in) {
        this.useridx = in.readInt();
        this.myName = in.readString();
        this.avatar = in.readString();
        this.anchorType = in.readInt();
    }

    /**
     * Framework entry point that rebuilds single instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<RecommendedAnchor> CREATOR = new Parcelable.Creator<RecommendedAnchor>() {
        @Override
        public RecommendedAnchor createFromParcel(Parcel source) {
            return new RecommendedAnchor(source);
        }

        @Override
        public RecommendedAnchor[] newArray(int size) {
            return new RecommendedAnchor[size];
        }
    };

}
