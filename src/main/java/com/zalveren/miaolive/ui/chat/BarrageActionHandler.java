/*
 * Routes incoming barrages to the room's public chat and to a barrage strip that is inflated on
 * first use, and handles the strip's three click callbacks. showBarrage fills in sender details
 * from the shared BaseRoomViewModel and copies most in-room types into public chat. It then starts
 * the barrage animation. A barrage click opens the sender's seat through VideoChatCallback; a
 * transfer click asks for confirmation and then posts a room-change event on EventBus; a game
 * click opens a dialog. getBarrageControl returns null until the first barrage has been shown.
 */
package com.zalveren.miaolive.ui.chat;

import android.content.DialogInterface;
import android.view.ViewStub;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Multiplay;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.ui.fragment.EnterGameDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoomViewModel;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatCallback;
import com.zalveren.miaolive.ui.view.BarrageControlLayout;
import com.zalveren.miaolive.ui.view.BarrageLayout;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class BarrageActionHandler implements BarrageLayout.BarrageClickListener {
    private FragmentActivity activity;
    private VideoChatCallback multiplayerListener;
    private ViewStub barrageStub;
    private BaseRoomViewModel roomState;
    /**
     * Stays null until the first showBarrage inflates barrageStub. A ViewStub can be inflated only
     * once, so this null check must guard every inflate.
     */
    private BarrageControlLayout barrageControl = null;

    public BarrageActionHandler(FragmentActivity activity, VideoChatCallback multiplayerListener, ViewStub barrageStub, BaseRoomViewModel roomState) {
        this.activity = activity;
        this.multiplayerListener = multiplayerListener;
        this.barrageStub = barrageStub;
        this.roomState = roomState;
    }

    public BarrageControlLayout getBarrageControl() {
        return barrageControl;
    }

    /**
     * A null barrage is ignored. chatAddedListener may be null, and it is told about a new message
     * only when addChat reports that the chat was added.
     */
    public void showBarrage(Barrage barrage, PublicChatController chatAddedListener) {
        if (barrage == null) return;

        RoomUser fromUser = roomState.findRoomUserById(barrage.getFromIdx());
        RoomUser toUser = roomState.findRoomUserById(barrage.getToIdx());

        // 全服广播(非本房间)不检查用户在不在
        if (fromUser == null && !barrage.isFullServer() && roomState.getAnchor().getRoomId() != barrage.getRoomId()) {
            return;
        }

        // Details from room state overwrite the sender fields the barrage arrived with. The
        // receiver name is filled only when the sender was also found.
        if (fromUser != null) {
            barrage.setFromLevel(fromUser.getLevel());
            barrage.setFromName(fromUser.getNickname());
            barrage.setFromGrandLevel(fromUser.getGrandLevel());
            barrage.setFromHead(fromUser.getPhoto());
            if (toUser != null) {
                barrage.setToName(toUser.getNickname());
            }
        }

        // Types 5, 6, 7 and 11, and all full-server barrages, only animate. Every other type is
        // also mirrored as a Chat into the public list.
        if (barrage.getType() != 5 && barrage.getType() != 6 &&
                barrage.getType() != 7 && barrage.getType() != 11 && !barrage.isFullServer()) {

            Chat chat = new Chat();
            chat.setContent(barrage.getContent());
            chat.setFromUserIdx(barrage.getFromIdx());
            chat.setToUserIdx(barrage.getToIdx());
            chat.setFromGrandLevel(barrage.getFromGrandLevel());
            if (fromUser != null) {
                chat.setFromUserName(fromUser.getNickname());
                chat.setFromLevel(fromUser.getLevel());
                chat.setFromGrandLevel(fromUser.getGrandLevel());
            }
            boolean added = roomState.addChat(chat);
            if (added && chatAddedListener != null) {
                chatAddedListener.onNewMessage();
            }
        }

        if (barrageControl == null) {
            barrageControl = (BarrageControlLayout) barrageStub.inflate();
            barrageControl.setOnBarrageListener(this);
        }
        barrageControl.startBarrage(barrage);
    }

    @Override
    public void onBarrageClick(Barrage barrage) {
        MobclickAgent.onEvent(activity, "float_card_click");
        RoomUser user = roomState.findRoomUserById(barrage.getFromIdx());

        if (user == null) {
            // 可能是全服广播的
            if (barrage.isFullServer()) {
                if (multiplayerListener != null) {
                    multiplayerListener.onSeatChanged(barrage.getFromIdx());
                }
            } else {
                ToastUtil.showToastWithContext(activity,
                        activity.getResources().getString(R.string.user_leave));
            }
        } else {
            if (multiplayerListener != null) {
                multiplayerListener.onSeatChanged(user.getIdx());
            }
        }
    }

    @Override
    public void onTransferClick(Barrage barrage) {
        MobclickAgent.onEvent(activity, "float_room_click");
        // 隐藏键盘
        EditText editInput = barrageStub.findViewById(R.id.edit_input);
        KeyboardUtils.hideKeyboardView(editInput);

        // Each of these refusals is silent: a live room, a missing barrage, a non-full-server
        // barrage, a type other than 3 or 12, or a roomId of zero or less. Only the same-room case
        // below shows a toast.
        if (roomState.isLive()) return;
        if (barrage == null) return;
        if (!barrage.isFullServer()) return;
        if (barrage.getType() != 3 && barrage.getType() != 12) return;
        if (barrage.getRoomId() <= 0) return;
        if (barrage.getRoomId() == roomState.getAnchor().getRoomId()) {
            ToastUtil.showToastRes(R.string.live_already_in); // 已在该房间中
            return;
        }

        // The confirmation text includes the barrage sender's name. No dialog appears when
        // multiplayerListener is null.
        String warnText = activity.getString(R.string.transport_msg, barrage.getFromName());
        if (multiplayerListener != null) {
            multiplayerListener.showConfirmDialog(warnText, (dialog, which) -> enterBarrageRoom(barrage, dialog, which));
        }
    }

    /**
     * Dialog click handler that uses only the barrage captured in the lambda. Any button other
     * than the positive one does nothing.
     */
    private static void enterBarrageRoom(Barrage barrage, DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) return;

        // roomType 0 fills the Anchor directly, 1 wraps the target in a Multiplay and 2 wraps it
        // in a VoiceItem, using toName as the room name in both. Any other roomType posts an
        // Anchor with nothing set.
        Anchor anchor = new Anchor();
        if (barrage.getRoomType() == 0) {
            anchor.setRoomId(barrage.getRoomId());
            anchor.setServerId(barrage.getServerId());
            anchor.setUserIdx(barrage.getAnchorId());
        } else if (barrage.getRoomType() == 1) {
            Multiplay multiplay = new Multiplay();
            multiplay.setRoomName(barrage.getToName());
            multiplay.setRoomid(barrage.getRoomId());
            multiplay.setServerid(barrage.getServerId());
            anchor.setMultiplay(multiplay);
        } else if (barrage.getRoomType() == 2) {
            VoiceItem item = new VoiceItem();
            item.setRoomName(barrage.getToName());
            item.setRoomId(barrage.getRoomId());
            item.setServerId(barrage.getServerId());
            anchor.setVoiceItem(item);
        }

        // 跳房间
        EventBus.getDefault().post(new EventChangeRoom(barrage.getFromIdx(), anchor));
    }

    @Override
    public void onBarrageAction(Barrage barrage) {
        MobclickAgent.onEvent(activity, "float_game_click");
        int action = barrage.getGameId();
        if (action == 0) return;
        EnterGameDialogFragment fragment = EnterGameDialogFragment.newInstance(barrage);
        fragment.showIfNotShowing(activity.getSupportFragmentManager());
    }
}
