/*
 * Describes one room entry in a multi-person video list: its ids, picture, name, count, stream
 * address and the online users shown with it. It implements Parcelable so it can be written to a
 * Parcel and rebuilt from one. It implements MultiItemType with a single item type. OnlineUserBean
 * is the per-user entry and reports its small picture as its picture.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.base.MultiItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * 多人视频直播 视频数据
 */
public class Multiplay implements Parcelable, MultiItemType {

    private int position;
    private int rowNo;
    private int roomid;
    private int serverid;
    private String roomPic;
    private String roomName;
    private int allNum;
    private String flv;
    /**
     * May be null; getOnlineUser hides that from callers.
     */
    private List<OnlineUserBean> onlineUser;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRowNo() {
        return rowNo;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }


    /**
     * Returns a new empty list when onlineUser is null, so callers never see null. Items added to
     * that empty list are not kept on this object.
     */
    public List<OnlineUserBean> getOnlineUser() {
        return onlineUser == null ? new ArrayList<>() : onlineUser;
    }

    public void setOnlineUser(List<OnlineUserBean> onlineUser) {
        this.onlineUser = onlineUser;
    }

    @Override
    public int getItemType() {
        // Always 0, so every Multiplay reports the same item type.
        return 0;
    }






    public static class OnlineUserBean extends Pic {

        private int useridx;
        private String smallPic;
        private Object bigPic;

        private int gender;

        public int getUseridx() {
            return useridx;
        }

        public void setUseridx(int useridx) {
            this.useridx = useridx;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

        public Object getBigPic() {
            return bigPic;
        }

        public void setBigPic(Object bigPic) {
            this.bigPic = bigPic;
        }

        @Override
        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        /**
         * The picture reported through the Pic override is smallPic; bigPic plays no part in it.
         */
        @Override
        public String getPic() {
            return smallPic;
        }
    }





    @Override
    public int describeContents() {
        return 0;
    }

    public Multiplay() {
    }

    /**
     * Writes four ints, two strings, an int and a string in a fixed order that the Parcel
     * constructor must mirror. onlineUser is not written, so a rebuilt copy returns an empty list
     * from getOnlineUser.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeInt(this.rowNo);
        dest.writeInt(this.roomid);
        dest.writeInt(this.serverid);
        dest.writeString(this.roomPic);
        dest.writeString(this.roomName);
        dest.writeInt(this.allNum);
        dest.writeString(this.flv);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. Reordering either side alone
     * shifts every later value.
     */
    protected Multiplay(Parcel in) {
        this.position = in.readInt();
        this.rowNo = in.readInt();
        this.roomid = in.readInt();
        this.serverid = in.readInt();
        this.roomPic = in.readString();
        this.roomName = in.readString();
        this.allNum = in.readInt();
        this.flv = in.readString();
    }

    /**
     * Android looks up the static CREATOR field to rebuild Multiplay objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Multiplay> CREATOR = new Parcelable.Creator<Multiplay>() {
        @Override
        public Multiplay createFromParcel(Parcel source) {
            return new Multiplay(source);
        }

        @Override
        public Multiplay[] newArray(int size) {
            return new Multiplay[size];
        }
    };
}
