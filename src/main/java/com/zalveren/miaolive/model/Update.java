/*
 * Carries app upgrade info: a force flag stored as an int, a download address, a description and a
 * needUpdate flag. needUpdate defaults to true unless the boolean constructor sets it. The values
 * pass through parcels by position, so the write and read orders must match.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 升级信息
 */
public class Update implements Parcelable {
    /**
     * Only the value 1 means forced, and isForceUpdate turns it into a boolean.
     */
    private int isForceUpdate;  //是否强制更新,1为强制更新
    private String androidUrl;
    private String updateInfo;
    /**
     * The initializer makes the no-argument constructor report that an update is needed; the
     * Parcel constructor then overwrites it with the value read back.
     */
    private boolean needUpdate = true;

    public Update() {

    }

    /**
     * Update(false) gives a no-update result whose address and text stay null and whose
     * isForceUpdate is false.
     */
    public Update(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isForceUpdate() {
        // 1 gives true; 0, 2 or any other value gives false.
        return isForceUpdate == 1;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }


    public String getUpdateInfo() {
        return updateInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as an int, two strings and one flag byte, in the order the Parcel constructor
        // reads them.
        dest.writeInt(this.isForceUpdate);
        dest.writeString(this.androidUrl);
        dest.writeString(this.updateInfo);
        dest.writeByte(this.needUpdate ? (byte) 1 : (byte) 0);
    }

    protected Update(Parcel in) {
        this.isForceUpdate = in.readInt();
        this.androidUrl = in.readString();
        this.updateInfo = in.readString();
        // Any nonzero byte reads back as true.
        this.needUpdate = in.readByte() != 0;
    }

    public static final Creator<Update> CREATOR = new Creator<Update>() {
        @Override
        public Update createFromParcel(Parcel source) {
            return new Update(source);
        }

        @Override
        public Update[] newArray(int size) {
            return new Update[size];
        }
    };
}
