/*
 * Builds the shared screen of a voice room from one layout and wires controllers around it: public
 * chat, chat input, gift sending, mic and private-chat popups, barrage, blind-box entry and the
 * room activity banner. These controllers all read from roomViewModel, which this class never
 * assigns, so it must be set before the view is created. onViewCreated runs a fixed order:
 * status-bar margin, view binding, the subclass hooks initRoomPanel and initData, EventBus
 * registration, and finally the gift sender. onDestroyView undoes the registration and empties the
 * handler queue. Helpers such as closePanels, showSoftInputHidden and showPublicChatInput switch
 * between the input bar, the gift panel and the bottom buttons.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.callback.GiftSendListener;
import com.zalveren.miaolive.callback.RoomUserActionListener;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.adapter.RoomUserAdapter2;
import com.zalveren.miaolive.ui.chat.BarrageActionHandler;
import com.zalveren.miaolive.ui.chat.BlindBoxEntryController;
import com.zalveren.miaolive.ui.chat.ChatInputController;
import com.zalveren.miaolive.ui.chat.DailyTaskIcon;
import com.zalveren.miaolive.ui.chat.GiftSender;
import com.zalveren.miaolive.ui.chat.PrivateChatController;
import com.zalveren.miaolive.ui.chat.PublicChatController;
import com.zalveren.miaolive.ui.chat.RoomActivityBanner;
import com.zalveren.miaolive.ui.chat.RoomUserListController;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.TouristBindBaseFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.gift.ChatGiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatCallback;
import com.zalveren.miaolive.ui.multiplayervideo.callback.MultiplayVideoCallback;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceRoomSoftInputLayout;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.DateUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.miaolive.util.LuckyGuideHelper;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 语音房页面的基类，封装公聊消息、礼物面板、私聊与弹窗协调等公共逻辑。
 */
public abstract class BaseMainRoomFragment extends BaseFragment implements View.OnClickListener,
        GiftSelectCallback, GiftSendListener, RoomUserListener, RoomUserActionListener,
        PrivateChatController.PrivateChatCallback, MultiplayVideoCallback,
        VideoChatCallback, GiftChannelLayout.GiftActionListener {
    protected View rootView;
    protected View topLayout;
    protected RelativeLayout anchorInfoLayout;
    protected CircleImageView playerHeadView;
    protected TextView nicknameView, transferView;
    protected TextView onlineNumView;
    protected TextView followView;
    protected TextView followCountView;
    protected LinearLayout chatTopLayout;
    protected TextView unreadMessageView;
    protected LinearLayout bottomLayout;
    protected RelativeLayout playContainer;
    protected SbLayout giftBoardLayout;
    protected GiftControlLayout giftControlLayout;
    protected VoiceRoomSoftInputLayout softInputLayout;
    protected ImageView myTaskButton;
    protected ImageView giftButton, privateTalkView;
    protected ImageView upRoomButton;
    protected ImageView privateTalkButton;
    protected ImageView voiceButton;
    protected TextView upListNumView;
    protected ImageView upMicRemindView;
    protected ImageView emojiButton;
    protected ConstraintLayout bottomButtonLayout;
    protected View inputView;
    protected LinearLayout roomPublicLayout;
    protected ChatGiftPanelView giftPanel;
    protected ViewStub quickSendGiftStub;
    protected RecyclerView roomUserRecycler;
    protected RecyclerView messageRecycler;
    /**
     * Never assigned in this class. initViews reads it at once, so it must be non-null before
     * onViewCreated runs.
     */
    protected RoomViewModel roomViewModel;
    protected RoomUserAdapter2 roomUserAdapter;
    protected PublicChatController publicChatAdapter;
    protected GiftChannelLayout giftChannelLayout;
    protected ShowMountsEnterView mountsEnterView;
    protected ShareBottomDialogFragment shareDialog;
    protected DailyTaskIcon voiceGuideHelper;
    protected int bottomMargin;
    protected UserCardDF userCardDialog;
    protected ImageView packetWelfareButton;
    protected GuideSequenceFragment guideFragment;
    protected GiftRainLayout giftRainLayout;
    protected RoomUserListController roomUserListHelper;
    protected GiftSender giftSendHelper;
    protected PrivateChatController micPanel;
    protected UpMicManagerVoiceDialog upMicDialog;
    protected ChatInputController privateChatHelper;
    protected BarrageActionHandler barrageControlHelper;
    protected BlindBoxEntryController blindBoxHelper;
    protected ImageView blindBoxButton;
    protected boolean stateFlag;
    public boolean inRoomFlag = false;
    /**
     * Set by onChatItemClick when a message is clicked while the input bar is showing; it is the
     * user who was just @-mentioned.
     */
    protected RoomUser selectedRoomUser;
    /**
     * Passed unchanged to SelectChatDF.newInstance in showSelectChat.
     */
    protected int userIndex;
    protected int micIndex;
    private ImageView shareRemindView;
    /**
     * Weak reference to handler, created in onCreate; the handler field itself still holds the
     * handler strongly.
     */
    protected WeakReference<Handler> handlerRef;
    /**
     * Bound to the thread that constructs the fragment. onDestroyView removes every callback and
     * message still queued on it.
     */
    protected Handler handler = new Handler();
    /**
     * When run, hides bottomLayout; it does nothing while bottomLayout is null, and this class
     * never assigns that field.
     */
    Runnable refreshRunnable = this::hideSharedLayout;
    /**
     * Static, so the value is shared by every instance. resetMessageList writes -1 back to it, and
     * -1 yields the default gift-area margin.
     */
    public static int lastRoomState = -1;

    // ===================== 生命周期 =====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerRef = new WeakReference<>(handler);
        // Created before any view exists; initViews later gives it myTaskButton and refreshes its
        // icon.
        voiceGuideHelper = new DailyTaskIcon(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_voice_room, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run only once per inflated view, because adjustTopMargin adds the status-bar height
        // to the current margin instead of setting it.
        adjustTopMargin();
        initViews();
        // The subclass hooks run only after every shared view and controller exists.
        initRoomPanel();
        initData();

        // Paired with the unregister in onDestroyView, so events are received for the lifetime of
        // the view.
        EventBus.getDefault().register(this);

        // Built last because it needs quickSendGiftStub, which initViews looks up.
        giftSendHelper = new GiftSender(this, getActivity(), roomViewModel, quickSendGiftStub);
    }

    /**
     * Looks up each shared view, sets click listeners, and builds controllers. Several controllers
     * take the model's live user and chat lists, so roomViewModel must exist before this runs.
     */
    protected void initViews() {
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        ImageView shareButton = rootView.findViewById(R.id.iv_share);
        shareRemindView = rootView.findViewById(R.id.iv_share_remind);
        shareButton.setOnClickListener(this);
        topLayout = rootView.findViewById(R.id.linearLayout_top);
        anchorInfoLayout = rootView.findViewById(R.id.rl_anchor_info);
        anchorInfoLayout.setOnClickListener(this);
        playerHeadView = rootView.findViewById(R.id.iv_player_head);
        nicknameView = rootView.findViewById(R.id.tv_nickname);
        nicknameView.setSelected(true);
        playerHeadView.setOnClickListener(this);

        softInputLayout = rootView.findViewById(R.id.soft_inputLayout);
        transferView = rootView.findViewById(R.id.tv_transfer);

        playContainer = rootView.findViewById(R.id.rl_play);

        giftPanel = rootView.findViewById(R.id.gift_panel);
        giftButton = rootView.findViewById(R.id.iv_gift);
        giftButton.setOnClickListener(this);
        giftPanel.setOnGiftListener(this);
        quickSendGiftStub = rootView.findViewById(R.id.vs_quick_send_gift);
        upRoomButton = rootView.findViewById(R.id.iv_up_room);
        upRoomButton.setOnClickListener(this);

        roomUserRecycler = rootView.findViewById(R.id.recycler_room_user);
        // The controller creates and owns the adapter; roomUserAdapter is only a handle to it.
        roomUserListHelper = new RoomUserListController(getActivity(), roomUserRecycler, roomViewModel.getRoomUserList());
        roomUserAdapter = roomUserListHelper.getAdapter();

        followView = rootView.findViewById(R.id.tv_follow);
        followView.setOnClickListener(this);

        chatTopLayout = rootView.findViewById(R.id.ll_chat_top);
        chatTopLayout.setOnClickListener(this);
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_online_vip);
        linearLayout.setOnClickListener(this);
        onlineNumView = rootView.findViewById(R.id.tv_online_num);
        messageRecycler = rootView.findViewById(R.id.recycler_message);
        //未读消息
        unreadMessageView = rootView.findViewById(R.id.unread_message);
        // Gives the message list, the unread badge and the model's public chat list to one
        // controller. Item clicks come back by position through onChatItemClick.
        publicChatAdapter = new PublicChatController(getActivity(), messageRecycler, unreadMessageView, roomViewModel.getPublicChatList(), roomViewModel);
        unreadMessageView.setOnClickListener(this);
        publicChatAdapter.setAlbumItem((parent, view, data, position) -> onChatItemClick(position));


        privateTalkButton = rootView.findViewById(R.id.iv_public_talk);
        privateTalkButton.setOnClickListener(this);
        bottomButtonLayout = rootView.findViewById(R.id.rl_bottom_button);
        inputView = rootView.findViewById(R.id.vs_input);
        privateChatHelper = new ChatInputController(roomViewModel);
        privateChatHelper.attach(getActivity(), inputView, softInputLayout, transferView);
        // Quick messages from the soft-input layout use the same sendText path as typed text.
        softInputLayout.setFasterMsgInterface(this::sendRoomMessage);

        privateTalkView = rootView.findViewById(R.id.iv_private_talk);
        privateTalkView.setOnClickListener(this);


        // Needs getView(), which is already set while onViewCreated runs.
        initMicPanel();
        giftControlLayout = rootView.findViewById(R.id.rl_gift_container);
        giftControlLayout.setOnCurrentListener(this);
        myTaskButton = rootView.findViewById(R.id.iv_my_task);
        myTaskButton.setOnClickListener(this);
        voiceGuideHelper.setIcon(myTaskButton);
        voiceGuideHelper.updateIcon();


        followCountView = rootView.findViewById(R.id.tv_followCount);
        voiceButton = rootView.findViewById(R.id.voice_btn);
        voiceButton.setOnClickListener(this);
        upListNumView = rootView.findViewById(R.id.up_list_num);
        upMicRemindView = rootView.findViewById(R.id.iv_upmic_remind);
        upListNumView.setOnClickListener(this);
        emojiButton = rootView.findViewById(R.id.iv_emoji);
        emojiButton.setOnClickListener(this);
        packetWelfareButton = rootView.findViewById(R.id.iv_packet_welfare);
        packetWelfareButton.setOnClickListener(this);
        // Made visible only for users who have not been charged; otherwise the button keeps the
        // layout's default visibility.
        if (!User.get().isChargedUser()) {
            packetWelfareButton.setVisibility(View.VISIBLE);
        }

        roomPublicLayout = rootView.findViewById(R.id.ll_room_public);
        roomPublicLayout.setOnClickListener(this);
        ViewStub barrageControlLayout = rootView.findViewById(R.id.vs_barrage_control_layout);
        barrageControlHelper = new BarrageActionHandler(getActivity(), this, barrageControlLayout, roomViewModel);
        blindBoxButton = rootView.findViewById(R.id.iv_blind_box);
        blindBoxHelper = new BlindBoxEntryController(requireActivity(), blindBoxButton);
        // Opening the blind box closes the gift panel through closePanels.
        blindBoxHelper.setBlindBoxListener(() -> {
            closePanels();
        });

        setDate();
        playerHeadView.setImage(roomViewModel.getRoomPic());
        // The title follows the live room name for as long as the view lifecycle lasts.
        roomViewModel.getRoomNameLiveData().observe(getViewLifecycleOwner(), this::setNickname);
        // Formats the room id into a string resource chosen by app flavor.
        showUserIndex(roomViewModel.getRoomId());
        refreshShareRemind();
        initActivityHelper();

    }

    private void sendRoomMessage(String message) {
        privateChatHelper.sendText(message);
    }

    private void setNickname(String roomName) {
        nicknameView.setText(roomName);
    }

    private void initActivityHelper() {
        ViewStub roomActivityViewStub = rootView.findViewById(R.id.room_act_new);
        RoomActivityBanner helper = new RoomActivityBanner(roomActivityViewStub, roomViewModel, getActivity(), false);
        helper.loadRoomActive();
    }

    protected abstract void initListeners();

    /**
     * Gives the two kinds of user opposite layouts. Manager-no-super users get no up-room button
     * and a visible up-list count; all other users get the button and no count, through
     * refreshUpListViews.
     */
    public void refreshManagerViews() {
        if (User.get().isManagerVoiceNoSuper()) {
            upRoomButton.setVisibility(View.GONE);
        } else {
            upRoomButton.setVisibility(View.VISIBLE);
        }
        refreshUpListViews();
    }

    public void refreshUpListViews() {
        if (User.get().isManagerVoiceNoSuper()) {
            upListNumView.setVisibility(View.VISIBLE);
        } else {
            upListNumView.setVisibility(View.GONE);
        }
    }

    void refreshShareRemind() {
        ShareTask shareTask = ShareTaskManager.getInstance().getShareTask();
        if (shareTask != null && shareTask.getSharedCount() < shareTask.getTotalCount()) {
            shareRemindView.setVisibility(View.GONE);
        } else {
            shareRemindView.setVisibility(View.GONE);
        }
        // Also asks an open share dialog to refresh its own task reminder.
        if (shareDialog != null) {
            shareDialog.updateShareTaskRemind();
        }
    }

    private void setDate() {
        TextView dateView = rootView.findViewById(R.id.tv_date);
        // Today's date as a four-digit year, month and day separated by dots, in the default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(System.currentTimeMillis());
        dateView.setText(sdf.format(date));
    }

    private void showUserIndex(int idx) {
        TextView idxText = rootView.findViewById(R.id.tv_userIdx);
        String text = AppFlavor.isMoreinApp() ? getString(R.string.cat_idx_morein, idx) : getString(R.string.cat_idx, idx);
        idxText.setText(text);
    }

    private void adjustTopMargin() {
        RelativeLayout linearLayout_top = rootView.findViewById(R.id.linearLayout_top);
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = DensityUtil.getStatusBarHeight(getActivity());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linearLayout_top
                    .getLayoutParams();
            // Adds to the margin from the layout rather than replacing it.
            params.topMargin += statusBarHeight;
            linearLayout_top.setLayoutParams(params);
        }
    }

    /**
     * Reverses showPublicChatInput. It brings back the bottom buttons, hides the input view,
     * clears the model's talk-input flag and hides the keyboard.
     */
    void showSoftInputHidden() {
        bottomButtonLayout.setVisibility(View.VISIBLE);
        inputView.setVisibility(View.GONE);
        roomViewModel.setTalkInput(false);
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            // A null token removes all callbacks and messages, including a pending
            // refreshRunnable, so none of them runs after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Shows the three-page guide at most once. The stored flag is written right after show, so a
     * guide that is dismissed early does not come back. Pages are paired by index with
     * upRoomButton, privateTalkButton and giftButton.
     */
    public void showVoiceGuide() {
        if (getActivity() == null) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (!KeyValueStore.getBoolean("sp_voice_guide", false)) {
            if (guideFragment == null) {
                ArrayList<View> views = new ArrayList<>();
                ArrayList<View> highlightViews = new ArrayList<>();
                views.add(View.inflate(getContext(), R.layout.view_voice_guide1, null));
                views.add(View.inflate(getContext(), R.layout.view_voice_guide2, null));
                views.add(View.inflate(getContext(), R.layout.view_voice_guide3, null));

                highlightViews.add(upRoomButton);
                highlightViews.add(privateTalkButton);
                highlightViews.add(giftButton);
                guideFragment = new GuideSequenceFragment();
                guideFragment.setGuideViewsWithTargets(views, highlightViews);
                guideFragment.show(getParentFragmentManager());
                // When the guide is dismissed, onTourist may follow it with the lucky guide.
                guideFragment.addDismissListener(this::onTourist);
                KeyValueStore.putBoolean("sp_voice_guide", true);
            }
        }

    }

    private void onTourist(String s) {
        // Skipped for tourists and whenever DateUtils.shouldShowLuckyGuide returns false.
        if (User.get().isTourist() || !DateUtils.shouldShowLuckyGuide()) {
            return;
        }
        LuckyGuideHelper.showLuckyGuide(getActivity(), roomViewModel.getRoomId(), 2);
    }

    protected void resetMessageList() {
        lastRoomState = -1;
        messageRecycler.setVisibility(View.VISIBLE);
        // -1 is not 4, so this picks the 20dp margin.
        adjustGiftControlMargin(lastRoomState);
    }

    protected void hideMessageList(int roomState) {
        // INVISIBLE keeps the list's layout space, so the views around it do not move.
        messageRecycler.setVisibility(View.INVISIBLE);
        adjustGiftControlMargin(roomState);
    }

    protected void adjustGiftControlMargin(int roomState) {
        // 状态为 4 时礼物区底部间距 110dp，其余为 20dp
        int margin = roomState == 4 ? 110 : 20;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) giftControlLayout.getLayoutParams();
        // The dp value is turned into pixels before it is set. For example, state 4 gives
        // dpToPx(110) and the reset state -1 gives dpToPx(20).
        params.bottomMargin = DensityUtil.dpToPx(margin);
        giftControlLayout.setLayoutParams(params);
    }

    /**
     * Creates the popup controller lazily and only once. Later calls return early, so each caller
     * can invoke it before using micPanel.
     */
    private void initMicPanel() {
        if (getView() == null) {
            return;
        }
        if (micPanel != null) {
            return;
        }
        micPanel = new PrivateChatController(2, getView(), getActivity(), getChildFragmentManager(), this);
    }

    void showMicPanel() {
        initMicPanel();
        // Passes null when the watched anchor is the current user. Otherwise it looks the anchor
        // up among the room users, which can also give null if the anchor is absent.
        RoomUser anchor = roomViewModel.getWatchAnchorId() == User.get().getIdx() ? null
                : roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        micPanel.showPrivateChat(anchor, false);
    }

    void showUserCard(RoomUser roomUser, int requestId) {
        initMicPanel();
        // An open popup is left as it is rather than replaced.
        if (micPanel.isChatPopupShowing()) {
            return;
        }
        micPanel.showChatPopup(roomUser, requestId);
    }

    void onPublicChatClick() {
        // Records an analytics event before the input opens.
        MobclickAgent.onEvent(getActivity(), "room_publicChat_click");
        showPublicChatInput();
    }

    private void showPublicChatInput() {
        bottomButtonLayout.setVisibility(View.GONE);
        inputView.setVisibility(View.VISIBLE);
        roomViewModel.setTalkInput(true);
        privateChatHelper.focusInput();
    }

    void hideKeyboard() {
        softInputLayout.hideKeyBoardView();
    }

    boolean needBindPhoneTip() {
        // True only when the phone is unbound, the app is not the Morein flavor, and the region is
        // not overseas.
        return !User.get().isBindPhone()
                && !AppFlavor.isMoreinApp()
                && !AppHolder.getInstance().isOverseas();
    }

    /**
     * Adds the bind dialog to the activity's fragment manager with flagRoom set to true.
     * commitAllowingStateLoss permits the commit after state has been saved. The dialog's click
     * listener posts PlatformAccountBind on EventBus.
     */
    public void showTouristBind() {
        if (getActivity() == null) {
            return;
        }
        TouristBindBaseFragment touristBindDialogFragment = new TouristBindDialogFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flagRoom", true);
        touristBindDialogFragment.setArguments(bundle);
        transaction.add(touristBindDialogFragment, TouristBindDialogFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
        touristBindDialogFragment.setClickListener(BaseMainRoomFragment::onTouristBindClick);
    }

    private static void onTouristBindClick(View view) {
        EventBus.getDefault().post(new PlatformAccountBind());
    }

    /**
     * Sends a clicked public-chat message down one of four paths: type 281, type 274, a sender id
     * of 0, or a normal user message.
     */
    private void onChatItemClick(int position) {
        Chat msg = roomViewModel.getPublicChatList().get(position);
        // Type 281 only asks the socket for the result of the message's red-packet index.
        if (msg.getType() == 281) {
            BaseSocket.getInstance().getRedPackageResult(msg.getRedPacketIndex());
            return;
        } else if (msg.getType() == 274) {
            String link = msg.getLinkUrl();
            int roomId = msg.getRoomId();
            if (!TextUtils.isEmpty(link)) {
                LinkOpener.openLink(getContext(), link, 0);
            } else if (roomId != 0) {
                // Instead of a jump, a toast is shown when the room is live or when the target
                // room is already the current one.
                if (roomViewModel.isLive()) {
                    ToastUtil.showToastRes(R.string.live_no_skip);
                    return;
                }
                if (roomId == roomViewModel.getAnchor().getRoomId()) {
                    ToastUtil.showToastRes(R.string.live_already_in);
                    return;
                }
                // Only the positive button posts EventChangeRoom, with an Anchor built from the
                // message's room, server and user ids.
                showConfirmDialog(getString(R.string.transport_msg, msg.getNickname()), (dialogInterface, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Anchor anchor = new Anchor();
                        anchor.setRoomId(roomId);
                        anchor.setServerId(msg.getServerId());
                        anchor.setUserIdx(msg.getUserIdx());
                        EventBus.getDefault().post(new EventChangeRoom(anchor));
                    }
                });
            }
            return;
        }else if(msg.getFromUserIdx() == 0){
            return;
        }
        RoomUser roomUser = roomViewModel.findRoomUserById(msg.getFromUserIdx());
        // The sender may have left the room since the message arrived.
        if (roomUser == null) {
            ToastUtil.showToastWithContext(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        // Hidden bottom buttons mean the input bar is open, as set by showPublicChatInput.
        if (bottomButtonLayout.getVisibility() == View.GONE) {
            // 当前为语音输入模式时，点聊天记录即可切回文字输入并自动 @ 对方
            AudioRecordButton buttonRecord = inputView.findViewById(R.id.record_button);
            AtEditText edit_input = inputView.findViewById(R.id.edit_input);
            if (buttonRecord != null) {
                buttonRecord.setVisibility(View.GONE);
            }
            if (edit_input != null) {
                edit_input.setVisibility(View.VISIBLE);
                // The draft is cleared before at(), so the mention replaces any typed text.
                edit_input.setText("");
                edit_input.requestFocus();
                edit_input.at(roomUser);
            }
            selectedRoomUser = roomUser;
        } else {
            // With the input bar closed, the sender's idx goes to onSeatChanged instead of
            // becoming a mention.
            onSeatChanged(roomUser.getIdx());
        }
    }

    private void hideSharedLayout() {
        if (bottomLayout == null) {
            return;
        }
        bottomLayout.setVisibility(View.GONE);
    }

    protected abstract void initRoomPanel();

    protected abstract void initData();

    /**
     * Always resets the message list and the gift margin first. Returns true only if the gift
     * panel was visible; in that case it hides the panel and the blind box and clears the model's
     * gift-panel flag.
     */
    boolean closePanels() {
        resetMessageList();
        if (giftPanel != null && giftPanel.getVisibility() == View.VISIBLE) {
            if (blindBoxHelper != null) {
                blindBoxHelper.hide();
            }
            giftPanel.hide();
            roomViewModel.setGiftPanelShow(false);
            return true;
        }
        return false;
    }

    protected void showSelectChat() {
        showSoftInputHidden();
        closePanels();
        // Finds an existing dialog by its class-name tag and leaves a showing one alone.
        SelectChatDF popUpWindow = (SelectChatDF) getChildFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
        if (popUpWindow != null && popUpWindow.isDialogShowing()) {
            return;
        }
        // A new dialog is created each time, with this fragment as its listener.
        popUpWindow = SelectChatDF.newInstance(roomViewModel, roomViewModel.getRoomUserList(), userIndex, true);
        popUpWindow.setListener(this);
        popUpWindow.showIfNotShowing(getChildFragmentManager());
    }

    protected void showEmojiDialog() {
        EmojiDialogFragment dialogFragment = EmojiDialogFragment.newInstance(false);
        // showIfNotShowing prevents stacking a second emoji dialog.
        dialogFragment.showIfNotShowing(getChildFragmentManager());
    }


}
