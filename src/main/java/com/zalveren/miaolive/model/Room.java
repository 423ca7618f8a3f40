/*
 * Abstract room view model keeping the state of one live room: its users, anchors, public chat,
 * current and watched anchor, a red-packet queue and live flags. The user and anchor lists are
 * created lazily on first add or get, and each user add re-sorts the user list so the current user
 * comes first and others follow by descending weight. Incoming chats pass through addChat, which
 * applies the per-user message filter and puts kept chats at the front of publicChatList, so
 * searches over that list meet the newest entry first. clearRoomData empties the lists when a room
 * is left.
 */
package com.zalveren.miaolive.model;

import android.app.Application;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.SendGiftByUserManager;
import com.zalveren.miaolive.model.event.EventRedPacket;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoomViewModel;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.miaolive.util.ListUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 房间基类
 */
public abstract class Room extends BaseRoomViewModel {
    public static String ShowBigGift = "showBigGift";
    public static String ShowGiftRain = "showGiftRain";

    //个人主页直播
    public static final int HOME_LIVE_TYPE = 1;
    //个人主页邀请
    public static final int HOME_INVITE_TYPE = 2;
    //个人主页管理员
    public static final int HOME_MANAGE_TYPE = 3;


    //房间的用户
    protected static ArrayList<RoomUser> roomUserList;
    //房间的主播
    protected ArrayList<RoomUser> anchorList;
    /**
     * Every anchor added since the last bulk addAnchor; removeAnchor does not touch it, so
     * findAllAnchorById and isPlatform still find anchors that have left anchorList.
     */
    protected ArrayList<RoomUser> allAnchorList;
    //对麦主播
    protected RoomUser publicAnchor;
    //公聊信息
    protected List<Chat> publicChatList = new LinkedList<>();
    //主播
    protected Anchor anchor;
    //媒体主播（当前观看的主播）
    protected int watchAnchorId;
    /**
     * FIFO queue of red-packet events: addRedPacket appends, getNextRedPacket takes from the
     * front; null until the first add.
     */
    protected List<EventRedPacket> redPacketList;

    /**
     * Mirrored into AppHolder by setLive; also decides which filter setting addChat reads.
     */
    protected boolean isLive;

    protected boolean changeMicPhoneType;
    /**
     * Stays 0 until setLiveType is called.
     */
    protected int liveType = 0;

    /**
     * Created on the first addDisposable call and null before it.
     */
    protected CompositeDisposable mCompositeDisposable;

    public Room(Application application) {
        super(application);
    }

    @Override
    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    @Override
    public int getWatchAnchorId() {
        return watchAnchorId;
    }

    @Override
    public boolean isChangeMicPhoneType() {
        return changeMicPhoneType;
    }

    public void setChangeMicPhoneType(boolean change) {
        this.changeMicPhoneType = change;
    }

    /**
     * 设置 当前观看主播
     */
    public void setWatchAnchorId(int watchAnchorId) {
        this.watchAnchorId = watchAnchorId;
    }

    @Override
    public ArrayList<RoomUser> getRoomUserList() {
        // roomUserList is static, so this list is shared by every Room instance, and a list
        // created or filled through one room is seen by all of them.
        if (roomUserList == null) {
            roomUserList = new ArrayList<>();
        }
        return roomUserList;
    }

    /**
     * 获取主播列表的index
     */
    public int indexAnchor(List<Anchor> list, Anchor anchor) {
        // Returns -1 for a null or empty list or a null anchor.
        if (!ListUtil.isNotEmpty(list) || anchor == null) {
            return -1;
        }
        // Entries of item type 1 are matched by the room id of their multiplay data rather than by
        // equals; an anchor of type 1 with room id 42 matches the first type-1 entry whose room id
        // is 42, even if it is a different object.
        if (anchor.getItemType() != 1) {
            return list.indexOf(anchor);
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getItemType() == 1 && list.get(i).getMultiplay().getRoomid() == anchor.getMultiplay().getRoomid()) {
                    return i;
                }
            }
            return -1;
        }
    }

    public ArrayList<RoomUser> getVipRoomUserList() {
        // Builds a new list on every call, so changing it leaves roomUserList untouched; a user is
        // included when their level counts as VIP or their potential flag is 1.
        ArrayList<RoomUser> list = new ArrayList<>();
        if (roomUserList != null) {
            for (RoomUser user : roomUserList) {
                if (LevelResUtil.isVipLevel(user.getLevel()) || user.getPotential() == 1) {
                    list.add(user);
                }
            }
        }
        return list;
    }

    /*根据Idx查找对应的roomUser*/
    @Override
    public RoomUser findRoomUserById(int idx) {
        if (roomUserList == null)
            return null;
        for (RoomUser roomUser : roomUserList) {
            if (roomUser.getIdx() == idx) {
                return roomUser;
            }
        }
        return null;
    }

    public boolean isPlatform(int useIdx) {
        // Looks in allAnchorList, not anchorList, so an anchor removed by removeAnchor still
        // answers here; false when the id is unknown.
        RoomUser roomUser = findAllAnchorById(useIdx);
        if (roomUser != null) {
            return roomUser.isMiaoliveAnchor();
        }
        return false;
    }


    /*增加房间其他用户--List*/
    public boolean addRoomUser(List<RoomUser> list) {
        // Replaces the whole user list rather than appending to it.
        if (roomUserList == null) {
            roomUserList = new ArrayList<>();
        } else {
            roomUserList.clear();
        }
        // addAll returns false for an empty list, so the user list is left empty, no sort runs and
        // false is returned.
        boolean flag = roomUserList.addAll(list);
        if (flag) {
            sortUserListByWeight();
        }
        return flag;
    }

    /*增加房间其他用户*/
    public boolean addRoomUser(RoomUser roomUser) {
        if (roomUserList == null) {
            roomUserList = new ArrayList<>();
        }
        // A user already present by equals is rejected with false and no re-sort.
        if (roomUserList.contains(roomUser)) {
            return false;
        }
        boolean flag = roomUserList.add(roomUser);
        if (flag) {
            sortUserListByWeight();
        }
        return flag;
    }

    /*删除房间其他用户*/
    public boolean removeRoomUser(int id) {
        if (roomUserList == null)
            return false;

        for (RoomUser roomUser : roomUserList) {
            if (roomUser.getIdx() == id) {
                // Returning right after remove ends the loop, so the list is never iterated again
                // after it changed.
                return roomUserList.remove(roomUser);
            }
        }
        return false;
    }

    /**
     * 主播列表
     */
    @Override
    public ArrayList<RoomUser> getAnchorList() {
        if (anchorList == null) {
            anchorList = new ArrayList<>();
        }
        return anchorList;
    }

    /**
     * 根据Id查找对应的anchorList
     *
     * @param id 用户idx
     * @return RoomUser
     */
    @Override
    public RoomUser findAnchorById(int id) {
        if (anchorList == null)
            return null;

        for (RoomUser roomUser : anchorList) {
            if (roomUser.getIdx() == id)
                return roomUser;
        }
        return null;
    }

    public RoomUser findAllAnchorById(int id) {
        if (allAnchorList == null)
            return null;

        for (RoomUser roomUser : allAnchorList) {
            if (roomUser.getIdx() == id)
                return roomUser;
        }
        return null;
    }

    /**
     * 增加主播--List
     *
     * @param list 主播列表
     * @return 成功/失败
     */
    public boolean addAnchor(List<RoomUser> list) {
        if (anchorList == null) {
            anchorList = new ArrayList<>();
        }
        if (allAnchorList == null) {
            allAnchorList = new ArrayList<>();
        }
        // Both lists are cleared and refilled with the same entries, which resets allAnchorList to
        // exactly this list; the result is anchorList.addAll's, false for an empty list.
        anchorList.clear();
        allAnchorList.clear();
        allAnchorList.addAll(list);
        return anchorList.addAll(list);
    }

    /**
     * 增加主播列表
     *
     * @param roomUser 需要增加的主播
     * @return 成功/失败
     */

    public boolean addAnchor(RoomUser roomUser) {
        if (anchorList == null) {
            anchorList = new ArrayList<>();
        }
        if (allAnchorList == null) {
            allAnchorList = new ArrayList<>();
        }
        // allAnchorList gains the anchor even when anchorList already holds it, before the
        // duplicate check below returns false.
        if (!allAnchorList.contains(roomUser)) {
            allAnchorList.add(roomUser);
        }
        if (anchorList.contains(roomUser)) {
            return false;
        }
        return anchorList.add(roomUser);
    }

    /**
     * 根据Id删除主播列表的anchorUser
     *
     * @param id 主播Id
     * @return 成功/失败
     */

    public boolean removeAnchor(int id) {
        if (anchorList == null) {
            return false;
        }

        for (RoomUser roomUser : anchorList) {
            if (roomUser.getIdx() == id) {
                // As in removeRoomUser, returning at once avoids iterating after the removal;
                // allAnchorList keeps the entry.
                return anchorList.remove(roomUser);
            }
        }
        return false;
    }

    /**
     * 根据anchorUser删除主播列表
     *
     * @param roomUser 主播用户
     * @return 成功/失败
     */
    public boolean removeAnchor(RoomUser roomUser) {
        // False when the list was never created or does not hold the user.
        return anchorList != null && anchorList.remove(roomUser);
    }

    /**
     * 对麦主播
     */
    public RoomUser getPublicAnchor() {
        return publicAnchor;
    }

    public void setPublicAnchor(RoomUser roomUser) {
        publicAnchor = roomUser;
    }

    /**
     * 公聊信息--List
     */
    @Override
    public List<Chat> getPublicChatList() {
        return publicChatList;
    }

    public boolean checkIsAddGuardMessage() {
        // False for an empty list; true as soon as any chat of type 288 is found.
        if (!ListUtil.isNotEmpty(publicChatList)) {
            return false;
        }
        for (Chat chat : publicChatList) {
            if (chat.getType() == 288) {
                return true;
            }
        }
        return false;
    }

    public int deletRedPacketChat() {
        if (!ListUtil.isNotEmpty(publicChatList)) {
            return 0;
        }
        // Matches are collected first and removed afterwards, since removing from publicChatList
        // inside the for-each would break the iteration; types 292 and 294 both go, and the count
        // of removed chats is returned, 0 for an empty list.
        List<Chat> deletChats = new ArrayList<>();
        for (Chat chat : publicChatList) {
            if (chat.getType() == 292) {
                deletChats.add(chat);
            }
            if (chat.getType() == 294) {
                deletChats.add(chat);
            }
        }
        if (ListUtil.isNotEmpty(deletChats)) {
            publicChatList.removeAll(deletChats);
        }
        return deletChats.size();
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        // Sets the application-wide flag first, then this room's own.
        AppHolder.getInstance().setLive(live);
        isLive = live;
    }


    //排序
    private void sortUserList() {
        int idx = User.get().getIdx();
        if (roomUserList == null || roomUserList.size() <= 0) {
            return;
        }
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

        Collections.sort(roomUserList, (o1, o2) -> {
            //自己改变等级
            final int SP_LEVEL = 10000;
            int level1, level2;
            if (o1.getIdx() == idx) {
                level1 = SP_LEVEL;
            } else {
                level1 = o1.getLevel();
            }
            if (o2.getIdx() == idx) {
                level2 = SP_LEVEL;
            } else {
                level2 = o2.getLevel();
            }
            level1 = levelConvert(level1);
            level2 = levelConvert(level2);
            int flag = Integer.compare(level2, level1);
            if (flag == 0) {
                flag = Integer.compare(o2.getGrandLevel(), o1.getGrandLevel());
            }
            if (flag == 0) {
                flag = Integer.compare(o1.getIdx(), o2.getIdx());
            }
            return flag;

        });
    }

    /**
     * Copies the weight from the guard message onto each user with that idx whose weight differs,
     * and re-sorts only when at least one weight changed.
     */
    public void resortUserListByWeight(GuardChargeMessage guardMessage) {

        if (roomUserList == null || roomUserList.size() <= 0) {
            return;
        }

        boolean needSort = false;
        for (RoomUser roomUser : roomUserList) {
            if (roomUser.getIdx() == guardMessage.getUseridx() && roomUser.getnWeight() != guardMessage.getWeight()) {
                roomUser.setnWeight(guardMessage.getWeight());
                needSort = true;
            }
        }
        if (needSort) {
            sortUserListByWeight();
        }

    }

    //排序
    protected void sortUserListByWeight() {
        int idx = User.get().getIdx();
        if (roomUserList == null || roomUserList.size() <= 0) {
            return;
        }
        // The property asks java.util sorting for the legacy merge sort; it is set before each
        // sort so no sort method depends on another having run first.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

        // The current user gets weight 999999999 and sorts first; everyone else sorts by
        // descending nWeight. With self at 3, A at 20 and B at 5 the order is self, A, B.
        // Collections.sort is stable, so users of equal weight keep their relative order.
        Collections.sort(roomUserList, (o1, o2) -> {

            final int SP_LEVEL = 999999999;
            int level1, level2;
            if (o1.getIdx() == idx) {
                level1 = SP_LEVEL;
            } else {
                level1 = o1.getnWeight();
            }
            if (o2.getIdx() == idx) {
                level2 = SP_LEVEL;
            } else {
                level2 = o2.getnWeight();
            }

            return (Integer.valueOf(level2)).compareTo(level1);

        });
    }

    /**
     * 对主播列表排序
     */
    public void sortAnchorList() {
        if (anchorList == null || anchorList.size() <= 0) {
            return;
        }
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

        // The order comes entirely from RoomUser::compare.
        Collections.sort(anchorList, RoomUser::compare);
    }

    /**
     * 清除房间信息
     */
    public void clearRoomData() {
        // Clears roomUserList (shared by all rooms), anchorList and publicChatList, then the gift
        // manager; allAnchorList, redPacketList, publicAnchor and the ids are left as they are.
        clearList(roomUserList, anchorList, publicChatList);
        SendGiftByUserManager.getInstance().clear();
    }

    /**
     * 清空列表
     */
    private void clearList(List... listArray) {
        // Null arrays and null entries are skipped, so lists not yet created need no check by
        // callers.
        if (listArray == null) {
            return;
        }
        for (List list : listArray) {
            if (list != null)
                list.clear();
        }
    }

    /**
     * 清除映射
     */
    private void clearMap(Map... mapArray) {
        if (mapArray == null) {
            return;
        }
        for (Map map : mapArray) {
            if (map != null) {
                map.clear();
            }
        }
    }

    private interface OnDownListener {
        void onDownFinish();
    }

    /**
     * 个人设置是否屏蔽消息
     *
     * @param chat Chat
     * @return 是否加入公聊列表
     */
    @Override
    public boolean addChat(Chat chat) {
        // The rare flag is taken from the sender's room user when the sender is in the list;
        // otherwise the chat's flag is left as it is.
        RoomUser roomUser = findRoomUserById(chat.getFromUserIdx());
        if (roomUser != null) {
            chat.setRareIdx(roomUser.getRareIdx() == 1);
        }
        // When live the filter setting defaults to on, otherwise to off; the key is read again on
        // every call.
        if ((isLive ? KeyValueStore.getBoolean("message_filter_live", true)
                : KeyValueStore.getBoolean("message_filter", false))) {
            int myIdx = User.get().getIdx();
            boolean filter = false;
            // With filtering on, these types are always kept, and type 277 only when its gift type
            // is 4.
            switch (chat.getType()) {
                case 274:
                case 276:
                case 278:
                case 279:
                case 281:
                case 288:
                case 289:
                case 290:
                    filter = true;
                    break;
                case 277:
                    if (chat.getGiftType() == 4) {
                        filter = true;
                    }
                    break;
            }
            if (filter) {
                // New chats go to index 0, so the list runs newest first.
                publicChatList.add(0, chat);
                return true;
            }
            int fromUserIdx = chat.getFromUserIdx();
            int toUserIdx = chat.getToUserIdx();
            // Any other chat is kept only when it is from or to the current user or the watched
            // anchor; a chat between two other viewers returns false and is not stored.
            if (fromUserIdx == myIdx || fromUserIdx == watchAnchorId ||
                    toUserIdx == myIdx || toUserIdx == watchAnchorId) {
                publicChatList.add(0, chat);
                return true;
            } else {
                return false;
            }
        } else {
            // With filtering off every chat is kept.
            publicChatList.add(0, chat);
            return true;
        }
    }

    public Chat getUserIdxFromPacketIndex(int index) {
        List<Chat> list = publicChatList;
        if (ListUtil.isEmpty(list)) {
            return null;
        }
        for (Chat chat : list) {
            // Only type 281 chats are checked; since the list runs newest first, the newest
            // matching chat is returned, or null when none matches.
            if (chat.getType() == 281) {
                if (chat.getRedPacketIndex() == index) {
                    return chat;
                }
            }
        }
        return null;
    }

    private String getGiftHeadPath() {
        return FileUtil.getDirectory(AppHolder.getInstance(),
                "gift_head").getAbsolutePath();
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void addRedPacket(EventRedPacket eventRedPacket) {
        if (redPacketList == null) {
            redPacketList = new ArrayList<>();
        }
        redPacketList.add(eventRedPacket);
    }

    /**
     * Takes and removes the head of the queue; null when the queue is empty or was never created.
     */
    public EventRedPacket getNextRedPacket() {
        EventRedPacket nextPacket = null;
        List<EventRedPacket> tmpList = redPacketList;
        if (ListUtil.isNotEmpty(tmpList)) {
            nextPacket = tmpList.get(0);
            tmpList.remove(nextPacket);
        }
        return nextPacket;
    }

    public void setRoomtype(int roomtype) {
        // roomType is a field of the base view model, not of this class.
        this.roomType = roomtype;
    }


    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public boolean isHavaUpMic() {
        if (anchorList == null) {
            return false;
        }
        for (RoomUser roomUser : anchorList) {
            // Entries with idx 0 are not counted, so a list holding only such entries gives false.
            if (roomUser.getIdx() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 需求配置等级转换规则
     */
    private int levelConvert(int level) {
        // Used by sortUserList to rank levels: a level-31 user ranks as 35, a 35 as 37, and 36 or
        // 130 drop to 10; any other level is unchanged.
        if (level == 36 || level == 130) {
            level = 10;
        } else if (level == 35) {
            level = 37;
        } else if (level == 31) {
            level = 35;
        }
        return level;
    }
}
