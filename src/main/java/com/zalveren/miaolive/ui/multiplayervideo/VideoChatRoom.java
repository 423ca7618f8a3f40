/*
 * Room state for a multi-person video chat room. It turns server data (ChatVideoInfo, user lists,
 * mic up/down messages, countdowns, room settings) into the inherited anchor and user lists and
 * into lazily created LiveData that screens observe. Messages are applied through methods such as
 * userUpPhone, setUpMicUser and setCancleUpMicUser. These change the held lists and then publish
 * them, mostly with postValue, so observers see the change later on the main thread. Other parts
 * of the app are reached through EventBus events, the AppHolder singleton and BaseSocket.
 * initAnchorList copies the room id and server id into the Anchor it builds, so both should be set
 * before it runs.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatVideoInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrUpCountDown;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatDownMic;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatUpMic;
import com.zalveren.miaolive.ui.voiceroom.model.AbstractRoomNotice;
import com.zalveren.miaolive.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

public abstract class VideoChatRoom extends Room {

    private int mRoomId;
    protected String channelId;
    protected String roomPic;
    protected int serverId;
    /**
     * Holds the last mic up/down message passed to userUpPhone. clearRoomData nulls it, and the
     * next access recreates it.
     */
    private MutableLiveData<VideoChatDownMic> isUpLiveData;
    private MutableLiveData<String> roomNameLiveData;
    MutableLiveData<ChatRoomFollowInfo> chatRoomFollowInfo;
    private MrRoomSetting mMrRoomSetting;
    private MutableLiveData<Integer> mTotalNum;
    /**
     * Both values are copied from ChatVideoInfo by initAnchorList and are only read after that.
     */
    private int frame;
    private int bitrate;
    //房间用户上麦列表
    private MutableLiveData<List<RoomUser>> mUpMicList;

    //用于观众端：多人视频房间类型，收费类型
    private int mutiPlayRoomType;
    private int freeCount;//免费次数
    private int giftId;
    private boolean isAudioOpenLocal;//本地音频是否开启
    private MutableLiveData<AbstractRoomNotice> mChatRoomNoticeMutableLiveData;

    public VideoChatRoom(Application application) {
        super(application);
    }

    /**
     * 获取初始化连麦成员
     */
    public RoomUser getInitChatAnchor() {
        // Returns the first seat, in list order, whose user id is positive, so seats with id 0 or
        // below are skipped. Returns null when the list is empty or no seat has a positive id.
        if (ListUtil.isNotEmpty(anchorList)) {
            for (int i = 0; i < anchorList.size(); i++) {
                if (anchorList.get(i).getIdx() > 0) {
                    return anchorList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Copies frame, bitrate and channel, adds the anchors, then picks who is being watched. That
     * anchor is stored locally and also set as the app-wide current anchor in AppHolder.
     */
    public void initAnchorList(ChatVideoInfo chatVideoInfo) {
        frame = chatVideoInfo.frame;
        bitrate = chatVideoInfo.bitrate;
        channelId = chatVideoInfo.channel;

        addAnchor(chatVideoInfo.anchorList);
        RoomUser initChatRoomAnchor = getInitChatAnchor();
        // Both branches fill the same Anchor fields. The only difference is the source: the first
        // seated user here, or the logged-in user when no seat is taken.
        if (initChatRoomAnchor != null) {
            Anchor anchor = new Anchor();
            anchor.setRoomId(getRoomId());
            anchor.setServerId(getServerId());
            anchor.setAnchorName(initChatRoomAnchor.getNickname());
            anchor.setBigPic(initChatRoomAnchor.getPhoto());
            anchor.setSmallPic(initChatRoomAnchor.getPhoto());
            anchor.setUserIdx(initChatRoomAnchor.getIdx());
            anchor.setStarLevel(initChatRoomAnchor.getStarLevel());
            setAnchor(anchor);
            setWatchAnchorId(anchor.getUserIdx());
            AppHolder.getInstance().setCurrentAnchor(anchor);
            AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
        } else {
            // 房间无连麦人员，则连麦对象是自己
            User loginUser = User.get();
            Anchor anchor = new Anchor();
            anchor.setRoomId(getRoomId());
            anchor.setServerId(getServerId());
            anchor.setAnchorName(loginUser.getNickname());
            anchor.setBigPic(loginUser.getPhoto());
            anchor.setSmallPic(loginUser.getPhoto());
            anchor.setUserIdx(loginUser.getIdx());
            anchor.setStarLevel(loginUser.getStarAnchor().getStarLevel());
            setAnchor(anchor);
            setWatchAnchorId(loginUser.getIdx());
            AppHolder.getInstance().setCurrentAnchor(anchor);
            AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
        }
    }

    /**
     * Performs the same reload as initVoiceRoomUserList. Only the EventBus code posted afterwards
     * differs: 30038 here and 31005 there.
     */
    public void initChatRoomUserList(List<RoomUser> list) {
        initRoomUserList(list);
        EventRoomMessage msg = new EventRoomMessage(30038, null);
        EventBus.getDefault().post(msg);
    }

    public void initVoiceRoomUserList(List<RoomUser> list) {
        initRoomUserList(list);
        EventRoomMessage msg = new EventRoomMessage(31005, null);
        EventBus.getDefault().post(msg);
    }

    /**
     * Replaces the whole room user list. If the logged-in user is in the new list, that entry's
     * led value is copied onto User.get(), and the loop stops at the first match. Sorting comes
     * last so that it works on the complete new list.
     */
    public void initRoomUserList(List<RoomUser> vList) {
        roomUserList.clear();
        roomUserList.addAll(vList);

        for (RoomUser roomUser : vList) {
            if (roomUser.getIdx() == User.get().getIdx()) {
                User.get().setLed(roomUser.getLed());
                break;
            }
        }
        sortUserListByWeight();
    }

    /**
     * 实时获取上麦列表
     */
    public MutableLiveData<List<RoomUser>> getUpMicList() {
        if (mUpMicList == null) {
            mUpMicList = new MutableLiveData<>();
        }
        return mUpMicList;
    }

    /**
     * 设置上麦列表
     * @param list 数据
     */
    public void setUpMicList(List<RoomUser> list) {
        // postValue delivers later, so a getValue call straight after this may still return the
        // old list.
        getUpMicList().postValue(list);
    }

    /**
     * 设置上麦用户
     *
     * @param roomUser 数据
     */
    public void setUpMicUser(RoomUser roomUser) {
        // The list held by the LiveData is modified in place; observers are only notified by the
        // set or post call below.
        List<RoomUser> value = getUpMicList().getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        // contains relies on RoomUser.equals. A user already in the list is neither added again
        // nor republished.
        if (!value.contains(roomUser)) {
            value.add(roomUser);
            // setValue may only be called on the main thread and notifies observers at once. Any
            // other thread has to use postValue, which delivers later.
            if (isMainThread()) {
                getUpMicList().setValue(value);
            }else {
                getUpMicList().postValue(value);
            }
        }
    }

    public boolean isMainThread(){
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 是否为上麦用户
     */
    public boolean isUpMicUser(int userIdx) {
        // Reads only the current value, so a list still waiting in postValue is not seen. A null
        // or empty list gives false.
        List<RoomUser> value = getUpMicList().getValue();
        if (ListUtil.isEmpty(value)) {
            return false;
        }
        for (RoomUser roomUser : value) {
            if (roomUser.getIdx() == userIdx) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置下麦用户
     */
    public void setCancleUpMicUser(MrCancelUpPhone recvClose) {
        // Removes the first mic entry whose id equals the message's user id and posts the same
        // list object. If no entry matches, nothing is posted. The loop breaks right after
        // removing, so it never keeps indexing into the shortened list.
        List<RoomUser> value = getUpMicList().getValue();
        if (ListUtil.isEmpty(value)) {
            return;
        }
        for (int i = 0; i < value.size(); i++) {
            if (value.get(i).getIdx() == recvClose.getNUserIdx()) {
                value.remove(i);
                getUpMicList().postValue(value);
                break;
            }
        }
    }

    /**
     * 设置下麦用户
     */
    public void setCancleUpMicUser(VideoChatDownMic mic) {
        // Same removal as the overload above, keyed on the message's target user id.
        List<RoomUser> value = getUpMicList().getValue();
        if (ListUtil.isEmpty(value)) {
            return;
        }
        for (int i = 0; i < value.size(); i++) {
            if (value.get(i).getIdx() == mic.getToUseridx()) {
                value.remove(i);
                getUpMicList().postValue(value);
                break;
            }
        }
    }

    /**
     * 清空上麦用户
     */
    public void clearUpMicUser() {
        // Empties the list in place. A null or empty list leads to no post, so observers get no
        // extra update.
        List<RoomUser> value = getUpMicList().getValue();
        if (!ListUtil.isEmpty(value)) {
            value.clear();
            getUpMicList().postValue(value);
        }
    }

    /**
     * Wall-clock time in milliseconds when the countdown was last set; getRemainTime measures
     * elapsed time from this point.
     */
    private long receiveTime;

    /**
     * 这里获取的倒计时时间，单位为秒
     */
    public long getRemainTime() {
        // Subtracts the whole seconds elapsed since receiveTime from the stored countdown, with 0
        // as the floor. Example: a 60 s countdown received 15.8 s ago gives 60 - 15 = 45, and one
        // read 70 s after receipt gives 0. Returns 0 when no countdown is held.
        long currentTime = System.currentTimeMillis();

        long i = (currentTime - receiveTime) / 1000;
        MrUpCountDown value = getUpCountDown().getValue();
        if (value != null) {
            long nCountDown = value.getNCountDown() - i;
            return nCountDown <= 0 ? 0 : nCountDown;
        }
        return 0;
    }

    /**
     * 上麦时的倒计时数据
     */
    private MutableLiveData<MrUpCountDown> upCountDown;

    public void initUpCountDown(MrUpCountDown countDown) {
        // receiveTime is stamped before posting, so the countdown runs from the moment it arrives.
        // Because postValue is deferred, getRemainTime may read the previous countdown until the
        // main thread applies the new one.
        receiveTime = System.currentTimeMillis();
        getUpCountDown().postValue(countDown);
    }

    public MutableLiveData<MrUpCountDown> getUpCountDown() {
        if (upCountDown == null) {
            upCountDown = new MutableLiveData<>();
        }
        return upCountDown;
    }

    /**
     * 设置时间
     *
     * @param time 秒数
     */
    public void setUpCountDown(int time) {
        // Resets receiveTime so elapsed time starts again from zero. A countdown object already
        // held is edited in place, so getRemainTime sees the new seconds even before the post is
        // delivered.
        receiveTime = System.currentTimeMillis();
        MrUpCountDown value = getUpCountDown().getValue();
        if (value == null) {
            value = new MrUpCountDown();
        }
        value.setNCountDown(time);
        getUpCountDown().postValue(value);
    }

    /**
     * 设置倒计时时间
     */
    public void setReceiveTime(MrUpCountDown mrUpCountDown) {
        // Does the same as initUpCountDown: stamps the time, then posts the given countdown.
        receiveTime = System.currentTimeMillis();
        getUpCountDown().postValue(mrUpCountDown);
    }

    public MutableLiveData<Integer> getmTotalNum() {
        if (mTotalNum == null) {
            mTotalNum = new MutableLiveData<>();
        }
        return mTotalNum;
    }

    public void addReceiveGift(Gift gift, int type) {
        Gift findGift;
        boolean isExtravagantGift;
        // A gift with nFromPlat 1 is looked up in the GiftManager catalogue. Any other value
        // produces a placeholder with an empty name whose animation and icons all come from the
        // gift's pUrl, and it counts as extravagant.
        if (1 == gift.getnFromPlat()) {
            findGift = GiftManager.getInstance(AppHolder.getInstance()).findGiftById(gift.getGiftId());
            isExtravagantGift = GiftManager.getInstance(AppHolder.getInstance()).isExtravagantGift(gift.getGiftId());
        } else {
            findGift = new Gift();
            findGift.setName("");
            findGift.setGiftCartoon(gift.getpUrl());
            gift.setIcon(gift.getpUrl());
            gift.setHotIcon(gift.getpUrl());
            isExtravagantGift = true;
        }
        // findGift can only be null after a catalogue miss; such a gift is dropped.
        if (findGift == null) return;

        RoomUser fromUser = findRoomUserById(gift.getFromUserIdx());
        RoomUser toUser = findRoomUserById(gift.getToUserIdx());

        // The sender and receiver must both be in the room user list, and at least one anchor seat
        // must exist. Otherwise nothing is posted.
        if (fromUser != null && toUser != null && getAnchorList().size() > 0) {
            // In a PK room only extravagant gifts pass this check, and that always includes
            // placeholder gifts from the else branch.
            if (AppHolder.getInstance().isAnchorRoomIsPK() && !isExtravagantGift) {
                //直播间是PK直播间
                return;
            }
            // The incoming Gift object is filled in place with display data and then posted
            // itself.
            gift.setName(findGift.getName());
            gift.setUnit(findGift.getUnit());
            gift.setGiftCartoon(findGift.getGiftCartoon());
            gift.setFromName(fromUser.getNickname());
            gift.setFromLevel(fromUser.getLevel());
            gift.setFromGrandLevel(fromUser.getGrandLevel());
            gift.setHeadUrl(fromUser.getPhoto());
            gift.setToName(toUser.getNickname());
            // Type 1 posts code 30024000 and type 2 posts 31023000. Any other type still fills in
            // the gift but posts nothing.
            if (type == 1) {
                EventRoomMessage msg = new EventRoomMessage(30024000, gift);
                EventBus.getDefault().post(msg);
            } else if (type == 2) {
                EventRoomMessage msg = new EventRoomMessage(31023000, gift);
                EventBus.getDefault().post(msg);
            }
        }
    }

    public RoomUser getAnchorWithId(int userIdx) {
        // Id 0 returns null at once, so it never matches a seat holding id 0. Otherwise the first
        // seat with that id is returned, or null.
        if (userIdx == 0) {
            return null;
        }
        if (ListUtil.isNotEmpty(anchorList)) {

            for (RoomUser roomUser : anchorList) {
                if (roomUser.getIdx() == userIdx) {
                    return roomUser;
                }
            }
        }
        return null;
    }

    public RoomUser getVoiceAnchor() {
        if (ListUtil.isNotEmpty(anchorList)) {
            for (RoomUser roomUser : anchorList) {
                // Returns the first seat whose id is neither 0 nor the logged-in user's id, or
                // null when there is none.
                if (roomUser.getIdx() != 0 && roomUser.getIdx() != User.get().getIdx()) {
                    return roomUser;
                }
            }
        }
        return null;
    }

    public void destroy() {
        // Only empties the two inherited lists; LiveData values and the other fields are left as
        // they are.
        roomUserList.clear();
        anchorList.clear();
    }

    public void sendOpManager(int op, int value) {
        // Sends socket message 1070 with the logged-in user's id, followed by op and value
        // unchanged.
        BaseSocket.getInstance().sendMsg(1070, User.get().getIdx(), op, value);
    }

    public int getIndexAnchor(int idx) {
        // Returns the position of the seat holding idx, or -1 when the list is empty or no seat
        // matches.
        if (!ListUtil.isNotEmpty(anchorList)) {
            return -1;
        }
        for (int i = 0; i < anchorList.size(); i++) {
            RoomUser user = anchorList.get(i);
            if (idx == user.getIdx()) {
                return i;
            }
        }
        return -1;
    }

    public <T extends VideoChatDownMic> void userUpPhone(T t) {
        // The seat is updated only when the target user is in the room user list, but the message
        // is posted in every case. Up puts that user into slot getIndex(), and down puts a blank
        // RoomUser there, so the list length never changes. Example: a down at index 2 of four
        // seats leaves four seats with slot 2 blank. The index must already exist in anchorList
        // because remove is called on it first.
        RoomUser roomUser = findRoomUserById(t.getToUseridx());
        if (roomUser != null) {
            roomUser.setnIndex(t.getIndex());
            if (t.isUp()) {
                anchorList.remove(t.getIndex());
                anchorList.add(t.getIndex(), roomUser);
            } else {
                anchorList.remove(t.getIndex());
                anchorList.add(t.getIndex(), new RoomUser());
            }
            // Only up-mic messages carry a video flag, which is stored on the user as 1 or 0.
            if (t instanceof VideoChatUpMic) {
                roomUser.setbShowVideo(((VideoChatUpMic) t).isShowVideo() ? 1 : 0);
            }
        }
        getIsUpLiveData().postValue(t);
    }

    public MutableLiveData<AbstractRoomNotice> getChatRoomNoticeMutableLiveData() {
        if (mChatRoomNoticeMutableLiveData == null) {
            mChatRoomNoticeMutableLiveData = new MutableLiveData<>();
        }
        return mChatRoomNoticeMutableLiveData;
    }

    public void getFollowState() {

        Disposable disposable = null;
        // roomType 1 calls fetchRoomInfo and 2 calls fetchVoiceRoomInfo with a second argument of
        // 1. Other room types start no request. The admin list is sorted before posting, which
        // requires its elements to be Comparable.
        if (roomType == 1) {
            disposable =
                    LiveApi.fetchRoomInfo(getRoomId())
                            .subscribe(roomIntroduction -> {
                                Collections.sort(roomIntroduction.getRoomAdmin());
                                getRoomFollowInfo().postValue(roomIntroduction);
                            });
        } else if (roomType == 2) {
            disposable =
                    LiveApi.fetchVoiceRoomInfo(getRoomId(), 1)
                            .subscribe(roomIntroduction -> {
                                Collections.sort(roomIntroduction.getRoomAdmin());
                                getRoomFollowInfo().postValue(roomIntroduction);
                            });
        }
        addDisposable(disposable);
    }

    public void followChatRoom() {

        // Requests 2 when the room is already followed and 1 otherwise. The success callback is
        // empty, so the follow state only changes in the error callback. That callback reads the
        // throwable's message as an integer code: 100 stores the requested state and 102 stores 1.
        int requestFollow = isFollowed() ? 2 : 1;

        Disposable disposable = null;
        if (roomType == 1) {
            disposable = LiveApi.updateRoomType(requestFollow, getRoomId())
                    .subscribe(o -> {
                    }, throwable -> {
                        int refreshCode = Integer.parseInt(throwable.getLocalizedMessage());
                        if (refreshCode == 100) {
                            setFollowed(requestFollow);
                        } else if (refreshCode == 102) {//已关注
                            setFollowed(1);
                        }
                    });
        } else if (roomType == 2) {
            disposable = LiveApi.updateRoomOption(requestFollow, getRoomId())
                    .subscribe(o -> {
                    }, throwable -> {
                        int refreshCode = Integer.parseInt(throwable.getLocalizedMessage());
                        if (refreshCode == 100) {
                            setFollowed(requestFollow);
                        } else if (refreshCode == 102) {//已关注
                            setFollowed(1);
                        }
                    });
        }
        if (disposable != null) {
            addDisposable(disposable);
        }
    }

    /**
     * 修改直播间设置
     *
     * @param mMrRoomSetting 直播间设置
     */
    public void setMrRoomSetting(MrRoomSetting mMrRoomSetting) {
        // Ignored unless nRet is 1. The countdown is written into the held follow info in place
        // and reposted; if no follow info exists yet, only the name changes.
        if (mMrRoomSetting.getNRet() == 1) {
            this.mMrRoomSetting = mMrRoomSetting;
            // 修改房间名
            setRoomName(this.mMrRoomSetting.getSzTitle());
            ChatRoomFollowInfo value = getRoomFollowInfo().getValue();
            if (value != null) {
                value.setCountdown(mMrRoomSetting.getNCountDown());
                getRoomFollowInfo().postValue(value);
            }
        }
    }

    public int getRoomId() {
        return mRoomId;
    }

    public void setRoomId(int mRoomId) {
        this.mRoomId = mRoomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getRoomName() {
        // Reads the LiveData value, so a name just posted by setRoomName may not be visible yet.
        return getRoomNameLiveData().getValue();
    }

    public void setRoomName(String roomName) {
        getRoomNameLiveData().postValue(roomName);
    }

    public String getRoomPic() {
        // Never returns null; a null or empty picture becomes an empty string.
        if (TextUtils.isEmpty(roomPic)) {
            return "";
        }
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public MutableLiveData<VideoChatDownMic> getIsUpLiveData() {
        if (isUpLiveData == null) {
            isUpLiveData = new MutableLiveData<>();
        }
        return isUpLiveData;
    }

    public MutableLiveData<String> getRoomNameLiveData() {
        if (roomNameLiveData == null) {
            roomNameLiveData = new MutableLiveData<>();
        }
        return roomNameLiveData;
    }

    public MutableLiveData<ChatRoomFollowInfo> getRoomFollowInfo() {
        if (chatRoomFollowInfo == null) {
            chatRoomFollowInfo = new MutableLiveData<>();
        }
        return chatRoomFollowInfo;
    }


    public boolean isFollowed() {
        ChatRoomFollowInfo info = getRoomFollowInfo().getValue();
        // Returns false until follow info has arrived. Only followState 1 counts as followed.
        return info != null && info.followState == 1;
    }

    public void setFollowed(int followState) {
        // Changes the held info in place, so isFollowed sees the new state at once while observers
        // are notified later. Does nothing before follow info exists.
        ChatRoomFollowInfo info = getRoomFollowInfo().getValue();
        if (info != null) {
            info.followState = followState;
            getRoomFollowInfo().postValue(info);
        }
    }

    public int getFrame() {
        return frame;
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * 是否一键转入直播中
     */
    @Override
    public boolean isChangeMicPhoneType() {
        return false;
    }


    @Override
    public void clearRoomData() {
        // Nulling the two LiveData fields makes the next getter create new instances, so observers
        // still attached to the old ones get no further updates. Clearing mCompositeDisposable
        // disposes the subscriptions it holds. The mic list, countdown, room name and giftId are
        // not reset here.
        super.clearRoomData();
        mutiPlayRoomType = 0;
        isUpLiveData = null;
        chatRoomFollowInfo = null;
        isAudioOpenLocal = false;
        freeCount = 0;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void setMutiPlayRoomType(int roomType, int giftId) {
        // The roomType parameter sets only mutiPlayRoomType, not the inherited roomType field that
        // the follow requests check.
        this.mutiPlayRoomType = roomType;
        this.giftId = giftId;
    }

    public int getMutiPlayRoomType() {
        return mutiPlayRoomType;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public int getGiftId() {
        return giftId;
    }

    /**
     * 观众主播连麦时，观众本人麦克风状态：true开；false关
     */
    public boolean getIsAudioOpenLocal() {
        return isAudioOpenLocal;
    }

    public void setIsAudioOpenLocal(boolean audioOpenLocal) {
        isAudioOpenLocal = audioOpenLocal;
    }
}
