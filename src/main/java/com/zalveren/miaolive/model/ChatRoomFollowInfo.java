package com.zalveren.miaolive.model;

import java.util.List;

/**
 * Room card of a multi-user video room or voice room (/MultiRoom/GetRoomInfo, /VoiceRoom/GetRoomInfo):
 * name, picture, counts, the caller's follow state, room switches, notice and admins.
 */
public class ChatRoomFollowInfo {

    private int roomid;
    private String roomName;
    private String roomPic;
    private int fansNum;
    private int coinSum;
    /**
     * 1 when the caller follows the room. Read and written directly by the room view models.
     */
    public int followState;
    /**
     * Settable, so this copy can track a countdown without refetching the card.
     */
    private int countdown;
    /**
     * The room switches below are settable so this copy can take a change. Their meanings are not
     * interpreted here.
     */
    private int isWheat8;
    private int isGiftSum;
    private int isAuto;
    private RoomNoticeBean roomNotice;
    /**
     * This is null when the reply has no admin list. Sort it to get higher roles first.
     */
    private List<RoomAdminBean> roomAdmin;

    public int getRoomid() {
        return roomid;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getCoinSum() {
        return coinSum;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getIsWheat8() {
        return isWheat8;
    }

    public void setIsWheat8(int isWheat8) {
        this.isWheat8 = isWheat8;
    }

    public int getIsGiftSum() {
        return isGiftSum;
    }

    public void setIsGiftSum(int isGiftSum) {
        this.isGiftSum = isGiftSum;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public RoomNoticeBean getRoomNotice() {
        return roomNotice;
    }

    public List<RoomAdminBean> getRoomAdmin() {
        return roomAdmin;
    }

    public static class RoomNoticeBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * A room admin. lead is the role: 100 owner, 90 vice owner, 60 controller, 50 admin. Sorting
     * puts higher roles first.
     */
    public static class RoomAdminBean implements Comparable<RoomAdminBean> {

        private int useridx;
        private String photo;
        private int lead;

        public int getUseridx() {
            return useridx;
        }

        public String getPhoto() {
            return photo;
        }

        public int getLead() {
            return lead;
        }

        @Override
        public int compareTo(RoomAdminBean other) {
            // The arguments are reversed, so the order is descending: 100, 90, 60, 50. Equal roles
            // compare as 0, so a stable sort keeps their order.
            return Integer.compare(other.lead, lead);
        }
    }
}
