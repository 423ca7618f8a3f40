/*
 * Handles taps and related events on the live room's top layer for both the host and viewers.
 * initViews finds the header, bottom-bar and seat views, sets this fragment as their click
 * listener and builds the gift, barrage, chat-input, red-packet and private-chat helpers; onClick
 * then routes each tap to a dialog, the chat input, PK handling, a follow request or a like. The
 * shared roomViewModel supplies the watched user id, seat lists and public chat list, and
 * changeWatchUser rewrites that id and refreshes the header, chat list and red packet. Public chat
 * item taps are dispatched by numeric chat type, and fan-state changes can schedule a delayed
 * guard reminder chat of type 288.
 */
package com.zalveren.miaolive.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.adapter.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.crypto.SignUtil;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GuardLevelManager;
import com.zalveren.miaolive.manager.SendGiftByUserManager;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.ChatAdapter2;
import com.zalveren.miaolive.ui.chat.BarrageActionHandler;
import com.zalveren.miaolive.ui.chat.ChatInputController;
import com.zalveren.miaolive.ui.chat.GiftSender;
import com.zalveren.miaolive.ui.chat.PrivateChatController;
import com.zalveren.miaolive.ui.chat.RedPacketController;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.PkFollowAnchorDialogFragment;
import com.zalveren.miaolive.ui.fragment.RoomFunctionMoreDialogFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.LotteryBanner;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.WebGuardDialogFragment;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketActiveDialogFragment;
import com.zalveren.miaolive.ui.fragment.seat.VipSeatDialogFragment;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.FavorLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.GuardManager;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * @Description 直播顶级的容器
 */
public class TopLayerClickFragment extends TopLayerFragmentImpl implements OnItemClickListener {

    protected ImageView publicTalkView;
    protected CircleImageView anchorHeadView;
    protected TextView nicknameView, followCountView, cashView;
    protected LinearLayout foodBabyLayout;
    protected RelativeLayout playLayout;
    private ImageView maoliaoView;
    private FavorLayout favorLayout;
    /**
     * Non-null only while a five-second like batch is open; onFinish and onDestroy set it back to
     * null so the next tap opens a new batch.
     */
    private CountDownTimer likeTimer;
    /**
     * Taps counted in the current like batch; reset to 0 when the batch timer finishes.
     */
    private int likeCount = 0;
    /**
     * Read by the rl_firework_box tap; while null, that tap does nothing.
     */
    protected Firework firework;
    /**
     * Only the value 0 makes onResume2 focus the chat input and open the keyboard.
     */
    private int chatInputMode;
    /**
     * Built the first time an end-PK confirmation is needed, then reused and shown again instead
     * of creating a second dialog.
     */
    private AlertDialog endPkDialog;

    protected LinearLayout onlineVipLayout;
    protected TextView onlineNumView;
    protected LotteryBanner lotteryBanner;
    protected BarrageActionHandler barrageController;

    /**
     * Lets onWatchStateChanged skip the guard reminder on its first delivery, so only later
     * fan-state changes can schedule it.
     */
    private boolean firstWatchDone = false;


    /**
     * Casts the payload to RoomUser, so any other payload type throws ClassCastException; a null
     * payload reaches onUserListItemClick, which treats it as the placeholder item.
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, Object data, int position) {
        onUserListItemClick(parent, view, (RoomUser) data, position);
    }

    /**
     * Views must be found before listeners are attached and before the helper controllers are
     * built, because the controllers receive rootView, its ViewStubs and this fragment.
     */
    @Override
    protected void initViews() {
        super.initViews();

        View view = this.rootView;

        nicknameView = view.findViewById(R.id.tv_nickname);
        nicknameView.setSelected(true); // 使TextView可滚动
        followCountView = view.findViewById(R.id.tv_followCount);
        cashView = view.findViewById(R.id.tv_catFood);
        // Shows a cash count of "0" until changeWatchUser fills in the chosen user's count.
        cashView.setText(getString(R.string.room_cash, "0"));
        playLayout = view.findViewById(R.id.rl_play);
        favorLayout = view.findViewById(R.id.favorLayout);
        anchorHeadView = view.findViewById(R.id.iv_player_head);
        foodBabyLayout = view.findViewById(R.id.ll_food_baby);

        onlineVipLayout = view.findViewById(R.id.ll_online_vip);
        onlineNumView = view.findViewById(R.id.tv_online_num);
        lotteryBanner = view.findViewById(R.id.lottery_banner);

        titleView = view.findViewById(R.id.tv_follow);
        avatarIconView = view.findViewById(R.id.iv_guard_open);
        topLayout = view.findViewById(R.id.fl_guard_seat);
        avatarView = view.findViewById(R.id.guard_user_head);

        countTextView = view.findViewById(R.id.unread_message);
        closeIconView = view.findViewById(R.id.iv_share);
        publicTalkView = view.findViewById(R.id.iv_public_talk);
        if (AppHolder.getInstance().isLive()) { //如果是直播间加号更多，观众暂无
            publicTalkView.setImageResource(R.drawable.room_live_more);

            // The reminder dot appears only while "sticker_first_remind" is still true (true when
            // never stored) and the user has a star anchor record with a star level above 0.
            if (KeyValueStore.getBoolean("sticker_first_remind", true)
                    && User.get().getStarAnchor() != null
                    && User.get().getStarAnchor().getStarLevel() > 0) {
                view.findViewById(R.id.iv_more_remind).setVisibility(View.VISIBLE);
            }
        }
        ImageView privateTalkView = view.findViewById(R.id.iv_private_talk);
        hintTextView = view.findViewById(R.id.tv_private_count);

        hideGiftPanelCallback();
        taskIconView = view.findViewById(R.id.iv_my_task);
        refreshDailyTask();

        view.findViewById(R.id.iv_gift).setOnClickListener(this);
        view.findViewById(R.id.rl_anchor_info).setOnClickListener(this);
        playLayout.setOnClickListener(this);
        taskIconView.setOnClickListener(this);
        privateTalkView.setOnClickListener(this);
        publicTalkView.setOnClickListener(this);
        closeIconView.setOnClickListener(this);
        anchorHeadView.setOnClickListener(this);
        foodBabyLayout.setOnClickListener(this);
        onlineVipLayout.setOnClickListener(this);
        titleView.setOnClickListener(this);
        avatarIconView.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        countTextView.setOnClickListener(this);

        maoliaoView = view.findViewById(R.id.maoliao_sd);
        remindIconView = view.findViewById(R.id.iv_pk);
        remindIconView.setOnClickListener(this);
        maoliaoView.setOnClickListener(this);

        // Bound to the view lifecycle, so the observer is removed with the view; if the LiveData
        // already holds a value it is delivered at once, and that first call is the one
        // firstWatchDone skips.
        FansManager.getInstance().getFansLiveData().observe(getViewLifecycleOwner(), this::onWatchStateChanged);

        ViewStub quickGiftViewStub = rootView.findViewById(R.id.vs_quick_send_gift);
        // The quick-gift and barrage helpers receive ViewStubs, so their layouts are inflated by
        // the helpers rather than here.
        giftSender = new GiftSender(this, requireActivity(), roomViewModel, quickGiftViewStub);

        ViewStub barrageStub = rootView.findViewById(R.id.vs_barrage_control_layout);
        barrageController = new BarrageActionHandler(requireActivity(), this, barrageStub, roomViewModel);

        // Creates the private chat controller now; later calls to initActivityEntry return early
        // once it exists.
        initActivityEntry();

        bannerHelper = new ChatInputController(roomViewModel);

        // giftHelper is the red-packet controller; changeWatchUser and the more-functions dialog
        // rely on it being set here.
        giftHelper = new RedPacketController(requireActivity(), rootView, roomViewModel, this);
    }

    /**
     * Ignores the set's contents and reads the watched user id from the view model again, so the
     * edit visibility and guard display follow the current seat.
     */
    private void onWatchStateChanged(Set<?> integers) {
        updateEditVisibility(roomViewModel.getWatchAnchorId());

        refreshAnchorGuard();

        if (!firstWatchDone) {
            firstWatchDone = true;
        } else if (roomViewModel.isPlatform(roomViewModel.getWatchAnchorId())) {
            onPkVictorDismiss();
        }

        // The controller can still be null if rootView was null when initActivityEntry ran.
        if (privateChatController != null) {
            privateChatController.refreshChatPopup();
        }
    }

    /**
     * Safe to call repeatedly: it does nothing before the views exist or after the controller has
     * been created.
     */
    public void initActivityEntry() {
        if (rootView == null) return;
        if (privateChatController != null) return;
        privateChatController = new PrivateChatController(0, rootView, getActivity(), getChildFragmentManager(), this);
    }

    /**
     * Resets panels and clears the pending mode to -1 whether the layer is about to show or hide.
     */
    @Override
    public void onVisibilityChanged(boolean willVisible) {
        resetPanels();
        pendingPanelMode = -1;
    }

    /**
     * Stores the requested panel mode, then opens the private chat through dismissGuide.
     */
    @Override
    public void onUnreadChanged(int mode) {
        hintTextView.setVisibility(View.GONE);
        pendingPanelMode = mode;
        dismissGuide();
    }

    @Override
    public void onPageChanged(int position) {
        onSeatChanged(position);
    }

    /**
     * Makes sure the controller exists before use; when the watched id is the current user's own
     * id, null is passed, as the existing comment notes.
     */
    private void dismissGuide() {
        initActivityEntry();
        RoomUser item = null;
        if (roomViewModel.getWatchAnchorId() != User.get().getIdx()) { // 否则为主播, 作为null处理
            item = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        }
        privateChatController.showPrivateChat(item, false);
        // Panel mode 2 is set after the chat is shown, so the panel state matches the open private
        // chat.
        switchPanelMode(2);
    }

    /**
     * Runs a chain of early exits: a guard already checked, not a fan of the watched user, an
     * anchor star level of 0 or below, the user already holding a guard level, the
     * "room_guard_open_record" flag set, or a reminder already added. Only if all of these pass is
     * the reminder scheduled.
     */
    private void onPkVictorDismiss() {
        FansManager manager = FansManager.getInstance();

        if (GuardManager.isGuardChecked(getActivity(), roomViewModel)) return;
        if (!manager.hasFan(roomViewModel.getWatchAnchorId()) || roomViewModel.getAnchor().getStarLevel() <= 0) {
            return;
        }

        if (GuardLevelManager.getInstance().hasGuardLevel(User.get().getIdx())) {
            return;
        }

        if (KeyValueStore.getBoolean("room_guard_open_record", false)) {
            return;
        }

        if (roomViewModel.checkIsAddGuardMessage()) {
            return;
        }

        // Posted on the message list so it runs on the main thread 60,000 ms later;
        // addGuardChatMessage repeats the state checks because they may change during that minute.
        messageRecyclerView.postDelayed(this::addGuardChatMessage, 60 * 1000L);
    }

    /**
     * Repeats three of the scheduling checks at run time, since a guard level, the stored record
     * flag or an existing reminder may have appeared during the delay.
     */
    private void addGuardChatMessage() {

        if (GuardLevelManager.getInstance().hasGuardLevel(User.get().getIdx())) {
            return;
        }

        if (KeyValueStore.getBoolean("room_guard_open_record", false)) {
            return;
        }

        if (roomViewModel.checkIsAddGuardMessage()) {
            return;
        }

        // Type 288 marks the reminder chat; onPublicChatItemClick opens the guard dialog when it
        // is tapped.
        Chat chat = new Chat();
        chat.setType(288);

        // contains relies on Chat.equals, so how a repeated type-288 message is detected depends
        // on that equality.
        if (!roomViewModel.getPublicChatList().contains(chat)) {
            roomViewModel.addChat(chat);
            updateChatList(roomUserAdapter);
        }
    }

    /**
     * Play-area taps bypass ClickThrottle so rapid taps each add a heart and count a like; every
     * other control is throttled.
     */
    @Override
    public void onClick(View v) {
        int clickId = v.getId();

        if (clickId == R.id.rl_play) {
            onPlayAreaClick();
            return;
        }

        if (ClickThrottle.isRepeatClick()) return;

        switch (clickId) {
            case R.id.rl_anchor_info:
                showTouristGuide();
                break;
            case R.id.iv_public_talk:
                onResume2();
                break;
            case R.id.iv_share:
                MobclickAgent.onEvent(getActivity(), "room_share_click");
                showShareDialog(new ShareBottomDialogFragment(roomViewModel.getWatchAnchorId()));
                break;
            case R.id.iv_gift: //礼物
                MobclickAgent.onEvent(getActivity(), "room_gift_click");
                onPlayerReady();
                break;
            case R.id.iv_private_talk: //私聊列表
                MobclickAgent.onEvent(getActivity(), "room_privateChat_click");
                hintTextView.setVisibility(View.GONE);
                showAnchorCard();
                break;
            case R.id.iv_player_head: //头像
                MobclickAgent.onEvent(getActivity(), "room_headCard_click");
                // A watched id of -1 means no user is being watched, so the card is not opened.
                if (roomViewModel.getWatchAnchorId() == -1) break;
                onSeatChanged(roomViewModel.getWatchAnchorId());
                hintTextView.setVisibility(View.GONE);
                break;
            case R.id.iv_my_task: // 每日小任务
                showRoomTask();
                break;
            case R.id.ll_food_baby: {
                MobclickAgent.onEvent(getActivity(), "room_contribute_click");
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // For example, a watched id of -1 sends the current user's own idx, and a watched
                // id of 1234 sends 1234.
                intent.putExtra("anchor_idx", (roomViewModel.getWatchAnchorId() == -1) //主播在麦上时，为主播idx，否则为当前用户idx
                        ? User.get().getIdx() : roomViewModel.getWatchAnchorId());
                intent.putExtra("show_type", 2);
                intent.putExtra("web_type", "web_iron_fans");
                getActivity().startActivity(intent);
                break;
            }
            case R.id.ll_online_vip: {
                // The local variable is named User, so the model class is referenced by its full
                // name on this line.
                RoomUser User = roomViewModel.findRoomUserById(com.zalveren.miaolive.model.User.get().getIdx());
                // If the current user is not found in the room user list, no dialog opens.
                if (User != null) {
                    // The user's invisible flags are split by SecretUserUtil into four hide states
                    // and copied into roomHideInfo before it is passed to the dialog.
                    int Invisible = User.getInvisible();
                    boolean isAllEnter = SecretUserUtil.isAllEnterHidden(Invisible);
                    boolean isAllRoom = SecretUserUtil.isAllRoomHidden(Invisible);
                    boolean isSelfEnter = SecretUserUtil.isSelfEnterHidden(Invisible);
                    boolean isSelfRoom = SecretUserUtil.isSelfRoomHidden(Invisible);
                    roomHideInfo.setAllEnterState(isAllEnter);
                    roomHideInfo.setAllRoomState(isAllRoom);
                    roomHideInfo.setSelfEnterState(isSelfEnter);
                    roomHideInfo.setSelfRoomState(isSelfRoom);
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("room_user_list", roomViewModel.getRoomUserList());
                    args.putParcelableArrayList("room_vip_user_list", roomViewModel.getVipRoomUserList());
                    args.putSerializable("mount_list", mountList);
                    args.putInt("room_id", roomViewModel.getAnchor().getRoomId());
                    args.putSerializable("event_hide_state", roomHideInfo);
                    args.putParcelable("room_user", User);
                    args.putInt("totalNum", roomTypeFlag);
                    VipSeatDialogFragment dialogFragment = VipSeatDialogFragment.newInstance(args);
                    dialogFragment.setListener(this);
                    dialogFragment.show(getChildFragmentManager());
                }
                break;
            }
            case R.id.fl_guard_seat:
                showGuardSeatDialog();
                break;
            case R.id.iv_guard_open:
                showAutoFollowDialog();
                break;
            case R.id.unread_message: {
                // The cast assumes the message list uses a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) messageRecyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                countTextView.setVisibility(View.GONE);
                // Near the top the list scrolls smoothly; far down it jumps. For example, a first
                // visible position of 40 scrolls smoothly, while 250 jumps straight to 0.
                if (position < 100) {
                    messageRecyclerView.smoothScrollToPosition(0);
                } else {
                    messageRecyclerView.scrollToPosition(0);
                }
                unreadCount = 0;
                break;
            }
            case R.id.tv_follow:
                MobclickAgent.onEvent(getActivity(), "room_headFollow_click");
                followAnchor();
                break;
            case R.id.iv_pk:
                AppsFlyerTracker.trackRoomPkClick();
                MobclickAgent.onEvent(getActivity(), "room_pk_click");
                // During a PK the end dialog is offered only after isEndPK turns true, and only
                // when pkInvite is present, because the confirm handler reads its ids.
                if (AppHolder.getInstance().isPK()) {
                    if (!AppHolder.getInstance().isEndPK()) {
                        //pk中不能终止，提示正在PK
                        ToastUtil.showToastRes(R.string.pking);
                        return;
                    }
                    if (pkInvite == null) return;
                    if (endPkDialog != null) {
                        if (!endPkDialog.isShowing()) {
                            endPkDialog.show();
                        }
                        return;
                    }
                    endPkDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.end_pk_title))
                            .setNegativeButton(R.string.pk_cancel, null)
                            .setPositiveButton(R.string.pk_ok, this::showNoPermissionToast)
                            .create();
                    endPkDialog.setCanceledOnTouchOutside(false);
                    endPkDialog.show();
                    return;
                }
                // Outside a PK, a PK layout that is still showing is hidden before the server
                // permission check starts.
                if (pkLayout != null && pkLayout.ispKing()) {
                    hidePkLayout();
                }
                checkPkPermission();
                break;
            case R.id.maoliao_sd: {
                RoomFunctionMoreDialogFragment dialogFragment = RoomFunctionMoreDialogFragment.newInstance();
                dialogFragment.show(getChildFragmentManager(), RoomFunctionMoreDialogFragment.class.getSimpleName());

                // The listener is attached after show(); its callbacks fire only on later user
                // actions inside the dialog.
                dialogFragment.setOnFunctionListener(new RoomFunctionMoreDialogFragment.OnFunctionListener() {
                    @Override
                    public void onAllDotsRead() {
                        maoliaoRemindView.setVisibility(View.GONE);
                        // Storing true records that every dot was read, and the red remind view is
                        // hidden.
                        KeyValueStore.putBoolean("ROOM_MAOLIAO_RED_REMIND", true);
                    }

                    @Override
                    public void onRedActiveClick() {
                        // Opens the red-packet activity dialog only when no red packet is already
                        // showing.
                        if (giftHelper.isRedPacketVisible()) {
                            ToastUtil.showToastRes(R.string.red_active_exist);
                        } else {
                            RedPacketActiveDialogFragment.getInstance().show(getParentFragmentManager());
                        }
                    }
                });
                break;
            }
            // 抽中烟花后的点击
            case R.id.rl_firework_box:
                sendFireworkReward(firework);
                break;
        }
    }

    /**
     * 确认终止pk
     */
    private void showNoPermissionToast(DialogInterface dialogInterface, int which) {
        // Sends the end-PK request over the socket, choosing the other party by role: the major
        // anchor uses the invite's "to" user and room, and anyone else uses the "from" user and
        // room; the constant 1 and the order id are passed through.
        boolean isAnchor = AppHolder.getInstance().isMajorAnchor();
        BaseSocket.getInstance().endPk(User.get().getIdx(), isAnchor ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx(),
                isAnchor ? pkInvite.getnToRoomId() : pkInvite.getnFromRoomId(), 1, pkInvite.getOrderId());
    }

    /**
     * For the host, the public-talk button opens the guide popup; for viewers it opens the chat
     * input bar, building it lazily on first use.
     */
    @Override
    public void onResume2() {
        MobclickAgent.onEvent(getActivity(), "room_publicChat_click");
        if (AppHolder.getInstance().isLive()) {
            showGuidePopup();
        } else {
            // initInputViews may still leave linearContainer null, which the check below handles
            // by returning.
            if (linearContainer == null) initInputViews();
            if (bannerHelper != null) {
                atEditText = bannerHelper.getInputEdit();
            }

            // A pending hint text replaces the input hint only when it is non-empty.
            if (atEditText != null && !TextUtils.isEmpty(pendingText)) {
                atEditText.setHint(pendingText);
            }

            if (linearContainer == null) {
                return;
            }
            // The bottom button bar and the input container swap visibility, so only one of them
            // is shown at a time.
            bottomButtonLayout.setVisibility(View.GONE);
            linearContainer.setVisibility(View.VISIBLE);

            if (chatInputMode == 0) {
                atEditText.requestFocus();
                // The 100 ms delay lets the focused edit text settle before the keyboard is
                // requested.
                KeyboardUtils.showKeyboardDelayed(atEditText, 100);
            }
        }
    }

    /**
     * Closes the keyboard and gift panel first, then opens the room user list dialog unless one
     * found by its tag is already showing.
     */
    private void showTouristGuide() {
        hideSoftInput();
        hideGiftPanel();

        SelectChatDF fragment = (SelectChatDF) getChildFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
        if (fragment != null && fragment.isDialogShowing()) {
            return;
        }

        fragment = SelectChatDF.newInstance(roomViewModel,
                roomViewModel.getRoomUserList(), roomTypeFlag, true);
        fragment.setListener(this);

        fragment.show(getChildFragmentManager());
    }

    /**
     * Expects the view model's public chat list to already hold the new or changed message at
     * index 0, the newest position. When the top is visible (position 0) or the list is empty
     * (-1), the unread count is cleared and the list scrolls to 0. Otherwise each new message
     * raises the unread badge; for example, two arrivals while the user reads position 5 make it
     * show 2. A changed first item is redrawn in place and is not counted as unread.
     */
    protected void updateChatList(ChatAdapter2 adapter) {
        if (adapter == null) return;

        boolean isRefresh = false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) messageRecyclerView.getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();

        TextView remindView = countTextView;
        List<Chat> chatList = roomViewModel.getPublicChatList();
        if (chatList.size() > 0 && chatList.get(0).isItemChanged()) {
            isRefresh = true;
        }

        if (firstItemPosition == 0 || firstItemPosition == -1) {
            unreadCount = 0;
            remindView.setVisibility(View.GONE);
            if (isRefresh) {
                adapter.notifyItemChanged(0);
            } else {
                adapter.notifyItemInserted(0);
            }
            messageRecyclerView.scrollToPosition(0);
        } else {
            if (isRefresh) {
                adapter.notifyItemChanged(0);
            } else {
                unreadCount++;
                adapter.notifyItemInserted(0);
                remindView.setText(AppHolder.getInstance().getString(R.string.num, unreadCount));
                // The badge shows only when no panel is open, that is, when currentPanelMode is
                // -1.
                remindView.setVisibility(TopPopupFragment.currentPanelMode == -1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Opens the guard web dialog for the watched user and the current room.
     */
    private void showAutoFollowDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("to_useridx", roomViewModel.getWatchAnchorId());
        bundle.putInt("room_id", roomViewModel.getAnchor().getRoomId());
        WebGuardDialogFragment.newInstance(bundle).show(getChildFragmentManager());
    }

    /**
     * Opens only while the fragment is attached; the user_head value is an empty string when the
     * watched id is not seated.
     */
    private void showGuardSeatDialog() {
        if (roomViewModel != null && isAdded()) {

            Bundle bundle = new Bundle();
            bundle.putInt("useridx", roomViewModel.getWatchAnchorId());

            //是否在麦上
            RoomUser seat = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
            bundle.putString("user_head", seat == null ? "" : seat.getPhoto());

            bundle.putBoolean("room_is_live", roomViewModel.isLive());
            bundle.putInt("room_id", roomViewModel.getAnchor().getRoomId());

            bundle.putInt("room_guard_star_id", defaultBottomMargin);
            //麦上的所有用户信息
            bundle.putParcelableArrayList("room_user_list", roomViewModel.getRoomUserList());

            GuardSeatDialogFragment df = GuardSeatDialogFragment.newInstance(bundle);
            df.setUserListener(this);
            // When the dialog reports a seat change, onShareResult loads the new avatar into
            // avatarView.
            df.setSeatChangeListener(this::onShareResult);
            df.show(getParentFragmentManager());
        }
    }

    /**
     * 守护座位更新头像
     *
     * @param url 头像
     */
    private void onShareResult(String url) {
        avatarView.setImage(url);
    }

    /**
     * Blocked while this device is broadcasting; otherwise collapses an open input bar back to the
     * button bar before switching the watched user.
     */
    public void enterUserRoom(RoomUser roomUser) {
        if (roomViewModel.isLive()) {
            ToastUtil.showToastRes(R.string.live_no_skip);
            return;
        }
        actStateLiveData.setValue(false);
        if (linearContainer != null && linearContainer.getVisibility() == View.VISIBLE) {
            linearContainer.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
        }
        changeWatchUser(roomUser);
        hideGiftPanel();
    }

    /**
     * A null item is the placeholder entry and opens the full user list, and this is checked
     * before the throttle so it is never dropped as a repeat click.
     */
    public void onUserListItemClick(ViewGroup parent, View view, RoomUser roomUser, int position) {
        if (roomUser == null) {
            showTouristGuide(); // 占位Item
            return;
        }
        if (ClickThrottle.isRepeatClick()) return;
        hideSoftInput();
        onSeatChanged(roomUser.getIdx());
        MobclickAgent.onEvent(getActivity(), "room_userList_click");
    }

    /**
     * Dispatches on the chat's numeric type. Type 288 is the guard reminder, 281 requests a red
     * packet result by its index, 294 is ignored, 292 goes to the red-packet controller, and 274
     * opens a link or offers a room transfer. Any other type targets the sender.
     */
    protected void onPublicChatItemClick(int position) {
        Chat chat = roomViewModel.getPublicChatList().get(position);
        if (chat.getType() == 288) {
            showAutoFollowDialog();
            return;
        }
        if (chat.getType() == 281) {
            int index = chat.getRedPacketIndex();
            BaseSocket.getInstance().getRedPackageResult(index);
        } else if (chat.getType() == 294) {
            // 此类消息点击不处理
        } else if (chat.getType() == 292) {
            //红包消息
            if (giftHelper != null) {
                giftHelper.onRedPacketMessage(chat.getRedPacketMessage());
            }
        } else if (chat.getType() == 274) {
            // 传送或网页跳转

            String webUrl = chat.getLinkUrl();
            int roomId = chat.getRoomId();

            // A non-empty link URL takes precedence over the room id, and a room id of 0 means no
            // transfer target.
            if (!TextUtils.isEmpty(webUrl)) { //网页跳转
                LinkOpener.open(getContext(), webUrl, 0);
            } else if (roomId != 0) {

                if (roomViewModel.isLive()) {
                    ToastUtil.showToastRes(R.string.live_no_skip);
                    return;
                }

                // Transferring to the room already open is refused with a toast.
                if (roomId == roomViewModel.getAnchor().getRoomId()) {
                    ToastUtil.showToastRes(R.string.live_already_in);
                    return;
                }

                showConfirmDialog(getString(R.string.transport_msg, chat.getNickname()),
                        (dialog, which) -> {
                            // Only the positive button posts the room change, with an Anchor
                            // carrying the chat's room id, server id and user idx.
                            if (which != DialogInterface.BUTTON_POSITIVE) return;
                            Anchor anchor = new Anchor();
                            anchor.setRoomId(roomId);
                            anchor.setServerId(chat.getServerId());
                            anchor.setUserIdx(chat.getUserIdx());
                            EventBus.getDefault().post(new EventChangeRoom(anchor));
                        });
            }
        } else {
            // A sender idx of 0 has no user to act on, and senders who have left the room get a
            // toast instead.
            if (chat.getFromUserIdx() == 0) return;
            RoomUser roomUser = roomViewModel.findRoomUserById(chat.getFromUserIdx());
            if (roomUser == null) {
                ToastUtil.showToastWithContext(getContext(), getResources().getString(R.string.user_leave));
                return;
            }
            // While the input bar is open (button bar gone), tapping a message inserts an @
            // mention of its sender; otherwise the sender's card opens.
            if (bottomButtonLayout.getVisibility() == View.GONE) {
                if (audioRecordButton != null) audioRecordButton.setVisibility(View.GONE);
                if (atEditText != null) {
                    atEditText.setVisibility(View.VISIBLE);
                    atEditText.setText("");
                    atEditText.requestFocus();
                    atEditText.at(roomUser);
                }
                // The mentioned user is kept in roomUser and returned by getCurrentUser.
                this.roomUser = roomUser;
            } else {
                onSeatChanged(roomUser.getIdx());
            }
        }
    }

    @Override
    public void showConfirmDialog(String content, DialogInterface.OnClickListener listener) {
        // Shown on the activity's fragment manager, so it is not tied to this fragment's child
        // manager.
        AlertDialogFragment fragment = AlertDialogFragment.newInstance(R.string.transport, content, 0, R.string.transport_go);
        fragment.setButtonClickListener(listener);
        fragment.show(getActivity().getSupportFragmentManager());
    }

    private void followAnchor() {
        // Sends a follow request with flag 1 for the watched user; RxLife ties the subscription to
        // this fragment's lifecycle, and the success handler does nothing.
        LiveApi.setFollowing(roomViewModel.getWatchAnchorId(), 1).as(RxLife.as(this))
                .subscribe(TopLayerClickFragment::handleFollowCode, TopLayerClickFragment::onFollowError);
    }

    private static void handleFollowCode(FollowCode followCode) throws Exception {
    }

    /**
     * Used as the error consumer, so its boolean result is discarded; it only shows the
     * follow-failed toast.
     */
    private static boolean onFollowError(Throwable throwable) throws Exception {
        ToastUtil.showToastRes(R.string.followedError);
        return false;
    }

    /**
     * Order matters: the socket call receives the previous watched id before setWatchAnchorId
     * replaces it. The method then refreshes the header avatar, nickname and cash and resets
     * pendingType to 0. It also removes red-packet chats, refreshing the list only if any were
     * deleted, and hides the red packet.
     */
    public void changeWatchUser(RoomUser roomUser) {
        // Clears the gift recipients chosen for the previous user.
        SendGiftByUserManager.getInstance().getSendUsers().clear();
        LiveBroadcastFragment liveFragment = (LiveBroadcastFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
        if (liveFragment != null) {
            liveFragment.showVideoForUser(roomUser);
        }

        BaseSocket.getInstance().showEnterLiveRoom(roomViewModel.getWatchAnchorId(), roomUser.getIdx());
        roomViewModel.setWatchAnchorId(roomUser.getIdx());
        roomViewModel.setChangeMicPhoneType(true);
        anchorHeadView.setImage(roomUser.getPhoto());
        // While the room is live, the nickname slot shows the go-live text instead of the user's
        // nickname.
        nicknameView.setText(roomViewModel.isLive() ? getString(R.string.go_live) : roomUser.getNickname());
        cashView.setText(getString(R.string.room_cash, NumberFormatUtil.formatCountForActivity(getActivity(), roomUser.getCashCount())));
        updateEditVisibility(roomUser.getIdx());
        pendingType = 0;
        if (bannerHelper != null) {
            bannerHelper.refreshHintText();
        }
        refreshAnchorGuard();
        hideWeekStar();

        if (mountsEnterView != null) {
            mountsEnterView.stopAnim(roomUser.getIdx(), true);
        }

        if (roomViewModel.deletRedPacketChat() > 0) { //如果删除成功了
            updateChatList(roomUserAdapter);
        }
        giftHelper.hideRedPacket();
    }

    /**
     * 打开烟花盒
     */
    private void sendFireworkReward(Firework firework) {
        if (firework == null) {
            return;
        }
        // Formats the position, the sender idx and the current anchor's room id with
        // Locale.ENGLISH, so the digits stay ASCII under any device locale.
        String key = String.format(Locale.ENGLISH, "P:%dU:%dR:%dSIGN_SALT_PLACEHOLDER", firework.getPos(), firework.getFromIdx(), AppHolder.getInstance().getCurrentAnchor().getRoomId());
        String encryptStr = SignUtil.sign(key);
        // If signing fails and returns null, no reward request is sent.
        if (encryptStr == null) return;
        // getBytes uses the platform default charset to turn the signature into bytes.
        BaseSocket.getInstance().getFireworkReward(firework.getIndex(), encryptStr.getBytes());
    }

    //region 点赞及飘心

    private void onPlayAreaClick() {
        if (hideGiftPanel()) { //隐藏成功
            return;
        }

        if (linearContainer != null && linearContainer.getVisibility() == View.VISIBLE) {
            linearContainer.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
        if (stickerEditLayout != null && stickerEditLayout.getVisibility() == View.VISIBLE) {
            stickerEditLayout.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
        sendLike();
    }

    /**
     * The broadcasting host never sends likes. The first tap of a batch sends a like count of 1 at
     * once and starts a five-second timer, and later taps only raise the count. For example, taps
     * at 0 s, 1 s and 2 s send 1 immediately, then send 3 when the timer finishes at 5 s, after
     * which the count resets to 0.
     */
    private void sendLike() {
        if (AppHolder.getInstance().isLive()) return;
        favorLayout.addHeart();
        likeCount++;
        if (likeTimer == null) {
            // With the interval equal to the total time, the timer does nothing until onFinish
            // fires once after 5000 ms.
            likeTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    BaseSocket.getInstance().like(roomViewModel.getWatchAnchorId(), likeCount);
                    likeCount = 0;
                    likeTimer = null;
                }
            };
            likeTimer.start();
        }
        if (likeCount == 1) {
            BaseSocket.getInstance().like(roomViewModel.getWatchAnchorId(), likeCount);
        }
    }

    /**
     * Cancelling the timer stops a pending batch from sending after destruction; the guard levels
     * held by GuardLevelManager are also cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (favorLayout != null) {
            favorLayout.stopAnim();
        }
        if (likeTimer != null) {
            likeTimer.cancel();
            likeTimer = null;
        }
        GuardLevelManager.getInstance().clearGuardLevels();
    }

    private void hideGiftPanelCallback() {
    }

    /**
     * Adds one floating heart per tick for the timer's duration; it reads favorLayout from the
     * enclosing fragment.
     */
    protected class HeartTimer extends CountDownTimer {

        public HeartTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            favorLayout.addHeart();
        }

        @Override
        public void onFinish() {

        }
    }

    @Override
    public void onEvent2(int offset, Object message) {

    }

    private void checkPkPermission() {
        // Checks the current user's room on the server; a result goes to onPkPermissionChecked and
        // any error shows the no-permission toast through isFollowError.
        LiveApi.checkRoomExist(User.get().getIdx()).as(RxLife.as(this))
                .subscribe(this::onPkPermissionChecked, this::isFollowError);
    }

    private void onPkPermissionChecked(CheckRoom room) throws Exception {
        // A connect-mic status other than 1 means PK is not allowed.
        if (room.getLianMaiStatus() != 1) {
            ToastUtil.showToastText(getString(R.string.no_lianmai_permission));
            return;
        }
        RoomUser creator = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
        BaseConfig config = ConfigManager.getInstance().getLiveConfig(SwitchId.ROOM_PK);
        // Without the PK config entry or an anchor record for the watched id, nothing is shown.
        if (config == null || creator == null) {
            return;
        }
        // The config data is parsed as a number, so a non-numeric value throws
        // NumberFormatException. For example, a requirement of 10000 with an anchor cash count of
        // 12000 opens the dialog, while 8000 shows a toast quoting the formatted 10000.
        long needIcon = Long.parseLong(config.getData());
        long anchorIcon = creator.getCashCount();
        if (anchorIcon >= needIcon) {
            String key = PkFollowAnchorDialogFragment.class.getSimpleName();
            Fragment dialogFragment = getChildFragmentManager().findFragmentByTag(key);
            // The dialog is not opened again if one with the same tag already exists.
            if (dialogFragment != null) return;
            PkFollowAnchorDialogFragment.newInstance().show(getChildFragmentManager());
        } else {
            ToastUtil.showToastText(getString(R.string.no_pk_permission,
                    NumberFormatUtil.formatCountForActivity(getActivity(), needIcon)));
        }
    }

    private void isFollowError(Throwable throwable) throws Exception {
        ToastUtil.showToastText(getString(R.string.no_lianmai_permission));
    }

    @Override
    public RoomUser getCurrentUser() {
        // Returns the user last picked for an @ mention in onPublicChatItemClick.
        return roomUser;
    }

    @Override
    public int getSeatCount() {
        // Returns roomTypeFlag, the same value passed as the seat total to the seat and user-list
        // dialogs.
        return roomTypeFlag;
    }

    @Override
    public int getRoomType() {
        // Returns pendingType, which changeWatchUser resets to 0.
        return pendingType;
    }
}
