/*
 * Carries one file path between activities as a Parcelable; the parcel holds only that string.
 */
package com.zalveren.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked photo, returned by the photo picker in the "selectPhotoList" extra.
 */
public class PhotoItem implements Parcelable {

    private String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    /**
     * Reads the path back in the same order that writeToParcel wrote it.
     */
    protected PhotoItem(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        // No file descriptors are packed, so the flags stay 0.
        return 0;
    }

    /**
     * Android uses this to rebuild the items and arrays read from an intent's list extra.
     */
    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
