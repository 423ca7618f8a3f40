/*
 * Holds a suggested anchor that can be carried through a Parcel. The protected constructor reads
 * the four fields in the same order writeToParcel writes them, and CREATOR builds single beans and
 * arrays from a Parcel. select is the only value with a setter, so it is the one the dialog
 * changes.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recommended anchor of /Room/GetRecAnchor in the follow suggestion dialog. select is true when
 * the user unticked it, so it is left out of the follow request.
 */
public class SuggestFollowBean implements Parcelable {

    private int useridx;
    private String nickname;
    private String photo;
    private boolean select;

    /**
     * Reads must mirror writeToParcel exactly: an int, two strings, then one byte. Adding a field
     * means adding it at the same position in both.
     */
    protected SuggestFollowBean(Parcel in) {
        useridx = in.readInt();
        nickname = in.readString();
        photo = in.readString();
        // The flag travels as a byte, so any non-zero byte reads back as true.
        select = in.readByte() != 0;
    }

    public int getUseridx() {
        return useridx;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(useridx);
        dest.writeString(nickname);
        dest.writeString(photo);
        // Written as 1 or 0 to match the byte read in the constructor.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable unmarshalling looks for a public static final field named CREATOR, so this name
     * and modifier must not change.
     */
    public static final Creator<SuggestFollowBean> CREATOR = new Creator<SuggestFollowBean>() {
        @Override
        public SuggestFollowBean createFromParcel(Parcel in) {
            return new SuggestFollowBean(in);
        }

        @Override
        public SuggestFollowBean[] newArray(int size) {
            // Returns an array of size nulls, which the Parcel code then fills.
            return new SuggestFollowBean[size];
        }
    };
}
