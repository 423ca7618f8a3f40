/*
 * Holds a list of followed anchors plus two lists of AnyAnchor room entries, one for
 * recommendations and one for multi-user rooms. AnyAnchor uses Gson @SerializedName with alternate
 * keys, so one class accepts two spellings for its room name and photo. getList creates its list
 * on demand. getRecommends and getMultiRooms return null until set, and sortRecommendsByVoice
 * needs recommends to be set before it is called.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FollowModel {

    private ArrayList<Anchor> list;
    private ArrayList<AnyAnchor> recommends;
    private ArrayList<AnyAnchor> multiRooms;

    /**
     * Creates and stores an empty list on first access. Callers can add to the returned list, and
     * the additions stay in the model.
     */
    public ArrayList<Anchor> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(ArrayList<Anchor> list) {
        this.list = list;
    }

    /**
     * Unlike getList, this returns null when nothing was set.
     */
    public ArrayList<AnyAnchor> getRecommends() {
        return recommends;
    }

    public void setRecommends(ArrayList<AnyAnchor> recommends) {
        this.recommends = recommends;
    }

    public ArrayList<AnyAnchor> getMultiRooms() {
        return multiRooms;
    }

    public void setMultiRooms(ArrayList<AnyAnchor> multiRooms) {
        this.multiRooms = multiRooms;
    }

    //房间类型为2的排在前面
    public void sortRecommendsByVoice() {
        // Throws if recommends was never set. Lists of zero or one entry are left untouched.
        if (recommends.size() > 1) {
            Collections.sort(recommends, new Comparator<AnyAnchor>() {
                @Override
                public int compare(AnyAnchor o1, AnyAnchor o2) {
                    // Two entries with the same room type compare as 0.
                    if (o1.getRoomType() == o2.getRoomType()) {
                        return 0;
                    }
                    // Returns 1 when only o2 has room type 2, placing o2 ahead of o1.
                    if (o1.getRoomType() != 2 && o2.getRoomType() == 2) {
                        return 1;
                    }
                    return -1;
                }
            });
        }
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing FollowModel instance.
     * It is Serializable for transfer as a whole object.
     */
    public class AnyAnchor implements Serializable {
        private String flv;
        private int useridx;
        private int roomid;
        private int serverid;
        private int rowNo;
        private int roomType;
        private String position;
        /**
         * Gson fills this from the roomName key or, if that is absent, from nickName.
         */
        @SerializedName(value = "roomName", alternate = "nickName")
        private String roomName;
        private int allNum;
        /**
         * Gson fills this from the photo key or from the alternate roomPic key.
         */
        @SerializedName(value = "photo", alternate = "roomPic")
        private String photo;
        /**
         * Entries reuse the nested OnlineUserBean type from Multiplay.
         */
        private List<Multiplay.OnlineUserBean> onlineUser;

        public int getAllNum() {
            return allNum;
        }

        public void setAllNum(int allNum) {
            this.allNum = allNum;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public List<Multiplay.OnlineUserBean> getOnlineUser() {
            return onlineUser;
        }

        public void setOnlineUser(List<Multiplay.OnlineUserBean> onlineUser) {
            this.onlineUser = onlineUser;
        }

        public int getRowNo() {
            return rowNo;
        }

        public void setRowNo(int rowNo) {
            this.rowNo = rowNo;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public int getUseridx() {
            return useridx;
        }

        public void setUseridx(int useridx) {
            this.useridx = useridx;
        }

        public String getFlv() {
            return flv;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public int getServerid() {
            return serverid;
        }

        public void setServerid(int serverid) {
            this.serverid = serverid;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }
    }

}
