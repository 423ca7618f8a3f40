/*
 * One entry of a red packet ranking, decoded from a 72-byte record and sortable by cash from
 * highest to lowest. The photo is not in the record and is set afterwards through setPhoto. All
 * four fields travel through a Parcel in one fixed order.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

/**
 * 红包排名
 */
public class RedPacketRank implements Parcelable,Comparable<RedPacketRank> {
    /**
     * 4 + 64 + 4 = 72 bytes: user idx, nickname, cash, matching the offsets read in the
     * constructor below.
     */
    public static int bufferLen = 4 + 64 + 4;
    private int cash;
    private int userIdx;
    private String nickname;
    private String photo;

    /**
     * Reads the idx at offset 0, a 64-byte nickname at 4 and cash at 68; the nickname has special
     * characters removed first and then all spaces.
     */
    public RedPacketRank(byte[] buf) {
        userIdx = StructUtils.readInt(buf, 0);
        nickname = StructUtils.readString(buf, 4, 64);
        nickname = NumberFormatUtil.removeSpecialChars(nickname);
        nickname = NumberFormatUtil.removeAllSpaces(nickname);

        cash = StructUtils.readInt(buf, 68);

    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    /**
     * Returns the other cash minus this cash, so higher cash sorts first: with this at 50 and
     * another at 80 the result is 30, which places the 80 entry before the 50 one.
     */
    @Override
    public int compareTo(RedPacketRank another) {
        //降序排列
        return another.getCash() - this.getCash();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order photo, nickname, cash, idx must match the reads in the Parcel constructor below.
        dest.writeString(this.photo);
        dest.writeString(this.nickname);
        dest.writeInt(this.cash);
        dest.writeInt(this.userIdx);

    }

    protected RedPacketRank(Parcel in) {
        this.photo = in.readString();
        this.nickname = in.readString();
        this.cash = in.readInt();
        this.userIdx = in.readInt();
    }

    public static final Creator<RedPacketRank> CREATOR = new Creator<RedPacketRank>() {
        @Override
        public RedPacketRank createFromParcel(Parcel source) {
            return new RedPacketRank(source);
        }

        @Override
        public RedPacketRank[] newArray(int size) {
            return new RedPacketRank[size];
        }
    };
}
