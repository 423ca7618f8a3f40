/*
 * Drives the in-room red packet widget and the dialogs it opens. A caller stores a
 * RedPacketProgress first; showRedPacket then inflates the RoomRedPacketView and starts it for the
 * anchor being watched. Taps on the widget, and incoming RedPacketMessage objects, pass through
 * onRedPacketClicked, which checks the shared RedPacketStatus to choose between the receive dialog
 * and the cover dialog. showCoverDialog picks pendingAction, and the cover's open button later
 * runs handleGrabAction, which branches on that value.
 */
package com.zalveren.miaolive.ui.chat;

import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.RedPacketMessage;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.RedPacketStatus;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.LotteryBannerCallback;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketCoverDF;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketReceiveDF;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatCallback;
import com.zalveren.miaolive.ui.view.RoomRedPacketView;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;

/**
 * 功能：红包
 */
public class RedPacketController {

    private FragmentActivity activity;
    private RoomViewModel roomViewModel;
    private VideoChatCallback actionListener;

    private RoomRedPacketView redPacketView;

    private View view;
    /**
     * Created once and handed out by reference through getRedPacketStatus, so outside changes to
     * it steer onRedPacketClicked; it is reset to 0 when the banner stops and on hide.
     */
    private RedPacketStatus redPacketStatus = new RedPacketStatus();
    private RedPacketProgress redPacketProgress;

    /**
     * Set in showCoverDialog and read when the cover's open button is tapped: 0 and 9 grab, 1
     * follows first, 2 and 3 close the cover and call actionListener. A successful follow changes
     * it to 9.
     */
    private int pendingAction;

    public RedPacketController(FragmentActivity activity, View view, RoomViewModel roomViewModel, VideoChatCallback actionListener) {
        this.view = view;
        this.activity = activity;
        this.roomViewModel = roomViewModel;
        this.actionListener = actionListener;
    }

    public void showRedPacket() {
        // Only a packet that belongs to the watched anchor is shown; with progress anchor 500
        // while watching 600, nothing is inflated or started.
        if (redPacketProgress.getNAnChorIdx() != roomViewModel.getWatchAnchorId()) {
            return;
        }
        // A ViewStub can be inflated only once and leaves the layout afterwards, so the inflated
        // view is kept and reused on later calls.
        if (redPacketView == null) {
            ViewStub stub = view.findViewById(R.id.vs_room_red_packet);

            if (stub != null) {
                redPacketView = (RoomRedPacketView) stub.inflate();
            }
        }
        // Both listeners are set again on every call and replace the previous ones.
        redPacketView.setNotifyViewpagerListener(new LotteryBannerCallback() {


            @Override
            public void onTurnStart() {

            }

            @Override
            public void onTurnStop() {
                // Putting status back to 0 makes the next tap open the cover dialog instead of the
                // receive dialog.
                redPacketStatus.setNStatus(0);
            }
        });

        redPacketView.setOnRedPacketClickListener(this::onRedPacketClicked);
        redPacketView.start(redPacketProgress, roomViewModel);
    }

    public RedPacketStatus getRedPacketStatus() {
        return redPacketStatus;
    }

    public RedPacketProgress getRedPacketProgress() {
        return redPacketProgress;
    }

    public void setRedPacketProgress(RedPacketProgress redPacketProgress) {
        this.redPacketProgress = redPacketProgress;
    }

    private void onRedPacketClicked() {
        // With status 2, the cash and red id already in the status are shown in the receive
        // dialog, and the cover is skipped.
        if (redPacketStatus.getNStatus() == 2) {
            RedPacketOpen redPacketOpen = new RedPacketOpen();
            redPacketOpen.setNCash(redPacketStatus.getNCash());
            redPacketOpen.setNRedId(redPacketStatus.getNRedId());

            RedPacketReceiveDF.newInstance(redPacketOpen, redPacketStatus.getSenderName()).showIfNotShowing(activity.getSupportFragmentManager());
        } else {
            showCoverDialog();
        }
    }

    public void onRedPacketMessage(RedPacketMessage redPacketMessage) {
        // A message for the packet currently on screen is handled like a tap. Any other red id
        // opens the receive dialog with cash -1 and the sender's name from the message.
        if (redPacketMessage.getRedId() == redPacketProgress.getNRedId() && redPacketView.getVisibility() == View.VISIBLE) {
            onRedPacketClicked();
        } else {
            RedPacketOpen redPacketOpen = new RedPacketOpen();
            redPacketOpen.setNCash(-1);
            redPacketOpen.setNRedId(redPacketMessage.getRedId());
            RedPacketReceiveDF.newInstance(redPacketOpen, redPacketMessage.getFromName()).showIfNotShowing(activity.getSupportFragmentManager());
        }
    }

    private void showCoverDialog() {
        if (redPacketProgress == null) {
            return;
        }
        // Copies the view's remaining countdown into the progress, so the cover dialog starts from
        // the current time.
        redPacketProgress.setNTime((int) redPacketView.getLastTime());
        // Status 1 goes straight to action 9. Condition 1 with the anchor already in FansManager
        // also becomes 9, and sends attentionUser over the socket. Otherwise the condition itself
        // is the action; for example, condition 2 gives action 2.
        if (redPacketStatus.getNStatus() == 1) {
            pendingAction = 9;
        } else if (redPacketProgress.getNCondition() == 1 && FansManager.getInstance().hasFan(roomViewModel.getWatchAnchorId())) {
            pendingAction = 9;
            BaseSocket.getInstance().attentionUser(roomViewModel.getWatchAnchorId(), true);
        } else {
            pendingAction = redPacketProgress.getNCondition();
        }

        RedPacketCoverDF redPacketCoverDF = RedPacketCoverDF.newInstance(redPacketProgress, roomViewModel.getWatchAnchorId(), pendingAction);
        redPacketCoverDF.showIfNotShowing(activity.getSupportFragmentManager());

        // Tapping "open" runs the grab action, which closes the cover when it is done.
        redPacketCoverDF.setOpenListener(() -> handleGrabAction(redPacketCoverDF));
    }

    private void handleGrabAction(RedPacketCoverDF redPacketCoverDF) {
        // The watched anchor cannot grab their own packet: a toast is shown and the cover stays
        // open.
        if (roomViewModel.getWatchAnchorId() == User.get().getIdx()) {
            ToastUtil.showToastRes(R.string.red_anchor_not_grab);
            return;
        }

        switch (pendingAction) {
            case 0:
            case 9:
                // Grabbing is allowed only once the countdown reaches zero. The socket message
                // carries the red id, the user, the anchor, 0 and the nickname in a 64-length
                // field, and the cover is then dismissed.
                if (redPacketView.getLastTime() <= 0) {
                    StringField name = new StringField(User.get().getNickname(), 64);
                    BaseSocket.getInstance().sendMsg(20913, redPacketProgress.getNRedId(), User.get().getIdx(), roomViewModel.getWatchAnchorId(), 0, name);
                    redPacketCoverDF.dismissAllowingStateLoss();
                } else {
                    ToastUtil.showToastText("未到生效时间");
                }
                break;
            case 1:
                // Follows over HTTP, bound to the activity lifecycle through RxLife. On success
                // the action becomes 9 and the open icon is shown, so the next tap grabs. On
                // failure a toast is shown.
                LiveApi.setFollowing(roomViewModel.getWatchAnchorId(), 1)
                        .as(RxLife.as(activity))
                        .subscribe(followCode -> {
                            pendingAction = 9;
                            redPacketCoverDF.showOpenIcon();
                        }, (com.zalveren.miaolive.net.callback.OnError) throwable -> {
                            ToastUtil.showToastRes(R.string.followedError);
                            return false;
                        });
                break;
            case 2:
                // Actions 2 and 3 close the cover even when actionListener is null. Any other
                // pendingAction value falls through the switch and does nothing.
                redPacketCoverDF.dismissAllowingStateLoss();
                if (actionListener != null) {
                    actionListener.onPlayerReady();
                }
                break;

            case 3:
                redPacketCoverDF.dismissAllowingStateLoss();
                if (actionListener != null) {
                    actionListener.onResume2();
                }
                break;
        }
    }

    public boolean isRedPacketVisible() {
        return redPacketView != null && redPacketView.getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing before the view has been inflated. Otherwise it hides the view, resets the
     * status, and disposes the view's notify and countdown subscriptions where they exist.
     */
    public void hideRedPacket() {
        if (null != redPacketView) {
            redPacketView.setVisibility(View.GONE);
            redPacketStatus.setNStatus(0);
            if (null != redPacketView.getNotifyViewDisposable()) {
                redPacketView.getNotifyViewDisposable().dispose();
            }
            if (null != redPacketView.getCounterTime()) {
                redPacketView.getCounterTime().dispose();
            }
        }
    }
}
