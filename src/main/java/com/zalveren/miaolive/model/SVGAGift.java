/*
 * Carries one animated gift event across Android parcels. It is built either from a Gift, which
 * copies the id, animation address, count, type and the sender and receiver fields, or from a
 * LuckyBag alone. The seat info and the video-seat flag are filled in later through setters. The
 * fields travel by position only, so writeToParcel and the Parcel constructor must list them in
 * the same order.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.ui.multiplayervideo.model.LuckyBag;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;

public class SVGAGift implements Parcelable {

    private int id;
    private String url;
    private String name;

    private int count;
    private int type;

    // 送礼人信息
    private int fromIdx;
    private String fromName;
    private String fromHead;
    private int fromLevel;
    private int fromGrandLevel;

    // 收礼人信息
    private int toIdx;
    private String toName;
    private String toHead;

    private VideoChatSeatInfo mVideoChatSeatInfo;

    private boolean isVideoSeat;

    private LuckyBag mLuckyBag;

    public SVGAGift(Gift gift) {
        this.id = gift.getGiftId();
        this.name = gift.getName();
        // url is filled from what Gift returns for getGiftCartoon, so getUrl hands back that value
        // and not any other gift field.
        this.url = gift.getGiftCartoon();
        this.count = gift.getCount();
        this.type = gift.getGiftType();

        this.fromIdx = gift.getFromUserIdx();
        this.fromName = gift.getFromName();
        this.fromHead = gift.getHeadUrl();
        this.fromLevel = gift.getFromLevel();
        this.fromGrandLevel = gift.getFromGrandLevel();

        this.toIdx = gift.getToUserIdx();
        this.toName = gift.getToName();
        this.toHead = gift.getToHeadUrl();
    }

    /**
     * Only mLuckyBag is set here: ids, counts and levels stay 0, the strings stay null and
     * isVideoSeat stays false, and all of these defaults are still written to and read back from a
     * parcel.
     */
    public SVGAGift(LuckyBag luckyBag) {
        mLuckyBag = luckyBag;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromHead() {
        return fromHead;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public int getToIdx() {
        return toIdx;
    }

    public String getToName() {
        return toName;
    }

    public String getToHead() {
        return toHead;
    }

    public boolean isVideoSeat() {
        return isVideoSeat;
    }

    public void setVideoSeat(boolean videoSeat) {
        isVideoSeat = videoSeat;
    }

    public VideoChatSeatInfo getVideoChatSeatInfo() {
        return mVideoChatSeatInfo;
    }

    public void setVideoChatSeatInfo(VideoChatSeatInfo videoChatSeatInfo) {
        mVideoChatSeatInfo = videoChatSeatInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sixteen values are written: ints and strings in declaration order, then the seat info,
        // the flag byte and the lucky bag; null strings are allowed by writeString.
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        dest.writeInt(this.type);
        dest.writeInt(this.fromIdx);
        dest.writeString(this.fromName);
        dest.writeString(this.fromHead);
        dest.writeInt(this.fromLevel);
        dest.writeInt(this.fromGrandLevel);
        dest.writeInt(this.toIdx);
        dest.writeString(this.toName);
        dest.writeString(this.toHead);
        // writeParcelable also accepts null, so a gift built from a LuckyBag parcels without seat
        // info, and a gift built from a Gift parcels without a lucky bag.
        dest.writeParcelable(this.mVideoChatSeatInfo, flags);
        // The boolean goes out as one byte, 1 for true and 0 for false, because the read side
        // decodes it from a single byte.
        dest.writeByte(this.isVideoSeat ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mLuckyBag, flags);
    }

    /**
     * Each read mirrors a write in the same position, so adding or moving a field here without the
     * same change in writeToParcel shifts every later value.
     */
    protected SVGAGift(Parcel in) {
        this.id = in.readInt();
        this.url = in.readString();
        this.name = in.readString();
        this.count = in.readInt();
        this.type = in.readInt();
        this.fromIdx = in.readInt();
        this.fromName = in.readString();
        this.fromHead = in.readString();
        this.fromLevel = in.readInt();
        this.fromGrandLevel = in.readInt();
        this.toIdx = in.readInt();
        this.toName = in.readString();
        this.toHead = in.readString();
        // The VideoChatSeatInfo class loader lets the nested Parcelable be found when it is
        // rebuilt in another context.
        this.mVideoChatSeatInfo = in.readParcelable(VideoChatSeatInfo.class.getClassLoader());
        // Any nonzero byte reads back as true.
        this.isVideoSeat = in.readByte() != 0;
        this.mLuckyBag = in.readParcelable(LuckyBag.class.getClassLoader());
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances, and newArray to build typed
     * arrays of them.
     */
    public static final Creator<SVGAGift> CREATOR = new Creator<SVGAGift>() {
        @Override
        public SVGAGift createFromParcel(Parcel source) {
            return new SVGAGift(source);
        }

        @Override
        public SVGAGift[] newArray(int size) {
            return new SVGAGift[size];
        }
    };
}
