/*
 * Sends a gift from the current user over BaseSocket, choosing the message by gift id, gift type
 * and the room's roomType, then updates the gift panel and the quick-send bar. Recipients come
 * from userIdx or the users list, falling back to the watched anchor. Each recipient is looked up
 * again in the room, so users who have left are dropped. The quick-send view is inflated from the
 * stub on the first non-package send and reused after that.
 */
package com.zalveren.miaolive.ui.chat;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.LaunchPacketDialogFragment;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoomViewModel;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatRoom;
import com.zalveren.miaolive.ui.multiplayervideo.callback.MultiplayVideoCallback;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;

/**
 * 功能：发送礼物逻辑
 */
public class GiftSender implements QuickSendGift.CountDownListener {

    private FragmentActivity activity;
    private BaseRoomViewModel multiplayerRoom;
    private ViewStub giftStub;

    private GiftPanelView giftPanel;
    private QuickSendGift quickSendGift;

    private MultiplayVideoCallback giftListener;

    /**
     * giftPanel is not set here but through bindPanelAndSend; until then, every panel update is
     * skipped.
     */
    public GiftSender(MultiplayVideoCallback giftListener, FragmentActivity activity, BaseRoomViewModel multiplayerRoom, ViewStub giftStub) {
        this.activity = activity;
        this.multiplayerRoom = multiplayerRoom;
        this.giftStub = giftStub;
        this.giftListener = giftListener;
    }


    /**
     * The panel is stored before sending so that the post-send update in sendGiftToUsers can reach
     * it.
     */
    public void bindPanelAndSend(int userIdx, Gift gift, ArrayList<RoomUser> users, GiftPanelView giftPanel) {
        this.giftPanel = giftPanel;
        sendGiftToUsers(userIdx, gift, users, 1);
    }

    public void sendGiftMessage(Gift gift) {
        // Uses opcode 30034 like the batch send, but puts the sender's own idx where the recipient
        // list would go, with type 11 and an empty header string.
        BaseSocket.getInstance().sendMsg(30034, User.get().getIdx(), gift.getGiftId(), gift.getCount(), 11, new StringField("", 256), 1, User.get().getIdx());
    }

    /**
     * 送礼
     */
    public void sendGiftToUsers(int userIdx, Gift gift, ArrayList<RoomUser> users, int from) {
        if (gift == null) {
            return;
        }

        // Gift 107 bypasses recipient handling and sends a firework for the anchor's room and the
        // watched anchor.
        if (gift.getGiftId() == 107) {
            BaseSocket.getInstance().sendFirework(multiplayerRoom.getAnchor().getRoomId(), multiplayerRoom.getWatchAnchorId(), -1);
            return;
        }

        // In a VideoChatRoom, a gift matching the room's own gift id goes through sendGiftMessage
        // and skips the panel and quick-send updates.
        if (multiplayerRoom instanceof VideoChatRoom) {
            if (((VideoChatRoom) multiplayerRoom).getGiftId() == gift.getGiftId()) {
                sendGiftMessage(gift);
                return;
            }
        }

        // With no recipients, the watched anchor is used; a null list is replaced, but an empty
        // list from the caller is appended to in place.
        if (users == null || users.size() == 0) {
            RoomUser roomUser = multiplayerRoom.findAnchorById(multiplayerRoom.getWatchAnchorId());
            if (roomUser != null) {
                if (users == null) {
                    users = new ArrayList<>();
                }
                users.add(roomUser);
            }
        }

        // Still empty means the anchor was not found, so nothing is sent.
        if (users == null || users.size() == 0) {
            return;
        }

        // Type 5 opens the launch-packet dialog instead of sending and hides the panel; both hide
        // calls run the same check, so the second returns false.
        if (gift.getGiftType() == 5) {
            LaunchPacketDialogFragment fragment = new LaunchPacketDialogFragment();
            fragment.show(activity.getSupportFragmentManager(), "LaunchPacketDialogFragment");
            hideGiftPanel();
            dismissGiftPanel();
        } else {
            ArrayList<RoomUser> sendList = new ArrayList<>();
            // A nonzero userIdx overrides the list; for example, userIdx 0 with three users, one
            // of whom has left, gives a sendList of two.
            if (userIdx != 0) {
                RoomUser user = multiplayerRoom.findRoomUserById(userIdx);
                if (user != null) {
                    sendList.add(user);
                }
            } else {
                for (RoomUser u : users) {
                    RoomUser roomUser = multiplayerRoom.findRoomUserById(u.getIdx());
                    if (roomUser != null) {
                        sendList.add(roomUser);
                    }
                }
            }

            if (sendList.size() == 0) {
                ToastUtil.showToastWithContext(activity, AppHolder.getInstance().getString(R.string.user_leave));
                return;
            }

            // Non-package gifts in rooms whose roomType is not 0 go as one batch carrying every id
            // (31024 for roomType 2, otherwise 30034). Other cases call sendGift for the first
            // user only, with flag 2 for package gifts and 0 otherwise.
            if (multiplayerRoom.roomType != 0 && !gift.isPackageGift()) {
                ArrayList<Integer> ids = new ArrayList<>();
                for (RoomUser u : sendList) {
                    ids.add(u.getIdx());
                }
                int msg = 30034;
                if (multiplayerRoom.roomType == 2) {
                    msg = 31024;
                }
                BaseSocket.getInstance().sendMsg(msg, User.get().getIdx(), gift.getGiftId(), gift.getCount(), gift.getGiftType(), new StringField(gift.getHeadUrl(), 256), ids.size(), ids);
            } else {
                BaseSocket.getInstance().sendGift(sendList.get(0).getIdx(), gift.getGiftId(), gift.getCount(), gift.getGiftType(), gift.isPackageGift() ? 2 : 0, sendList.get(0).getPlatform());
            }

            AppsFlyerTracker.trackSendGift();
        }

        // Package gifts skip all panel and quick-send updates.
        if (!gift.isPackageGift()) {
            // In roomType 0 with a bound panel, the send is also saved locally with the current
            // time; onGiftSend then runs here and again in the general step below.
            if (multiplayerRoom.roomType == 0) {
                if (giftPanel != null) {
                    LocalDbManager.getInstance(activity).saveGift(User.get().getIdx(), gift.getGiftId(), System.currentTimeMillis());
                    giftPanel.onGiftSend(gift);
                }
            }

            if (giftPanel != null) {
                giftPanel.onGiftSend(gift);
            }

            // The stub is inflated once and the view starts hidden; the null check on the field
            // keeps the stub from being inflated a second time.
            if (quickSendGift == null && giftStub != null) {
                quickSendGift = (QuickSendGift) giftStub.inflate();
                quickSendGift.setGiftListener(giftListener);
                quickSendGift.setVisibility(View.GONE);
                quickSendGift.setCountDownListener(this);
            }

            // Each send restarts the count-down with the latest gift.
            if (quickSendGift != null) {
                quickSendGift.startCountDownTimer(gift);
            }

        }
    }

    public QuickSendGift getQuickSendGift() {
        return quickSendGift;
    }

    public void updateCoinCount(String coinMoney) {
        // The coin count is refreshed only while the quick-send count-down has progress left.
        if (quickSendGift != null && quickSendGift.getCurrentProgress() > 0) {
            quickSendGift.refreshCoinCount(coinMoney);
        }
    }

    public boolean hideGiftPanel() {
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.hide();
            multiplayerRoom.setGiftPanelShow(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same checks and effects as hideGiftPanel; returns true only when a showing panel was hidden.
     */
    public boolean dismissGiftPanel() {
        if (giftPanel != null && giftPanel.isShowing()) {
            giftPanel.hide();
            multiplayerRoom.setGiftPanelShow(false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCountDownFinish() {

    }
}
