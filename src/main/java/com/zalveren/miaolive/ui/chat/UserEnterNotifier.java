/*
 * Turns room-entry signals into chat lines and entrance animations. onUserEnter resolves the user
 * from the shared BaseRoomViewModel. It then either dispatches event 13 through VideoChatCallback
 * or builds a type-275 chat line that it hands to sendChat. showFullEnter queues users on a
 * ShowFullEnterView that is inflated on first use, and that view's onEnterFinished callback writes
 * the matching chat line and starts the next animation. A new entry line removes any entry line
 * found at index 0 of the public chat list.
 */
package com.zalveren.miaolive.ui.chat;

import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.live.TopPopupFragment;
import com.zalveren.miaolive.manager.GuardLevelManager;
import com.zalveren.miaolive.manager.RequestThrottle;
import com.zalveren.miaolive.model.ChannelUserEnter;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserEnterInfo;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoomViewModel;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatCallback;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

/**
 * 用户入场通知器 - 处理用户进入直播间的各种动画和消息
 */
public class UserEnterNotifier implements ShowFullEnterView.ShowFullListener {

    private FragmentActivity activity;
    private BaseRoomViewModel roomState;
    private VideoChatCallback multiplayerListener;
    /**
     * Captured by showFullEnter and used later in onEnterFinished.
     */
    private PublicChatController chatAddedListener;

    private Parameter pendingParam = null;
    private ShowFullEnterView fullEnterView;

    public UserEnterNotifier(FragmentActivity activity, BaseRoomViewModel roomState,
                             VideoChatCallback multiplayerListener) {
        this.activity = activity;
        this.roomState = roomState;
        this.multiplayerListener = multiplayerListener;
    }


    /**
     * obj must be a ChannelUserEnter. The channel is copied onto the matching RoomUser, and users
     * not in the room are ignored.
     */
    public void onChannelUserEnter(Object obj) {
        ChannelUserEnter channelUserEnter = (ChannelUserEnter) obj;
        RoomUser roomUser = roomState.findRoomUserById(channelUserEnter.getUserIdx());
        if (roomUser == null) {
            return;
        }
        roomUser.setFromChannel(channelUserEnter.getFromChannel());
    }

    /**
     * obj may be a RoomUser, for which a UserEnterInfo holding only its idx is built, or otherwise
     * a UserEnterInfo. Users not found in room state are ignored.
     */
    public void onUserEnter(Object obj) {
        if (obj == null) return;

        RoomUser roomUser;
        UserEnterInfo userEnterInfo;
        if (obj instanceof RoomUser) {
            roomUser = (RoomUser) obj;
            userEnterInfo = new UserEnterInfo();
            userEnterInfo.setUserIdx(roomUser.getIdx());
        } else {
            userEnterInfo = (UserEnterInfo) obj;
            roomUser = roomState.findRoomUserById(userEnterInfo.getUserIdx());
        }

        if (roomUser == null) return;

        if (pendingParam != null) {
            if ((int) pendingParam.getFirst() == roomUser.getIdx()) {
                userEnterInfo.setImgUrl((String) pendingParam.getSecond());
            }
            pendingParam = null;
        }

        int level = roomUser.getLevel();

        // A guarded user gets event 13 when the room is not in mic-change mode and the level is
        // not 130. One of these must also hold: the room is not live, the current user is the next
        // anchor, or room_effects_switch is on (default true). Otherwise the user falls through to
        // the checks below.
        if (GuardLevelManager.getInstance().hasGuardLevel(roomUser.getIdx())
                && !roomState.isChangeMicPhoneType() && level != 130) {
            roomUser.setGuardLevelInfo(GuardLevelManager.getInstance().getGuardLevelByUser(roomUser.getIdx()));
            if (!roomState.isLive()
                    || userEnterInfo.getNextAnchorId() == User.get().getIdx()
                    || KeyValueStore.getBoolean("room_effects_switch", true)) {
                roomUser.setEnterInfo(userEnterInfo);
                dispatchEvent(13, roomUser);
                return;
            }
        }

        // Example: a user with an image url, level 25 and idx 20000 qualifies. With idx 500 they
        // qualify only if the level is 130 or 36, and level 40 never qualifies.
        boolean showAvatarEnter = !ListUtil.isBlank(userEnterInfo.getImgUrl())
                && (level < 30 || level == 130 || level == 36)
                && (roomUser.getIdx() >= 10000 || level == 130 || level == 36);

        // A chat line is written when the avatar condition holds. It is also written when a live
        // room has effects switched off and the entry does not name the current user as next
        // anchor.
        if (showAvatarEnter
                || (roomState.isLive()
                && userEnterInfo.getNextAnchorId() != User.get().getIdx()
                && !KeyValueStore.getBoolean("room_effects_switch", true))) {

            int userId = userEnterInfo.getUserIdx();
            // The current user's own entry always passes. Other entries need RequestThrottle to
            // allow this user and anchor pair.
            if (RequestThrottle.allowRequest(userId, userEnterInfo.getNextAnchorId())
                    || userId == User.get().getIdx()) {

                Chat chat = new Chat(275);
                chat.setFromUserIdx(roomUser.getIdx());
                chat.setFromUserName(roomUser.getNickname());
                chat.setFromLevel(roomUser.getLevel());
                chat.setFromGrandLevel(roomUser.getGrandLevel());
                chat.setPotential(roomUser.getPotential());
                chat.setStarLevel(roomUser.getStarLevel());

                // An entry aimed at the current user as next anchor gets a personal line: the
                // plain one when shareUserIdx is -1, otherwise a share line with both nicknames.
                if (userEnterInfo.getNextAnchorId() == User.get().getIdx()) {
                    chat.setFromChannel(roomUser.getFromChannel());
                    chat.setToUserIdx(userEnterInfo.getNextAnchorId());
                    if (userEnterInfo.getShareUserIdx() == -1) {
                        chat.setContent(activity.getString(R.string.live_enter_for_you));
                    } else {
                        String content = activity.getString(R.string.from_share_to_room_boost,
                                roomUser.getNickname(), userEnterInfo.getShareNickName());
                        chat.setContent(content);
                    }
                } else {
                    chat.setContent(activity.getResources().getString(R.string.user_enter));

                    // A type-275 line at index 0 is removed and the new chat is flagged with
                    // setItemChanged.
                    List<Chat> publicChatList = roomState.getPublicChatList();
                    if (publicChatList.size() > 0) {
                        Chat topChat = publicChatList.get(0);
                        if (topChat.getType() == 275) {
                            chat.setItemChanged(true);
                            publicChatList.remove(topChat);
                        }
                    }
                }

                sendChat(chat);
            }
        } else {
            roomUser.setEnterInfo(userEnterInfo);
            dispatchEvent(13, roomUser);
        }
    }

    /**
     * The chat is stored unless it is the current user's own and the public list is empty, and
     * event 5 is dispatched in both cases. Example: your own entry into an empty list is only
     * dispatched.
     */
    public void sendChat(Chat chat) {
        if (chat.getFromUserIdx() != User.get().getIdx()
                || roomState.getPublicChatList().size() != 0) {
            roomState.addChat(chat);
        }
        dispatchEvent(5, chat);
    }

    private void dispatchEvent(int eventId, Object data) {
        VideoChatCallback listener = multiplayerListener;
        if (listener != null) {
            listener.onEvent2(eventId, data);
        }
    }

    /**
     * Users hidden by SecretUserUtil.isHidden are skipped. Without a stub and without an earlier
     * view nothing happens. The animation starts only when currentPanelMode is -1 and none is
     * already playing; otherwise the user is only passed to addVipUser.
     */
    public void showFullEnter(ViewStub vipEnterStub, RoomUser roomUser, PublicChatController chatAddedListener) {
        this.chatAddedListener = chatAddedListener;
        boolean isSecretUser = SecretUserUtil.isHidden(roomUser.getLevel(), roomUser.getInvisible());
        if (isSecretUser) return;

        if (fullEnterView == null && vipEnterStub != null) {
            fullEnterView = (ShowFullEnterView) vipEnterStub.inflate();
            fullEnterView.setShowFullListener(this);
        }

        if (fullEnterView == null) return;
        fullEnterView.addVipUser(roomUser);

        if (TopPopupFragment.currentPanelMode == -1
                && !fullEnterView.isShowFull()) {
            fullEnterView.showFullEnter();
        }
    }

    public ShowFullEnterView getFullEnterView() {
        return fullEnterView;
    }

    @Override
    public void onEnterFinished(RoomUser lastRoomUser) {
        if (activity == null) return;

        int myIdx = User.get().getIdx();
        UserEnterInfo enterInfo = lastRoomUser.getEnterInfo();
        Chat chat = new Chat();

        if (enterInfo.getNextAnchorId() == myIdx) {
            chat.setType(275);
            chat.setFromChannel(lastRoomUser.getFromChannel());
            chat.setToUserIdx(enterInfo.getNextAnchorId());
            chat.setContent(activity.getString(R.string.live_enter_for_you));
            chat.setInvisible(lastRoomUser.getInvisible());
        } else if (enterInfo.getPreviousAnchorId() == myIdx
                && enterInfo.getUserIdx() != myIdx) {
            chat.setContent(activity.getString(R.string.live_leave_you, lastRoomUser.getNickname()));
        } else {
            chat.setType(275);
            chat.setContent(activity.getResources().getString(R.string.user_enter));
            chat.setInvisible(lastRoomUser.getInvisible());
        }

        chat.setFromUserIdx(lastRoomUser.getIdx());
        chat.setFromUserName(lastRoomUser.getNickname());
        chat.setFromLevel(lastRoomUser.getLevel());
        chat.setFromGrandLevel(lastRoomUser.getGrandLevel());

        List<Chat> publicChatList = roomState.getPublicChatList();
        // Only entry lines replace an entry line at the top, so the leave line never removes one.
        if (publicChatList.size() > 0 && chat.getType() == 275) {
            Chat topChat = publicChatList.get(0);
            if (topChat.getType() == 275) {
                chat.setItemChanged(true);
                publicChatList.remove(topChat);
            }
        }

        if (roomState.addChat(chat)) {
            chatAddedListener.onNewMessage();
        }

        // Starts the next queued animation after each finish while currentPanelMode is -1.
        if (TopPopupFragment.currentPanelMode == -1) {
            fullEnterView.showFullEnter();
        }
    }
}
