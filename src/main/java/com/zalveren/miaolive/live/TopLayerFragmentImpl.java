/*
 * Runs the top layer of a live room, where viewer actions become panels, dialogs and socket
 * commands. Callbacks from the user card, the gift panel, the quick-send button, PK views and the
 * mention list are mostly routed into a small set of helpers, such as onUserBlocked,
 * onShowUserCard, sendGiftToChannel and onRecharge. Most state comes from the parent class and is
 * shared across these paths: roomViewModel, the lazily built input views, bannerHelper and the
 * gift panel. The recipient of any gift is kept in the SendGiftByUserManager singleton, so it must
 * be set before a gift is sent or a panel is opened.
 */
package com.zalveren.miaolive.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.callback.GiftSendListener;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.SendGiftByUserManager;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.callback.OnError;
import com.zalveren.miaolive.ui.activity.PkUserContributionActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;
import com.zalveren.miaolive.ui.fragment.FollowGiftTipDF;
import com.zalveren.miaolive.ui.fragment.InterceptGiftTipDF;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.LotteryDrawManager;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.view.ChatPopupWindow;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.ToastUtil;

import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

/**
 * 直播间顶层 Fragment
 * 说明：继承 TopPopupFragment，处理直播间顶层的弹窗交互（礼物、用户信息、输入框、抽奖等）
 */

public abstract class TopLayerFragmentImpl extends TopPopupFragment
        implements View.OnClickListener, RoomUserListener, QuickSendGift.CountDownListener {
    /**
     * The three fields are used by subclasses and by this class's input and lottery paths;
     * transferView is only assigned once initInputViews runs.
     */
    protected BarrageLimit barrageLimit;
    protected TextView transferView;
    /**
     * Holds only the latest lottery dialog; each call to showJoinLotteryDialog replaces it with a
     * new instance.
     */
    protected JoinLotteryDialogFragment joinLotteryDialog;

    @Override
    public void onAction(int functionId) {
        switch (functionId) {
            // Opens the text input: sets the panel mode to -1, shows the message list and bottom
            // bar, and badges the unread count (for example 3 unread fills R.string.num with 3).
            case 272:
                currentPanelMode = -1;
                messageRecyclerView.setVisibility(View.VISIBLE);
                if (unreadCount > 0) {
                    countTextView.setText(getString(R.string.num, unreadCount));
                    countTextView.setVisibility(View.VISIBLE);
                }

                bottomLayout.setVisibility(View.VISIBLE);

                // The input views are built on first use. The second null check stops here if
                // rootView had no input container, so the later calls never run on a null
                // container.
                if (linearContainer == null) {
                    initInputViews();
                }

                if (linearContainer == null) return;
                if (null != bannerHelper) {
                    atEditText = bannerHelper.getInputEdit();
                }

                linearContainer.setVisibility(View.VISIBLE);
                bottomButtonLayout.setVisibility(View.GONE);

                // Focus and the keyboard are only requested when the edit box exists and is
                // visible; the 100 ms delay hands the keyboard request to the utility after the
                // container has just become visible.
                if (atEditText == null || atEditText.getVisibility() != View.VISIBLE) {
                    break;
                }

                atEditText.requestFocus();
                KeyboardUtils.showKeyboardDelayed(atEditText, 100);
                break;
            case 273:
                showFontSizePanel();
                break;
            case 274:
                showStickerPanel();
                break;
            case 275:
                // The beauty dialog belongs to the broadcast fragment, found by its simple class
                // name tag in the parent fragment's own parent manager; nothing happens if no
                // fragment has that tag.
                LiveBroadcastFragment fragment = (LiveBroadcastFragment) getParentFragment().getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                if (fragment != null) {
                    fragment.showBeautyDialog();
                }
                break;
            // Any other function id closes all panels.
            default:
                resetPanels();
                break;
        }
    }

    @Override
    public void onSendGiftToUser(RoomUser roomUser) {
        selectGiftUser(roomUser);
        dismissUserCard();
    }

    /**
     * Records the recipient in the shared singleton before anything else, because both the panel
     * refresh and later sends read it from there. If the gift panel is missing or hidden,
     * onPlayerReady is called; otherwise the open panel just updates its shown recipient.
     */
    public void selectGiftUser(RoomUser user) {
        dismissUserCard2();
        SendGiftByUserManager.getInstance().setSendUser(user);

        if (giftPanelView == null || !giftPanelView.isShowing()) {
            onPlayerReady();
        } else {
            giftPanelView.updateSendUser();
        }
    }

    @Override
    public void onShowUserCard(RoomUser roomUser, int y) {
        hintTextView.setVisibility(View.GONE);
        dismissUserCard();
        // While gift data exists and the private chat popup is open, the card is not shown, so the
        // popup keeps the screen; otherwise the gift panel is hidden before the card appears.
        if (hasGiftData() && privateChatController.getPopupWindow().isShowing()) {
            return;
        }
        hideGiftPanel();
        showUserCard(roomUser, y);
    }

    /**
     * Dismisses the private chat popup, but only when gift data exists; without it the popup is
     * not looked up.
     */
    protected void dismissUserCard2() {
        if (hasGiftData()) {
            ChatPopupWindow popupWindow = privateChatController.getPopupWindow();
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Closes both the card and the chat popup, then opens the input bar with the button bar
     * hidden. The user is passed to bannerHelper.insertAt and kept in roomUser for later chat
     * sends.
     */
    @Override
    public void onUserBlocked(RoomUser roomUser) {
        dismissUserCard();
        dismissUserCard2();
        if (linearContainer == null) {
            initInputViews();
        }

        linearContainer.setVisibility(View.VISIBLE);
        bottomButtonLayout.setVisibility(View.GONE);

        if (null != bannerHelper) {
            bannerHelper.insertAt(roomUser);
        }
        this.roomUser = roomUser;
    }

    @Override
    public void onUserReported(RoomUser roomUser) {
        // The user is looked up again in the room model; if they have already left, a toast is
        // shown instead of the confirmation.
        RoomUser roomUser1 = roomViewModel.findRoomUserById(roomUser.getIdx());
        if (roomUser1 == null) {
            ToastUtil.showToastWithContext(getContext(), getResources().getString(R.string.user_leave));
            return;
        }

        new AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.kick_out_confirm))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (di, i) -> {
                    // The kick is sent over the socket only after the user confirms; cancel does
                    // nothing.
                    BaseSocket.getInstance().kickOutUser(roomUser.getIdx());
                    dismissUserCard();
                }).show();
    }

    @Override
    public void onUserMessaged(RoomUser roomUser) {
        RoomUser roomUser1 = roomViewModel.findRoomUserById(roomUser.getIdx());
        if (roomUser1 == null) {
            ToastUtil.showToastWithContext(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        // Sends the vice-owner operation with flag 1 for this user, only if they are still in the
        // room.
        BaseSocket.getInstance().operateViceOwner(roomUser.getIdx(), 1);
    }

    public void showUserCard(RoomUser roomUser, int y) {
        if (privateChatController != null) {
            privateChatController.dismissAll();
        }
        showUserPanel(roomUser, y);
    }

    /**
     * Checks run in a fixed order: a tourist gets the bind dialog, then an account that still
     * needs a phone gets the phone binding dialog, then the flavor decides between the H5 recharge
     * activity and the web recharge dialog.
     */
    @Override
    public void onRecharge() {
        if (User.get().isTourist()) {
            getMainFragment().showTouristBindDialog();
            return;
        }
        if (isPhoneBindRequired()) {
            new BindingPhoneDialogFragment().showIfNotShowing(getChildFragmentManager());
            return;
        }
        if (AppFlavor.isMoreinApp()) {
            startActivity(RechargeH5Activity.getIntent(getActivity()));
            return;
        }
        WebRechargeDialogFragment dialogFragment = WebRechargeDialogFragment.newInstance(getActivity());
        dialogFragment.showIfNotShowing(getChildFragmentManager());
    }

    /**
     * A bound phone never blocks. Without one, binding is required except in the Morein flavor or
     * for overseas users.
     */
    private boolean isPhoneBindRequired() {
        if (User.get().isBindPhone()) return false;
        return !AppFlavor.isMoreinApp() && !AppHolder.getInstance().isOverseas();
    }

    /** The user card's gift button: the same as a conversation's gift button. */
    @Override
    public void onUserFollowed(RoomUser roomUser) {
        onSendGiftToUser(roomUser);
    }

    /** The user card's private chat button: opens the conversation with the user. */
    @Override
    public void onUserSelected(RoomUser roomUser, int type) {
        onShowUserCard(roomUser, type);
    }

    /** The gift panel's send button and the quick-send button: the gift is sent. */
    @Override
    public void onGiftSelected(Gift gift) {
        sendGift(gift);
    }

    /** A gift went out and the panel closed: the quick-send button offers it again. */
    @Override
    public void onGiftSent(Gift gift) {
        onShowQuickGift(gift);
    }

    @Override
    public void onQuickSend(Gift gift) {
        sendGift(gift);
    }

    @Override
    public void onCountDownEnd() {
        setPropRemindVisible(false);
    }

    /**
     * Plain sends always use channel 0.
     */
    public void sendGift(Gift gift) {
        sendGiftToChannel(0, gift);
    }

    public void sendGiftToChannel(int channelIndex, Gift gift) {
        SendGiftByUserManager.getInstance().getSendUserIdx();
        // The gift goes to the index held in SendGiftByUserManager; if no sender helper exists
        // nothing is sent. After each send the quick-send button is taken back from the sender, so
        // onShowQuickGift uses the current one.
        if (giftSender != null) {
            giftSender.bindPanelAndSend(SendGiftByUserManager.getInstance().getSendUserIdx(), gift, null, giftPanelView);
            quickSendGift = giftSender.getQuickSendGift();
        }
    }

    @Override
    public void onShowQuickGift(Gift gift) {
        // Copied into a local so the null check and the call use the same reference.
        QuickSendGift quick = quickSendGift;
        if (quick != null) {
            quick.showQuickGift(gift);
        }

        if (giftChannelLayout != null) {
            // The channel position is read on the view's queue after 100 ms rather than at once;
            // panels are reset right away.
            giftChannelLayout.postDelayed(() -> dismissGuide(), 100);
        }
        resetPanels();
    }


    private void dismissGuide() {
        measureChannelOffset(giftChannelLayout);
    }

    /**
     * Stores the layout's on-screen y coordinate in sourceType; a null layout leaves sourceType
     * unchanged.
     */
    protected void measureChannelOffset(GiftChannelLayout channelLayout) {
        if (channelLayout == null) return;
        int[] location = new int[2];
        channelLayout.getLocationOnScreen(location);
        sourceType = location[1];
    }

    /**
     * Only acts for the anchor being watched. The title view shows when the viewer is not a fan,
     * is not the anchor, and the anchor is not a live manager; for example, a fan of anchor 42
     * gets the view hidden and any pending showAnchorRunnable cancelled.
     */
    protected void updateEditVisibility(int userIdx) {
        if (roomViewModel == null || titleView == null || userIdx != roomViewModel.getWatchAnchorId())
            return;

        boolean isFollowed = FansManager.getInstance().hasFan(userIdx);
        if (!isFollowed && User.get().getIdx() != userIdx && !roomViewModel.getAnchor().isLiveManager()) {
            titleView.setVisibility(View.VISIBLE);
        }else {
            mainHandler.removeCallbacks(showAnchorRunnable);
            titleView.setVisibility(View.GONE);
        }
    }

    public void refreshAnchorGuard() {
        loadGuardList();
        updateStarBadge();
    }

    /**
     * Shows the top layout only for anchors with a star level above 0 that pass isMiaoliveAnchor.
     * defaultBottomMargin is reset to 0 before the request, and on success it holds the first
     * guard's user index.
     */
    protected void loadGuardList() {
        RoomUser roomUser = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
        if (roomUser != null) {
            if (roomUser.getStarLevel() > 0 && roomUser.isMiaoliveAnchor()) {
                topLayout.setVisibility(View.VISIBLE);
            } else {
                topLayout.setVisibility(View.GONE);
            }
            defaultBottomMargin = 0;

            // 拉取主播的守护列表，显示第一位守护的头像
            RxHttp.get(ApiUrls.buildLiveUrl("/Guard/GetGuardList"))
                    .add("type", 3)
                    .add("useridx", roomViewModel.getWatchAnchorId())
                    .asResponse(GuardListInfo.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this))
                    .subscribe(info -> {
                        if (info != null && info.getResult() != null && info.getResult().size() > 0) {
                            defaultBottomMargin = ((GuardBean) info.getResult().get(0)).getUseridx();
                            avatarView.setImage(((GuardBean) info.getResult().get(0)).getSmallpic());
                        } else {
                            avatarView.setImageResource(R.drawable.guard_head_default);
                        }
                    }, (OnError) e -> {
                        // Only the error whose message is "106" falls back to the default guard
                        // image; other errors leave the avatar as it was.
                        if ("106".equals(e.getLocalizedMessage())) {
                            avatarView.setImageResource(R.drawable.guard_head_default);
                        }
                        return false;
                    });
        }
    }

    /**
     * The star badge shows only when the viewer is a fan of the watched anchor and that anchor's
     * star level is above 0.
     */
    protected void updateStarBadge() {
        int userIdx = roomViewModel.getWatchAnchorId();
        RoomUser roomUser = roomViewModel.findAnchorById(userIdx);
        if (roomUser == null) return;
        if (FansManager.getInstance().hasFan(userIdx) && roomViewModel.findAnchorById(userIdx).getStarLevel() > 0) {
            avatarIconView.setVisibility(View.VISIBLE);
        } else {
            avatarIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Same guard as updateEditVisibility; the indicator follows roomViewModel.isLive.
     */
    protected void updateLiveIndicator(int userIdx) {
        if (roomViewModel == null || remindIconView == null || userIdx != roomViewModel.getWatchAnchorId())
            return;
        remindIconView.setVisibility(roomViewModel.isLive() ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run before any use of linearContainer, and bannerHelper must not be null here. Messages
     * typed into the soft input's faster-message box go out through bannerHelper.sendChat with a
     * null second argument.
     */
    protected void initInputViews() {
        linearContainer = rootView.findViewById(R.id.vs_input);
        transferView = rootView.findViewById(R.id.tv_transfer);
        bannerHelper.attach(getActivity(), linearContainer, softInputLayout, transferView);

        softInputLayout.setFasterMsgInterface(content -> bannerHelper.sendChat(content, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGiftSelected2(Gift gift) {
        if (gift == null) return;
        // 首次使用时先弹出提示
        if (KeyValueStore.getBoolean("FollowGiftTipDF", true)) {
            KeyValueStore.putBoolean("FollowGiftTipDF", false);
            FollowGiftTipDF fragment = FollowGiftTipDF.newInstance(gift);
            fragment.setListener((GiftSelectCallback) this);
            fragment.showIfNotShowing(getChildFragmentManager());
        } else {
            // The watched anchor becomes the recipient, then followHotGift is sent with the gift's
            // id and type; nothing happens if the anchor is not found.
            RoomUser roomUser = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
            if (roomUser == null) return;
            SendGiftByUserManager.getInstance().setSendUser(roomUser);
            BaseSocket.getInstance().followHotGift(roomUser.getIdx(), gift.getGiftId(),
                    9, gift.getGiftType());
        }
    }

    @Override
    public void onGiftSent2(Gift gift) {
        if (gift == null) return;
        // 首次使用时先弹出提示
        if (KeyValueStore.getBoolean("InterceptGiftTipDF", true)) {
            KeyValueStore.putBoolean("InterceptGiftTipDF", false);
            InterceptGiftTipDF fragment = InterceptGiftTipDF.newInstance(gift);
            fragment.setListener((GiftSendListener) this);
            fragment.showIfNotShowing(getChildFragmentManager());
        } else {
            RoomUser roomUser = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
            if (roomUser == null) return;
            SendGiftByUserManager.getInstance().setSendUser(roomUser);
            BaseSocket.getInstance().interceptHotGift(roomUser.getIdx(), gift.getGiftId(),
                    9, gift.getGiftType());
        }
    }

    @Override
    public void onOtherAnchorClick(int i) {
        onSeatChanged(i);
    }

    @Override
    public void onContributionClick(int toUserIdx, int toRoomId, long pkId) {
        PkUserContributionActivity.startActivity(getActivity(), toUserIdx, toRoomId, pkId);
    }

    @Override
    public void onAgainClick() {
        // The major anchor answers with the to-side fields of pkInvite, everyone else with the
        // from-side fields; for example, a major anchor re-invites using getnToUserIdx,
        // getnToRoomId and the other to-side values. The two empty strings are passed unchanged.
        boolean isTo = AppHolder.getInstance().isMajorAnchor();
        BaseSocket.getInstance().pkRepeatInvite(
                isTo ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx(),
                isTo ? pkInvite.getnToRoomId() : pkInvite.getnFromRoomId(),
                isTo ? pkInvite.getnToNickName() : pkInvite.getnFromNickName(), "", "",
                isTo ? pkInvite.getnToPortrait() : pkInvite.getnFromPortrait(),
                isTo ? pkInvite.getnToServerId() : pkInvite.getnFromServerId());
    }

    @Override
    public void onUserAdded(RoomUser roomUser) {
        // Ignored while the mention edit box does not exist; otherwise this takes the same path as
        // onUserMuted.
        if (atEditText == null) return;
        this.roomUser = roomUser;
        onUserBlocked(this.roomUser);
    }

    @Override
    public void onUserRemoved(RoomUser roomUser) {
        onSendGiftToUser(roomUser);
    }

    @Override
    public void onUserAddedAt(RoomUser roomUser, int y) {
        if (hintTextView != null) {
            hintTextView.setVisibility(View.GONE);
        }
        onShowUserCard(roomUser, y);
    }

    @Override
    public void onUserMuted(RoomUser roomUser) {
        this.roomUser = roomUser;
        onUserBlocked(this.roomUser);
    }

    @Override
    public void onListCleared() {
        // Removes every '@' character from the text, so "@Tom hi" becomes "Tom hi"; the rest of
        // the text is kept.
        if (atEditText == null) return;
        atEditText.setText(atEditText.getText().toString().replace("@", ""));
    }

    @Override
    public void onUserKicked(RoomUser roomUser) {
        onUserMessaged(roomUser);
    }

    /**
     * Expired lotteries are removed first so the dialog gets only current ones; with none left no
     * dialog opens. The map and tab index go in as serializable arguments under "data" and "tab".
     */
    protected void showJoinLotteryDialog(int index) {
        LotteryDrawManager.getInstance().removeExpired();
        HashMap<Integer, LotteryDrawModel> hashMap = LotteryDrawManager.getInstance().getLotteryModels();
        if (hashMap.size() == 0) return;
        joinLotteryDialog = new JoinLotteryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", hashMap);
        bundle.putSerializable("tab", index);
        joinLotteryDialog.setArguments(bundle);
        joinLotteryDialog.setListener(new JoinLotteryDialogFragment.JoinLotteryListener() {
            @Override
            public void sendChatMessage(String content) {
                if (bannerHelper != null) {
                    bannerHelper.sendChat(content, null);
                }
            }

            // Running out of time routes to the normal recharge checks.
            @Override
            public void onRemainTime(long time) {
                onRecharge();
            }

            @Override
            public void sendGiftConfirmed(Gift gift, int count) {
                // The count from the dialog is passed through as the channel argument.
                sendGiftToChannel(count, gift);
            }

            @Override
            public void sendGiftRandom(Gift gift, int userIdx) {
                // If the anchor is not found, the previously chosen recipient stays in the
                // singleton; either way the gift panel opens with the gift.
                RoomUser roomUser = roomViewModel.findAnchorById(userIdx);
                if (roomUser != null) {
                    SendGiftByUserManager.getInstance().setSendUser(roomUser);
                }
                showGiftPanel(gift, true);
            }

            @Override
            public void sendGiftToAnchor(Gift gift, int userIdx) {
                // Same steps as sendGiftRandom: set the recipient if found, then open the gift
                // panel.
                RoomUser roomUser = roomViewModel.findAnchorById(userIdx);
                if (roomUser != null) {
                    SendGiftByUserManager.getInstance().setSendUser(roomUser);
                }
                showGiftPanel(gift, true);
            }

            @Override
            public void onFollowAndShare() {
                // A fan goes straight to the share dialog.
                if (FansManager.getInstance().hasFan(roomViewModel.getWatchAnchorId())) {
                    MobclickAgent.onEvent(getActivity(), "room_share_click");
                    showShareDialog(new ShareBottomDialogFragment(roomViewModel.getWatchAnchorId()));
                    return;
                }
                // 未关注时先关注主播再分享
                LiveApi.setFollowing(roomViewModel.getWatchAnchorId(), 1)
                        .as(RxLife.as(getActivity()))
                        .subscribe(followCode -> {
                        }, e -> ToastUtil.showToastRes(R.string.followedError));

                MobclickAgent.onEvent(getActivity(), "room_share_click");
                showShareDialog(new ShareBottomDialogFragment(roomViewModel.getWatchAnchorId()));
            }
        });
        joinLotteryDialog.showIfNotShowing(getChildFragmentManager());
    }

    @Override
    public void onDownMicClick() {}

}
