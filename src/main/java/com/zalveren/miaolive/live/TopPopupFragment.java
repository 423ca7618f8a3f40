/*
 * Manages the pop-ups layered over a live room: the gift panel and its countdown, the guide popup,
 * the font-size panel, user and anchor cards, share, task, sticker, lottery and web dialogs, and
 * the PK views. Openers such as the guide, user, anchor, task, gift and share panels call
 * switchPanelMode with a mode number. That call hides the message list, unread counter, bottom bar
 * and quick-gift view, and sets the gift control margin through adjustBottomMargin. Dismiss
 * callbacks call resetPanels, which restores those views and sets the mode back to -1. Several
 * views are inflated lazily from ViewStubs on first use and then reused through their fields.
 * Delayed pop-ups wait on mainHandler or an Rx timer, and most of them recheck their conditions
 * when they fire.
 */
package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.DismissListener;
import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.callback.GiftSendListener;
import com.zalveren.miaolive.callback.PlaybackListener;
import com.zalveren.miaolive.callback.RoomUserActionListener;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.manager.SelectedGiftManager;
import com.zalveren.miaolive.manager.SendGiftByUserManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.MountInfo;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.RoomHideInfo;
import com.zalveren.miaolive.model.RoomTurnInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.ui.chat.PrivateChatController;
import com.zalveren.miaolive.ui.fragment.AutoFollowDF;
import com.zalveren.miaolive.ui.fragment.BeautyFragment;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.PkPunishmentDialogFragment;
import com.zalveren.miaolive.ui.fragment.PkSuccessDialogFragment;
import com.zalveren.miaolive.ui.fragment.RoomTaskDialogFragment;
import com.zalveren.miaolive.ui.fragment.StickerTemplateDF;
import com.zalveren.miaolive.ui.fragment.TouristGuideDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.LotteryDrawManager;
import com.zalveren.miaolive.ui.fragment.lottery.DrawLotteryDialogFragment;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatCallback;
import com.zalveren.miaolive.ui.multiplayervideo.callback.MultiplayVideoCallback;
import com.zalveren.miaolive.ui.view.ChatPopupWindow;
import com.zalveren.miaolive.ui.view.FollowSendGift;
import com.zalveren.miaolive.ui.view.FontAdjustPopup;
import com.zalveren.miaolive.ui.view.InterceptSendGift;
import com.zalveren.miaolive.ui.view.LivePopupWindow;
import com.zalveren.miaolive.ui.view.PkLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.util.DateUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public abstract class TopPopupFragment extends TopBaseFragment implements DismissListener, GiftSelectCallback, GiftSendListener,
        RoomUserActionListener, PrivateChatController.PrivateChatCallback, MultiplayVideoCallback, VideoChatCallback, PkLayout.PkListener
    , LivePopupWindow.DismissListener
{

    /**
     * Static, so one value is shared by all instances; -1 means no panel. Modes used here are 1
     * guide, 2 anchor card, 3 user panel, 4 gift panel, 5 room task, 6 share and 7 notice. It is
     * written by switchPanelMode and cleared by resetPanels and initActivityEntry.
     */
    public static int currentPanelMode = -1;
    /** The selected entry of the room's popups, shared like currentPanelMode; -1 for none. */
    public static int selectedPosition = -1;
    /**
     * Cleared to -1 when the room task dialog closes.
     */
    protected int pendingPanelMode = -1;
    protected int defaultBottomMargin = 0;
    /**
     * resetPanels shows this in countTextView only when it is above zero.
     */
    protected int unreadCount;
    protected int pendingCount;
    protected int pendingCountAlt;
    protected int pendingType;
    protected String pendingText;
    protected long lastShownTime;
    protected ArrayList<MountInfo> mountList = new ArrayList<>();
    protected RoomHideInfo roomHideInfo = new RoomHideInfo();
    protected List<RoomTurnInfo> turnInfoList = new ArrayList<>();
    /**
     * Kept as one instance so scheduleAnchorCard can remove a pending post before posting it
     * again.
     */
    protected Runnable showAnchorRunnable = () -> showAutoFollowDialog();
    /**
     * Kept as one instance so scheduleTouristGuide can cancel a pending post before reposting it.
     */
    protected Runnable touristGuideRunnable = () -> showTouristGuide();
    /**
     * Created on the first showGuidePopup call, with this fragment as its dismiss listener.
     */
    protected LivePopupWindow guidePopup;
    protected GuideSequenceFragment guideSequenceFragment;
    protected FontAdjustPopup fontSizePanel;
    protected QuickSendGift quickSendGift;
    protected FollowSendGift followSendGift;
    protected InterceptSendGift interceptSendGift;
    protected PkLayout pkLayout;
    protected UserCardDF userCardDialog;
    protected GiftPanelView giftPanelView;
    /** The countdown over the gift panel for gift 1500 (none in the live room's layout). */
    protected GiftCountdown giftCountdownView;
    /** A resource released with the room's popups (none in the live room). */
    protected Releasable releasableResource;

    /** A countdown view shown while a timed gift is selected. */
    public interface GiftCountdown {
        /**
         * onViewCreated sets this to a callback that hides the gift panel when the countdown ends.
         */
        void setOnFinishListener(Runnable listener);

        void show();

        void hide();

        boolean isShowing();
    }

    /**
     * releaseResources calls this last, after closing the user card and hiding the chat keyboard.
     */
    public interface Releasable {
        void release();
    }


    /**
     * Runs from showAnchorRunnable two minutes after scheduleAnchorCard. The anchor and follow
     * state are read again here because either may have changed during the wait.
     */
    private void showAutoFollowDialog() {
        // 自动关注弹窗
        RoomUser anchorUser = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        if (anchorUser == null) {
            return;
        }
        // 已关注主播不弹出
        if (FansManager.getInstance().hasFan(anchorUser.getIdx())) {
            return;
        }

        // Checked after the follow test, so nothing is shown while the room is in
        // picture-in-picture.
        if (inPictureInPicture) return;

        AutoFollowDF.newInstance(anchorUser).showIfNotShowing(getChildFragmentManager());
    }

    private void showTouristGuide() {
        if (inPictureInPicture) return;

        TouristGuideDialogFragment.newInstance().showIfNotShowing(getChildFragmentManager());
        // The time is written only when the dialog was requested, so a picture-in-picture skip
        // leaves the guide eligible for the next schedule.
        KeyValueStore.putLong("tourist_guide_time", System.currentTimeMillis());
    }

    /**
     * The countdown is wired only if a subclass assigned giftCountdownView before this runs;
     * otherwise the gift panel has no timer-driven hide.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        if (giftCountdownView != null)
            giftCountdownView.setOnFinishListener(this::hideGiftPanelCallback);
    }

    private void hideGiftPanelCallback() {
        hideGiftPanel();
    }

    /**
     * True only when the chat controller and its popup both exist; releaseResources relies on this
     * before reaching the popup's input field.
     */
    protected boolean hasGiftData(){
        return privateChatController != null && privateChatController.getChatPopup() != null;
    }

    /**
     * 引导人panel
     */
    protected void showGuidePopup() {
        // The popup is built once and reused, so later calls only refresh the sticker entry and
        // show it again.
        if (guidePopup == null) {
            guidePopup = new LivePopupWindow(getActivity());
            guidePopup.setListener(this);
        }

        // The sticker entry is visible only when the watched anchor is found and has a star level
        // above 0; a missing anchor hides it.
        if(roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId()) != null && roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId()).getStarLevel() > 0)
            guidePopup.setStickerVisibility(View.VISIBLE);
        else
            guidePopup.setStickerVisibility(View.GONE);

        // The sticker visibility is refreshed even for an open popup, but the mode is not switched
        // again.
        if (guidePopup.isShowing()) return;

        // The soft keyboard is closed before the popup appears at the bottom of rootView.
        hideSoftInput();
        guidePopup.showAt(rootView, Gravity.BOTTOM);

        switchPanelMode(1);
    }

    /**
     * Works only in a live room. It does not use switchPanelMode: it lifts the message list itself
     * and keeps it visible, and its dismiss runs initActivityEntry to undo this.
     */
    protected void showFontSizePanel() {
        if (!roomViewModel.isLive())
            return;

        if (fontSizePanel == null) {
            fontSizePanel = new FontAdjustPopup(getActivity()) {
                @Override
                public void onFontChange(int fontSize) {
                    // Persisted under the same key read below, so the chosen size is restored the
                    // next time the panel is built.
                    KeyValueStore.putInt("font_size_new", fontSize);
                    roomUserAdapter.setFontSize(fontSize);
                    roomUserAdapter.notifyDataSetChanged();
                    messageRecyclerView.setFontSize(fontSize);
                }
            };
            fontSizePanel.setOnDismissListener(this::initActivityEntry);

            // -1 means no size was ever saved, and the panel keeps its own default.
            int fontSize = KeyValueStore.getInt("font_size_new", -1);
            if (fontSize != -1)
                fontSizePanel.setFontSize(fontSize);
        }

        fontSizePanel.showAtBottom(rootView);

        // Raises the message list 100dp so it sits above the panel; initActivityEntry sets the
        // margin back to 0.
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) messageRecyclerView.getLayoutParams();
        listParams.bottomMargin = DensityUtil.dp2px(100.0F);
        messageRecyclerView.setLayoutParams(listParams);
        messageRecyclerView.setVisibility(View.VISIBLE);

        bottomLayout.setVisibility(View.INVISIBLE);
        if (quickSendGift != null)
            quickSendGift.setVisibility(View.GONE);
    }

    /**
     * Clears the mode before the live check, so outside a live room only the mode is reset and the
     * margin and bottom bar are left as they are.
     */
    private void initActivityEntry() {
        currentPanelMode = -1;

        if (!roomViewModel.isLive())
            return;

        // Closes the panel when this runs from a path other than its own dismiss.
        if (fontSizePanel != null && fontSizePanel.isShowing())
            fontSizePanel.dismiss();
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) messageRecyclerView.getLayoutParams();
        listParams.bottomMargin = DensityUtil.dp2px(0.0F);
        messageRecyclerView.setLayoutParams(listParams);

        bottomLayout.setVisibility(View.VISIBLE);
    }


    protected void showUserPanel(RoomUser user, int source){
        if(privateChatController != null) {
            ChatPopupWindow container = privateChatController.showChatPopup(user, source);
            // On close, the popup's screen receiver is unregistered, the panels are restored, and
            // the keyboard is hidden after 100 ms.
            container.setOnDismissListener(() -> {
                container.unregisterScreenReceiver();
                resetPanels();
                KeyboardUtils.hideKeyboardDelayed(atEditText, 100);
            });
        }

        // The mode switches even when privateChatController is null and no popup appeared.
        switchPanelMode(3);
    }

    /**
     * 房间任务
     */
    protected void showRoomTask() {
        // Committed with state loss allowed, so opening it after the activity saved its state does
        // not throw.
        RoomTaskDialogFragment fragment = new RoomTaskDialogFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(fragment, RoomTaskDialogFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();

        // On close, the panels are restored, the pending mode is cleared, and the daily task is
        // refreshed.
        fragment.addDismissListener(backMsg -> {
            resetPanels();
            pendingPanelMode = -1;
            refreshDailyTask();
        });

        switchPanelMode(5);
        // A start from the task dialog opens the gift panel through onPlayerReady, and a stop
        // calls onResume2.
        fragment.setListener(new PlaybackListener() {
            @Override
            public void onStart() {
                onPlayerReady();
            }

            @Override
            public void onStop() {
                onResume2();
            }
        });
    }

    protected void showStickerPanel() {
        // Stickers are refused with a toast while a PK is running.
        if(AppHolder.getInstance().isPK()){
            ToastUtil.showToastRes(R.string.pk_ing_cannot_use_sticker);
            return;
        }
        // 展示貼圖選單
        if (isAdded()) {
            // Uses the parent fragment manager, unlike the other dialogs here, and does not switch
            // the panel mode; its close still calls resetPanels.
            StickerTemplateDF stickerTemplateDialogFragment = new StickerTemplateDF();
            stickerTemplateDialogFragment.showIfNotShowing(getParentFragmentManager());
            stickerTemplateDialogFragment.addDismissListener(classType -> {
                resetPanels();
            });
            // Opening the menu once clears the first-use reminder flag and hides both reminder
            // marks.
            KeyValueStore.putBoolean("sticker_first_remind", false);
            if (guidePopup != null)
                guidePopup.setStickerRemindVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.iv_more_remind).setVisibility(View.GONE);
        }
    }

    /**
     * Returns without switching the mode when the watched anchor is not in the room user list.
     */
    protected void showAnchorCard() {
        RoomUser user = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        if (user == null)
            return;

        if(privateChatController != null)
            privateChatController.showPrivateChat(user,roomViewModel.isLive());

        switchPanelMode(2);
    }

    private void showWebDialog(String webUrl, int webType) {
        // The tag lookup keeps a second web dialog from stacking on an open one.
        if (getChildFragmentManager().findFragmentByTag(WebDialogFragment.class.getSimpleName()) != null) {
            return;
        }

        WebDialogFragment.newInstance(webUrl,webType).show(getChildFragmentManager(), WebDialogFragment.class.getSimpleName());
    }

    /**
     * Guides appear only when the room is not live. Type 1 shows two gift-panel pages, and type 2
     * shows one gift-button page. Each flag is set to false when it is used, so each guide appears
     * once.
     */
    public void showGuide(int type) {
        dismissGuide();
        if (roomViewModel.isLive())
            return;
        if (guideSequenceFragment != null)
            return;
        ArrayList<View> guideList = new ArrayList<>();
        if (type == 1) {
            boolean gitPanel = KeyValueStore.getBoolean("room_gift_PANEL_guide", true);
            if (!gitPanel)
                return;
            View v = View.inflate(getContext(), R.layout.view_guide_gift_panel_item, null);
            guideList.add(v);
            View v1 = View.inflate(getContext(), R.layout.view_guide_gift_panel_btn, null);
            guideList.add(v1);
            KeyValueStore.putBoolean("room_gift_PANEL_guide", false);
        } else if (type == 2) {
            boolean giftButton = KeyValueStore.getBoolean("room_gift_open_guide", true);
            if (!giftButton)
                return;
            View v2 = View.inflate(getContext(), R.layout.view_guide_gift_btn, null);
            guideList.add(v2);
            KeyValueStore.putBoolean("room_gift_open_guide", false);
        }
        guideSequenceFragment = new GuideSequenceFragment();
        guideSequenceFragment.setGuideViews(guideList);
        guideSequenceFragment.showIfNotShowing(getChildFragmentManager());
    }

    private void dismissGuide() {
        if (guideSequenceFragment != null) {
            guideSequenceFragment.dismiss();
            guideSequenceFragment = null;
        }
    }

    /**
     * When the gift panel is open and the user exists, the seat change retargets the gift
     * recipient. Otherwise a user card opens, unless one is already showing.
     */
    @Override
    public void onSeatChanged(int userIdx) {
        RoomUser user = roomViewModel.findRoomUserById(userIdx);

        // 如果礼物面板是展开的，则替换送礼物的面板的用户
        GiftPanelView giftDialog = giftPanelView;
        if (giftDialog != null && giftDialog.isShowing() && user != null){
            SendGiftByUserManager.getInstance().setUser(user);
            giftDialog.updateSendUser();
            return;
        }

        if (userCardDialog != null && userCardDialog.isDialogShowing()) {
            return;
        }

        userCardDialog = UserCardDF.newInstance(roomViewModel, userIdx, false, roomViewModel.getRoomUserList());
        userCardDialog.setListener((RoomUserActionListener) this);
        userCardDialog.showIfNotShowing(getChildFragmentManager());
    }

    /**
     * Closes the user card, hides the chat input keyboard when the chat popup exists, and then
     * releases the optional resource.
     */
    public void releaseResources() {
        dismissUserCard();

        if(hasGiftData())
            KeyboardUtils.hideKeyboardView(privateChatController.getChatPopup().getInputEdit());

        if (releasableResource != null)
            releasableResource.release();
    }

    protected void dismissUserCard() {
        if (userCardDialog != null) {
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    @Override
    public void onPlayerReady() {
        showGiftPanel(null, false);
    }

    /**
     * With no recipient selected, the watched anchor is used, or the current user when the anchor
     * id is -1. For example, an anchor id of -1 and a current user idx of 42 look up
     * findAnchorById(42) and store that user as the recipient. Otherwise the first selected user
     * is the recipient.
     */
    protected void showGiftPanel(Gift gift, boolean openLucky) {
        RoomUser roomUser;
        if (SendGiftByUserManager.getInstance().getUsers().size() == 0){
            int anchorId = roomViewModel.getWatchAnchorId() == -1 ? User.get().getIdx() : roomViewModel.getWatchAnchorId();
            roomUser = roomViewModel.findAnchorById(anchorId);
            if (roomUser != null){
                SendGiftByUserManager.getInstance().setUser(roomUser);
            }
        }else
            roomUser = SendGiftByUserManager.getInstance().getUsers().get(0);

        // With no resolvable recipient, the panel is neither inflated nor shown.
        if (roomUser == null)
            return;

        // 礼物面板懶加載
        if (giftPanelView == null) {
            // After the first inflate the stub leaves the hierarchy, but the field is set by then,
            // so this lookup is not repeated.
            ViewStub vs = rootView.findViewById(R.id.vs_gift_panel);
            if (vs != null){
                GiftPanelView inflate = (GiftPanelView) vs.inflate();
                inflate.setOnGiftListener(this);
                giftPanelView = inflate;
            }
        }
        GiftPanelView giftDialog = giftPanelView;
        // An already open panel is left as it is, so a second call does not apply a new gift or
        // the lucky tab.
        if (giftDialog != null && !giftDialog.isShowing()) {
            switchPanelMode(4);
            giftDialog.updateSendUser();
            giftDialog.show();
            roomViewModel.setGiftPanelShow(true);
            if (gift != null)
                giftDialog.updateGift(gift);
            if (openLucky)
                giftDialog.selectTvGift();

            showGuide(1);

            // 显示倒计时
            if (giftDialog.selectCurrentGift() != null && giftDialog.selectCurrentGift().getGiftId() == 1500 && giftCountdownView != null)
                giftCountdownView.show();
        }
    }

    /**
     * Returns true only when it actually hid the panel. It does not call resetPanels, so the panel
     * mode and hidden views stay as they were.
     */
    public boolean hideGiftPanel() {
        GiftPanelView giftDialog = giftPanelView;

        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.hide();
            if (giftCountdownView != null)
                giftCountdownView.hide();
            roomViewModel.setGiftPanelShow(false);
            return true;
        }
        return false;
    }

    @Override
    public void onGiftAnimate(Gift gift){
        //礼物计时器
        if (gift.getGiftId() == 1500 && giftCountdownView != null)
            giftCountdownView.show();
        else if (giftCountdownView != null && giftCountdownView.isShowing())
            giftCountdownView.hide();
    }

    /**
     * 延迟弹出自动关注
     */
    protected void scheduleAnchorCard() {
        // The earlier post is removed first, so calling this again restarts the two-minute
        // (2*60*1000 = 120000 ms) delay rather than adding a second one.
        mainHandler.removeCallbacks(showAnchorRunnable);
        int anchorId = roomViewModel.getWatchAnchorId();
        // Skipped in the user's own room, with no watched anchor (-1), or when the anchor is
        // already followed.
        if (anchorId == User.get().getIdx() ||
                anchorId == -1 ||
                FansManager.getInstance().hasFan(anchorId)) {
            return;
        }
        mainHandler.postDelayed(showAnchorRunnable, 2 * 60 * 1000);
    }

    protected void scheduleTouristGuide() {
        // This returns before the pending post is cancelled, so an earlier schedule still fires.
        if (User.get().getRegisterCoin() == 0) {
            return;
        }
        mainHandler.removeCallbacks(touristGuideRunnable);
        long lastTime = KeyValueStore.getLong("tourist_guide_time", 0L);
        // Scheduled only for tourists, and only when the stored time is not since today, with a
        // delay of 30*1000 = 30000 ms.
        if (User.get().isTourist() && !DateUtils.isSinceToday(lastTime)) {
            mainHandler.postDelayed(touristGuideRunnable, 30 * 1000);
        }
    }

    protected void showShareDialog(ShareBottomDialogFragment fragment) {
        if (fragment == null)
            return;

        fragment.showIfNotShowing(getChildFragmentManager());
        fragment.addDismissListener(backMsg -> resetPanels());
        // Stored so dismissShareDialog can close it; resetPanels clears the field.
        shareDialog = fragment;
        switchPanelMode(6);
    }

    public void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isDialogShowing())
            shareDialog.dismiss();
    }

    /**
     * Undoes switchPanelMode. The margin falls back to the default 20dp, the unread counter
     * returns only when above zero, and the quick-gift view returns only with progress above zero.
     */
    protected void resetPanels() {
        currentPanelMode = -1;
        adjustBottomMargin(currentPanelMode);

        getMainFragment().resetPanelMode();

        ShowFullEnterView fullEnterView = this.fullEnterView ;
        if(fullEnterView != null){
            // A full enter view that was hidden by switchPanelMode is shown again; otherwise its
            // showFullEnter is started.
            if(fullEnterView.isShowFull()){
                fullEnterView.setVisibility(View.VISIBLE);
            }else {
                fullEnterView.showFullEnter();
            }
        }
        messageRecyclerView.setVisibility(View.VISIBLE);

        if (unreadCount > 0) {
            countTextView.setText(getString(R.string.num, unreadCount));
            countTextView.setVisibility(View.VISIBLE);
        }
        if (quickSendGift != null && quickSendGift.getCurrentProgress() > 0)
            quickSendGift.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        shareDialog = null;
    }

    // 切換面板時候，則隱藏多餘的元素
    protected void switchPanelMode(int mode) {
        // The margin is applied before the mode is stored, and the main fragment is told of the
        // change.
        adjustBottomMargin(mode);
        currentPanelMode = mode;

        // 面板模式切換
        getMainFragment().setPanelMode(mode);
        ShowFullEnterView fullEnterView = this.fullEnterView;
        if (fullEnterView != null && fullEnterView.isShowFull())
            fullEnterView.setVisibility(View.GONE);

        messageRecyclerView.setVisibility(View.INVISIBLE);
        countTextView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.INVISIBLE);
        if (quickSendGift != null)
            quickSendGift.setVisibility(View.GONE);


    }

    /**
     * Maps a mode to a margin in dp. For example, mode 4 gives dp2px(110); modes 2, 3 and 5 give
     * 70, mode 6 gives 40, and -1, 1, 7 or any other value give 20.
     */
    protected void adjustBottomMargin(int currentMode) {
        int margin;
        switch (currentMode) {
            case 4: {
                margin = 110;
                break;
            }
            case 6: {
                margin = 40;
                break;
            }
            case 3:
            case 2: {
                margin = 70;
                break;
            }
            case 5:
            {
                margin = 70;
                break;
            }
            case 1:
            default: {
                margin = 20;
                break;
            }

        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) giftControlLayout.getLayoutParams();
        params.bottomMargin = DensityUtil.dp2px(margin);
        giftControlLayout.setLayoutParams(params);
    }

    /**
     * The follow view is inflated from its stub on first use, gets this fragment as its listener,
     * and is reused afterwards.
     */
    protected void showFollowGift(int source) {
        FollowSendGift followSendGiftView;
        FollowSendGift followSendGift = this.followSendGift;
        if (followSendGift == null) {
            ViewStub vs = rootView.findViewById(R.id.vs_follow_send_gift);
            followSendGiftView = (FollowSendGift) vs.inflate();
            this.followSendGift = followSendGiftView;
            this.followSendGift.setFollowGiftListener(this);
        } else
            followSendGiftView = followSendGift;
        followSendGiftView.show(source);
    }

    protected void hideFollowGift(int type) {
        if (followSendGift != null)
            followSendGift.hide(type);
    }

    protected void showInterceptGift(int source) {
        // A visible follow view is collapsed before the intercept view is shown.
        if (followSendGift != null && followSendGift.getVisibility() == View.VISIBLE)
            followSendGift.isOpenView(false);

        InterceptSendGift interceptSendGiftView;
        InterceptSendGift interceptSendGift = this.interceptSendGift;
        if (interceptSendGift == null) {
            ViewStub vs = rootView.findViewById(R.id.vs_intercept_send_gift);
            interceptSendGiftView = (InterceptSendGift) vs.inflate();
            this.interceptSendGift = interceptSendGiftView;
            this.interceptSendGift.setSectionGiftListener(this);
        } else
            interceptSendGiftView = interceptSendGift;

        interceptSendGiftView.show(source);
    }

    /**
     * The intercept view is hidden first. The method continues only when both the selected gift
     * list and the gift cache are non-empty, and an existing follow view is only reopened.
     */
    protected void showFollowGiftList(int source) {
        if (interceptSendGift != null)
            interceptSendGift.hide(source);

        if (!ListUtil.isNotEmpty(SelectedGiftManager.getInstance().getGifts()))
            return;

        List<Gift> giftList = GiftCache.getInstance().getGifts();

        FollowSendGift followSendGift = this.followSendGift;
        if (!ListUtil.isNotEmpty(giftList)) {
            return;
        }
        if (followSendGift == null) {
            ViewStub vs = rootView.findViewById(R.id.vs_follow_send_gift);
            FollowSendGift followSendGiftNull = (FollowSendGift) vs.inflate();
            this.followSendGift = followSendGiftNull;
            this.followSendGift.setFollowGiftListener(this);
            for (Gift item : giftList) {
                followSendGiftNull.show(source);
            }
        } else
            followSendGift.isOpenView(true);
    }

    protected void showPkInvite(PkInvite pkInvite, int consume) {
        PkLayout pkRoomLayout;
        PkLayout pkLayout = this.pkLayout;
        // The PK layout is inflated once, and its top margin is set only at that time.
        if (pkLayout == null) {
            ViewStub vs = rootView.findViewById(R.id.vs_pk_room_layout);
            pkRoomLayout = (PkLayout) vs.inflate();
            this.pkLayout = pkRoomLayout;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.pkLayout.getLayoutParams();
            // For viewers the margin is 0.21875 of the screen height minus 56dp when consume is 1,
            // or minus 30dp otherwise. For a 1920 px screen that is 420 px minus dp2px(56).
            if (!AppHolder.getInstance().isLive()) {
                if (consume == 1) {
                    lp.topMargin = (int) ((DensityUtil.getScreenHeight(getActivity()) * 0.21875) - DensityUtil.dp2px(56));
                } else {
                    lp.topMargin = (int) ((DensityUtil.getScreenHeight(getActivity()) * 0.21875) - DensityUtil.dp2px(30));
                }
            }
            pkRoomLayout.setPkListener(this);
        } else
            pkRoomLayout = pkLayout;

        // An invite without a reset flag (0) is ignored while a PK is already running.
        if (pkInvite.getResetPk() == 0) {
            if (pkRoomLayout.ispKing()) {
                return;
            }
        }
        pkRoomLayout.initAnim(pkInvite);
    }

    /**
     * This and the PK update methods below do nothing until an invite has inflated pkLayout.
     */
    protected void onPkUpdate(Object data) {
        if (pkLayout == null)
            return;
        pkLayout.refreshPkCoin(data);
    }

    protected void refreshPkContribution(PkContribution pkContribution) {
        if (pkLayout == null)
            return;
        pkLayout.refreshPkContributionUser(pkContribution);
    }

    protected void showPkResult2(PkEnd pkEnd) {
        if (pkLayout == null)
            return;
        pkLayout.showPkResult(pkEnd);
    }

    public void hidePkLayout() {
        if (pkLayout == null)
            return;
        pkLayout.hide(false);
    }

    protected void showPkVictor(PkVictor pkVictor) {

        String pkSuccess = PkSuccessDialogFragment.class.getSimpleName();
        // The tag lookup keeps a second victory dialog from opening; its listener then opens the
        // punishment dialog.
        if (getChildFragmentManager().findFragmentByTag(pkSuccess) != null) {
            return;
        }
        PkSuccessDialogFragment pkSuccessDialog = PkSuccessDialogFragment.newInstance(pkVictor);
        pkSuccessDialog.setListener(this::showPkPunishment);
        pkSuccessDialog.showIfNotShowing(getChildFragmentManager());
    }

    protected void hideAgainPkView2(boolean ispkAgain) {
        if (pkLayout == null)
            return;
        pkLayout.hideAgainPkView(ispkAgain);
    }

    protected void showPkCrit(PkCrit pkCrit) {
        if (pkLayout == null)
            return;
        pkLayout.startPkCrit(pkCrit);
    }

    protected void showPkPunishment() {
        String mPKPunish = PkPunishmentDialogFragment.class.getSimpleName();
        // The tag lookup keeps a second punishment dialog from opening.
        if (getChildFragmentManager().findFragmentByTag(mPKPunish) != null) {
            return;
        }

        PkPunishmentDialogFragment punishmentDialogFragment = new PkPunishmentDialogFragment();
        punishmentDialogFragment.showIfNotShowing(getChildFragmentManager());
    }

    /**
     * 房间抽奖
     */
    protected void showDrawLottery() {
        DrawLotteryDialogFragment dialog = new DrawLotteryDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog receives the current lottery results as the serializable "data" argument.
        bundle.putSerializable("data", LotteryDrawManager.getInstance().getLotteryResults());
        dialog.setArguments(bundle);
        dialog.showIfNotShowing(getChildFragmentManager());
    }

    protected void hidePopupWithEvent(boolean isClean){
        // With no guide popup, nothing happens, and the event is not posted either.
        if(guidePopup == null)
            return;
        guidePopup.resetMute();
        // When cleaning is requested, an EventLive with code 273 and true is posted to the default
        // EventBus.
        if(isClean)
            EventBus.getDefault().post(new EventLive(273, true));
    }

    /**
     * 直播间弹窗
     */
    protected void checkRoomPopup() {
        String popUrl = User.get().getRoomPopUrl();
        String time = KeyValueStore.getString(User.get().getIdx() + "_" + popUrl, "");
        // Shown only when the user's popup flag is set, the date stored under the user idx and URL
        // key is not today, and the URL starts with "http".
        if (User.get().isRoomShowPopup() && !TextUtils.equals(DateUtils.todayDate(), time) && popUrl.startsWith("http")) {
            // The 30-second timer is bound to this fragment's lifecycle by RxLife. The flag is
            // checked again when it fires, then cleared and today's date stored, so the popup
            // appears at most once per day for each URL.
            Observable.timer(30L, TimeUnit.SECONDS).as(RxLife.asOnMain(this)).subscribe(aLong -> {
                if (User.get().isRoomShowPopup()) {
                    User.get().setRoomShowPopup(false);
                    KeyValueStore.putString(User.get().getIdx() + "_" + popUrl, DateUtils.todayDate());
                    showWebDialog(popUrl, 3);
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean v) {
        super.setUserVisibleHint(v);
        // Losing visibility closes the keyboard and the gift panel.
        if (!v)
            onFragmentHidden();
    }

    public void onFragmentHidden() {
        // The keyboard is hidden only when hasEditInput is set; the gift panel is hidden in every
        // case.
        if (hasEditInput)
            KeyboardUtils.hideKeyboardView(atEditText);
        hideGiftPanel();
    }

    @Override
    public void onDismiss(String tag)
    {
        // Only the beauty panel's dismiss tag restores the panels; other tags are ignored.
        if(BeautyFragment.class.getSimpleName().equals(tag)){
            resetPanels();
        }
    }

    public void showNoticePanel() {
        // Mode 7 hides the room views and uses the default 20dp margin.
        switchPanelMode(7);
    }

    /**
     * An empty hook.
     */
    protected void initRoomData() {
    }
}
