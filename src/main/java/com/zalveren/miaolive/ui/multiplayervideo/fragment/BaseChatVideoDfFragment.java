/*
 * Abstract base fragment for the multi-person video chat room screen: it inflates the room layout,
 * finds its views and hands them to controllers for the user list, public chat, text input,
 * private chat, barrage and blind box, all fed from a RoomViewModel that subclasses must assign.
 * Setup runs in a fixed order: onCreate builds the weak handler reference and the daily task icon,
 * then onViewCreated applies the status bar margin, runs initViews, then the subclass hooks
 * initData and initListeners, registers with EventBus and finally builds the GiftSender. The gift,
 * beauty and input panels share a show and hide protocol that the back press handling and chat
 * selection reuse. The static selectedMicState and the gift container's bottom margin are reset
 * together through resetMicState. onDestroyView undoes the EventBus registration and drops every
 * pending handler post.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.callback.GiftSendListener;
import com.zalveren.miaolive.callback.RoomUserActionListener;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.manager.SendGiftByUserManager;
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
import com.zalveren.miaolive.ui.chat.RoomUserListController;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.ui.fragment.GuideSequenceFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.TouristBindBaseFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.gift.ChatGiftPanelView;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatCallback;
import com.zalveren.miaolive.ui.multiplayervideo.callback.MultiplayVideoCallback;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.FreeUpMicTipDF;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.UpMicManagerDialog;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.view.BarrageLuckBagLayout;
import com.zalveren.miaolive.ui.multiplayervideo.view.BeautySettingView;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomAnchorView;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomSoftInputLayout;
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
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.BitmapUtil;
import com.zalveren.miaolive.util.DateUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.miaolive.util.LuckyGuideHelper;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.qiujuer.genius.graphics.Blur;

/**
 * 多人视频直播间聊天fragment基类
 */
public abstract class BaseChatVideoDfFragment extends BaseChatVideoFragment implements View.OnClickListener, GiftSelectCallback, GiftSendListener, RoomUserListener, RoomUserActionListener, PrivateChatController.PrivateChatCallback, MultiplayVideoCallback, VideoChatCallback, GiftChannelLayout.GiftActionListener {

    /**
     * Static, so one value is shared by every instance of the fragment; -1 is the reset value that
     * resetMicState writes back.
     */
    public static int selectedMicState = -1;
    protected Handler handler = new Handler();
    protected RoomUser atUser;
    protected RoomViewModel viewModel;
    protected TextView onlineNumView, followCountView, followButton, nicknameView;
    protected ImageView maoliaoButton, blindBoxButton, upMicRemindView, upRoomButton, privateTalkButton, myTaskButton;
    protected RecyclerView roomUserRecycler, messageRecycler;
    protected ConstraintLayout bottomButtonLayout;
    protected RelativeLayout anchorInfoLayout, playLayout;
    protected LinearLayout publicChatLayout, chatTopLayout, hiddenPanelLayout;
    protected CircleImageView roomPicView;
    protected GiftSender giftSendController;
    protected PrivateChatController privateChatController;
    protected BarrageActionHandler barrageController;
    /**
     * 是否开启摄像头
     */
    protected boolean videoModelOn = true;
    protected View topLayout, inputView, rootView;
    protected ViewStub quickSendGiftStub;
    protected ChatGiftPanelView giftPanel;
    protected ImageView giftButton;
    protected SbLayout sbLayout;
    protected BeautySettingView beautySettingView;
    protected DailyTaskIcon taskController;
    protected ChatRoomAnchorView anchorView;
    protected GiftRainLayout giftRainLayout;
    protected GiftChannelLayout giftChannelLayout;
    protected ChatRoomSoftInputLayout softInputLayout;
    protected RoomUserListController roomUserController;
    protected PublicChatController publicChatController;
    private ImageView shareRemindView;
    protected UserCardDF userCardDialog;
    protected UpMicManagerDialog upMicManagerDialog;
    protected FrameLayout bottomLayout;
    protected List<VideoChatSeatInfo> seatInfoList;
    protected ShowMountsEnterView mountsEnterView;
    protected RoomUserAdapter2 roomUserAdapter;
    /**
     * Weak reference to the handler created in onCreate, so holders of handlerRef do not keep the
     * handler alive.
     */
    protected WeakReference<Handler> handlerRef;
    protected ChatInputController inputController;
    protected TextView unreadMessageView, transferView;
    protected int layoutState;
    protected int chatSelectIndex, pendingIndex;
    protected ShareBottomDialogFragment shareDialog;
    protected GiftControlLayout giftControlLayout;
    protected BlindBoxEntryController blindBoxController;
    protected BarrageLuckBagLayout barrageLuckBagLayout;

    /**
     * Defaults to false here; it is only declared and initialised in this class.
     */
    protected boolean keepTopFlag = false;

    protected boolean pendingFlag;
    protected GuideSequenceFragment guideFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The task icon is built here with the activity, before any view exists; initViews later
        // binds it to myTaskButton.
        super.onCreate(savedInstanceState);
        handlerRef = new WeakReference<>(handler);
        taskController = new DailyTaskIcon(this.getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the gift sending source to type 1 on the shared manager before the layout is
        // inflated, so sends made from this screen carry that source.
        SendGiftByUserManager.getInstance().setSourceType(1);

        rootView = inflater.inflate(R.layout.fragment_chat_room, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initViews reads viewModel and the views, so the subclass hooks
        // initData and initListeners run only after every field they may touch is bound.
        super.onViewCreated(view, savedInstanceState);
        applyStatusBarMargin();
        initViews();
        initChildViews();
        initData();
        initListeners();
        EventBus.getDefault().register(this);
        // Built last because it needs quickSendGiftStub, which initViews looks up.
        giftSendController = new GiftSender(this, getActivity(), viewModel, quickSendGiftStub);
    }

    /**
     * Finds every view in rootView, sets this fragment as the click listener for most of them and
     * creates the controllers that wrap the recyclers and input. Because it uses viewModel
     * throughout, it relies on a subclass having assigned viewModel first.
     */
    protected void initViews() {
        ImageView closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        // 初始化分享按钮
        ImageView shareButton = rootView.findViewById(R.id.iv_share);
        shareRemindView = rootView.findViewById(R.id.iv_share_remind);
        shareButton.setOnClickListener(this);

        topLayout = rootView.findViewById(R.id.linearLayout_top);

        // [主播信息]
        anchorInfoLayout = rootView.findViewById(R.id.rl_anchor_info);
        anchorInfoLayout.setOnClickListener(this);
        roomPicView = rootView.findViewById(R.id.iv_player_head);
        nicknameView = rootView.findViewById(R.id.tv_nickname);
        nicknameView.setSelected(true);
        roomPicView.setOnClickListener(this);

        // 软键盘
        softInputLayout = rootView.findViewById(R.id.soft_inputLayout);
        transferView = rootView.findViewById(R.id.tv_transfer);

        // 播放视频
        playLayout = rootView.findViewById(R.id.rl_play);
        playLayout.setOnClickListener(this);

        // [礼物面板初始化]
        giftPanel = rootView.findViewById(R.id.gift_panel);
        giftButton = rootView.findViewById(R.id.iv_gift);
        giftButton.setOnClickListener(this);
        giftPanel.setOnGiftListener(this);

        // [美颜设置]
        beautySettingView = rootView.findViewById(R.id.beauty_setting_panel);
        initBeautyPanel();

        quickSendGiftStub = rootView.findViewById(R.id.vs_quick_send_gift);
        upRoomButton = rootView.findViewById(R.id.iv_up_room);
        upRoomButton.setOnClickListener(this);

        anchorView = rootView.findViewById(R.id.chat_room_anchor_view);
        anchorView.setOnClickListener(this);

        // [用户列表]
        roomUserRecycler = rootView.findViewById(R.id.recycler_room_user);
        // viewModel is never assigned in this class, so a subclass must set it before
        // onViewCreated; otherwise this first use throws.
        roomUserController = new RoomUserListController(getActivity(), roomUserRecycler, viewModel.getRoomUserList());
        roomUserAdapter = roomUserController.getAdapter();

        // [关注]
        followButton = rootView.findViewById(R.id.tv_follow);
        followButton.setOnClickListener(this);

        chatTopLayout = rootView.findViewById(R.id.ll_chat_top);
        chatTopLayout.setOnClickListener(this);

        LinearLayout onlineLayout = rootView.findViewById(R.id.ll_online_vip);
        onlineLayout.setOnClickListener(this);
        onlineNumView = rootView.findViewById(R.id.tv_online_num);


        // [公共信息列表]
        messageRecycler = rootView.findViewById(R.id.recycler_message);
        unreadMessageView = rootView.findViewById(R.id.unread_message);
        // The public chat list and the viewModel are handed in together; handleChatClick later
        // indexes the same list by the clicked position, so both must refer to one list.
        publicChatController = new PublicChatController(getActivity(), messageRecycler, unreadMessageView, viewModel.getPublicChatList(), viewModel);
        unreadMessageView.setOnClickListener(this);
        publicChatController.setAlbumItem((parent, child, item, position) -> handleChatClick(position));

        // [公屏输入框]
        ImageView publicTalkButton = rootView.findViewById(R.id.iv_public_talk);
        publicTalkButton.setOnClickListener(this);

        bottomButtonLayout = rootView.findViewById(R.id.rl_bottom_button);
        inputView = rootView.findViewById(R.id.vs_input);
        inputController = new ChatInputController(viewModel);
        inputController.attach(getActivity(), inputView, softInputLayout, transferView);
        // Quick messages from the soft input layout go through the same sendText path as typed
        // text.
        softInputLayout.setFasterMsgInterface(message -> inputController.sendText(message));

        privateTalkButton = rootView.findViewById(R.id.iv_private_talk);
        privateTalkButton.setOnClickListener(this);

        // Creates the private chat controller now, while the view exists; later callers call
        // ensureUpMicController again in case it is still null.
        ensureUpMicController();

        giftControlLayout = rootView.findViewById(R.id.rl_gift_container);
        giftControlLayout.setOnCurrentListener(this);

        myTaskButton = rootView.findViewById(R.id.iv_my_task);
        myTaskButton.setOnClickListener(this);
        taskController.setIcon(myTaskButton);
        taskController.updateIcon();

        followCountView = rootView.findViewById(R.id.tv_followCount);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);

        maoliaoButton = rootView.findViewById(R.id.maoliao_sd);
        upMicRemindView = rootView.findViewById(R.id.iv_upmic_remind);

        maoliaoButton.setOnClickListener(this);

        blindBoxButton = rootView.findViewById(R.id.iv_blind_box);
        blindBoxController = new BlindBoxEntryController(requireActivity(), blindBoxButton);
        // Opening the blind box closes the gift panel, which also resets the mic state and the
        // gift container margin.
        blindBoxController.setBlindBoxListener(() -> {
            hideGiftPanel();
        });

        publicChatLayout = rootView.findViewById(R.id.ll_room_public);
        publicChatLayout.setOnClickListener(this);

        ViewStub barrageStub = rootView.findViewById(R.id.vs_barrage_control_layout);
        barrageController = new BarrageActionHandler(getActivity(), this, barrageStub, viewModel);

        setCurrentDate();
        roomPicView.setTag(viewModel.getRoomPic());
        roomPicView.setImage(viewModel.getRoomPic());
        // The nickname follows the LiveData value for the life of the view, not the fragment.
        viewModel.getRoomNameLiveData().observe(getViewLifecycleOwner(), this::setNickname);
        setUserIndex(viewModel.getRoomId());

        updateShareRemind();

    }

    /**
     * Shows the share reminder dot only while a share task exists and is unfinished: with 1 of 3
     * shares done it is visible, with 3 of 3 it is gone. An open share dialog refreshes its own
     * reminder too.
     */
    void updateShareRemind() {
        ShareTask shareTask = ShareTaskManager.getInstance().getShareTask();
        if (shareTask != null && shareTask.getSharedCount() < shareTask.getTotalCount()) {
            shareRemindView.setVisibility(View.VISIBLE);
        } else {
            shareRemindView.setVisibility(View.GONE);
        }
        if (shareDialog != null) {
            shareDialog.updateShareTaskRemind();
        }
    }

    public void updateMaoliaoButton() {
        // Visible only when isManagerNoSuper is true; any other user sees the button gone.
        if (User.get().isManagerNoSuper()) {
            maoliaoButton.setVisibility(View.VISIBLE);
        } else {
            maoliaoButton.setVisibility(View.GONE);
        }
    }

    private void initChildViews() {}

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void toggleGiftPanel();

    protected abstract void startUpMic();

    private void setNickname(String name) {
        nicknameView.setText(name);
    }

    private void setCurrentDate() {
        TextView dateView = rootView.findViewById(R.id.tv_date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        dateView.setText(sdf.format(new Date(System.currentTimeMillis())));
    }

    private void setUserIndex(int roomId) {
        TextView roomInfoView = rootView.findViewById(R.id.tv_userIdx);
        // The flavor check picks between two string resources; both receive roomId as their format
        // argument.
        roomInfoView.setText(AppFlavor.isMoreinApp() ? getString(R.string.cat_idx_morein, roomId) : getString(R.string.cat_idx, roomId));
    }

    /**
     * 沉浸式标题：顶部布局加上状态栏高度
     */
    private void applyStatusBarMargin() {
        RelativeLayout topLayout = rootView.findViewById(R.id.linearLayout_top);
        // 处理沉浸式
        //android 4.4才开始支持
        if (Build.VERSION.SDK_INT >= 19) {
            // The status bar height is added to the margin already set in the layout instead of
            // replacing it, so running this a second time on the same view would add the height
            // twice; it runs once from onViewCreated.
            int oldTopMargin;
            int topMargin = DensityUtil.getStatusBarHeight(getActivity());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            oldTopMargin = layoutParams.topMargin;
            layoutParams.topMargin = oldTopMargin + topMargin;
            topLayout.setLayoutParams(layoutParams);
        }
    }

    protected abstract void initBeautyPanel();

    /**
     * Inverse of switchToInputMode: brings back the bottom buttons, hides the input row and closes
     * the keyboard.
     */
    void showBottomButtons() {
        bottomButtonLayout.setVisibility(View.VISIBLE);
        inputView.setVisibility(View.GONE);
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unregistering an object that is not registered is not allowed by
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            // Passing null removes every pending callback and message, including the delayed
            // selectFirstRoomUser post from onGiftPanelShow.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showGuideIfNeeded();
    }

    /**
     * Shows the two-step guide at most once. The stored flag is written right after show, so the
     * guide is not shown again even if it is dismissed early; the guideFragment null check
     * prevents a second guide during the same fragment's life.
     */
    private void showGuideIfNeeded() {
        if (getActivity() == null) return;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (!KeyValueStore.getBoolean("sp_multip_guide", false) && guideFragment == null) {
            ArrayList<View> lst = new ArrayList<>();
            View guideView1 = View.inflate(getContext(), R.layout.view_friendroom_guide1, null);
            ImageView ivGuide1Icon = guideView1.findViewById(R.id.iv);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ivGuide1Icon.getLayoutParams());
            // The first guide icon is placed one screen width plus 60dp from the top and 54dp from
            // the right. For example, on a 1080px-wide screen at density 3 it sits 1260px down and
            // 162px in.
            flp.setMargins(0, dm.widthPixels + DensityUtil.dp2px(60), DensityUtil.dp2px(54), 0);
            flp.gravity = Gravity.TOP | Gravity.RIGHT;
            ivGuide1Icon.setLayoutParams(flp);
            lst.add(guideView1);
            lst.add(View.inflate(getContext(), R.layout.view_friendroom_guide2, null));

            guideFragment = new GuideSequenceFragment();
            guideFragment.setGuideViews(lst);
            guideFragment.setGuideProgressListener((currStep, total) -> {
                // Only the move onto step 1 triggers the subclass hook onGuideNextStep, which is
                // empty here.
                if (currStep == 1) {
                    onGuideNextStep();
                }
            });
            guideFragment.show(getChildFragmentManager());
            guideFragment.addDismissListener(v -> {
                // After the guide closes, tourists never get the lucky guide; other users get it
                // only when DateUtils.shouldShowLuckyGuide allows it.
                if (!User.get().isTourist()) {
                    if (DateUtils.shouldShowLuckyGuide()) {
                        LuckyGuideHelper.showLuckyGuide(getActivity(), viewModel.getRoomId(), 1);
                    }
                }
            });
            KeyValueStore.putBoolean("sp_multip_guide", true);
        }
    }

    protected void onGuideNextStep() {
    }

    /**
     * 重置麦位状态
     */
    protected void resetMicState() {
        selectedMicState = -1;
        resetGiftControlLayout(selectedMicState);
    }

    protected void addRemoteView(int state) {
        resetGiftControlLayout(state);
    }

    /**
     * Only state 4 lifts the gift container, to a 180dp bottom margin; every other state uses
     * 20dp. The dp value is converted to pixels, so at density 3 that is 540px against 60px.
     */
    protected void resetGiftControlLayout(int state) {
        int updateHeight;
        if (state == 4) {
            updateHeight = 180;
        } else {
            updateHeight = 20;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) giftControlLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dp2px(updateHeight);
        giftControlLayout.setLayoutParams(layoutParams);
    }

    /**
     * Does nothing until the fragment has a view, and creates the controller only once; later
     * calls return early.
     */
    private void ensureUpMicController() {
        if (getView() == null)
            return;
        if (privateChatController != null) {
            return;
        }
        privateChatController = new PrivateChatController(1, getView(), getActivity(), getChildFragmentManager(), this);
    }

    void openPrivateChat() {
        ensureUpMicController();
        RoomUser focusUser = null;
        // The watched anchor is pre-selected in the private chat unless the current user is that
        // anchor, in which case no user is focused.
        if (viewModel.getWatchAnchorId() != User.get().getIdx()) {
            focusUser = viewModel.findRoomUserById(viewModel.getWatchAnchorId());
        }
        privateChatController.showPrivateChat(focusUser, false);
    }

    void showUserMicMenu(RoomUser user, int seatIndex) {
        ensureUpMicController();
        // A second call while the popup is already open is ignored rather than stacking popups.
        if (privateChatController.isChatPopupShowing()) return;
        privateChatController.showChatPopup(user, seatIndex);
    }

    void openPublicChat() {
        MobclickAgent.onEvent(this.getActivity(), "room_publicChat_click");
        switchToInputMode();
    }

    /**
     * 切换到输入模式：隐藏底部按钮，显示输入框并获取焦点
     */
    private void switchToInputMode() {
        bottomButtonLayout.setVisibility(View.GONE);
        inputView.setVisibility(View.VISIBLE);
        inputController.focusInput();
    }

    void hideKeyboard() {
        softInputLayout.hideKeyBoardView();
    }

    /**
     * 是否需要显示绑定提示
     */
    boolean shouldShowBindTip() {
        // A bound phone never needs the tip; otherwise it is shown only when the app is neither
        // the Morein flavor nor an overseas build.
        boolean shouldShow = false;
        if (User.get().isBindPhone()) {
            return false;
        }

        if (!AppFlavor.isMoreinApp() && !AppHolder.getInstance().isOverseas()) {
            shouldShow = true;
        }
        return shouldShow;
    }

    /**
     * 显示游客绑定提示
     */
    public void showTouristBindDialog() {
        if (getActivity() != null) {
            final TouristBindBaseFragment touristBindDialogFragment = new TouristBindDialogFragment();
            // Added to the activity's fragment manager, not the child manager, with
            // commitAllowingStateLoss so it still commits after the activity has saved its state.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            // 区分是不是从房间传递
            bundle.putBoolean("flagRoom", true);
            touristBindDialogFragment.setArguments(bundle);
            ft.add(touristBindDialogFragment, TouristBindDialogFragment.class.getSimpleName());
            ft.commitAllowingStateLoss();
            touristBindDialogFragment.setClickListener(v -> EventBus.getDefault().post(new PlatformAccountBind()));
        }
    }

    /**
     * The invite dialog reports whether the camera should be on. Non-manager users in room type 1
     * who are not already seated as anchors see a free mic tip first, and the 30018 request is
     * sent only if they take its primary action. Everyone else sends it at once. In both paths the
     * request carries the invite's seat index and open as 1 or 0, and the beauty panel then
     * mirrors videoModelOn.
     */
    void showMicInvite(RoomUser user, int seatIndex) {
        MicInviteDF.newInstance(user, seatIndex).setSelectListener(open -> {
            videoModelOn = open;
            boolean isFree = !User.get().isManager() && viewModel.getMutiPlayRoomType() == 1
                    && viewModel.getAnchorWithId(User.get().getIdx()) == null;
            if (isFree) {
                FreeUpMicTipDF tipDF = FreeUpMicTipDF.newDefaultInstance();
                tipDF.setClickListener(new FreeUpMicTipDF.OnFreeUpMicClickListener() {
                    @Override
                    public void onPrimaryAction() {
                        BaseSocket.getInstance().sendMsg(30018, user.getIdx(),
                                User.get().getIdx(), seatIndex, open ? 1 : 0, 1, new StringField("", 32), 0);

                        tipDF.dismiss();
                        beautySettingView.setVideoModelView(videoModelOn);
                    }

                    @Override
                    public void onSecondaryAction() {

                    }
                });
                tipDF.show(getChildFragmentManager());
            } else {
                BaseSocket.getInstance().sendMsg(30018, user.getIdx(),
                        User.get().getIdx(), seatIndex, open ? 1 : 0, 1, new StringField("", 32), 0);
                beautySettingView.setVideoModelView(videoModelOn);
            }
        }).show(getChildFragmentManager());
    }

    void onAudioSwitch(VideoChatSwitchAudio switchAudio) {
        // seatInfoList is indexed directly by the switch message's seat index, so the index must
        // be within the list.
        if (seatInfoList == null) return;
        // For the local user's own seat, the microphone and the beauty panel state are also
        // updated; other seats only change the voice indicator in the anchor view.
        if (seatInfoList.get(switchAudio.getIndex()).getUser().getIdx() == User.get().getIdx()) {
            setMicMuted(switchAudio.isOpenAudio());
            anchorView.notifyIsVoice(switchAudio.getIndex(), switchAudio.isOpenAudio());
            beautySettingView.setStatue(switchAudio.isOpenAudio());
        } else {
            anchorView.notifyIsVoice(switchAudio.getIndex(), switchAudio.isOpenAudio());
        }
    }

    private void handleChatClick(int position) {
        Chat chat = viewModel.getPublicChatList().get(position);
        if (chat.getType() == 281) {
            BaseSocket.getInstance().getRedPackageResult(chat.getRedPacketIndex());
            return;
        }

        // 点击超链
        if (chat.getType() == 274) {
            String linkUrl = chat.getLinkUrl();
            int targetRoomId = chat.getRoomId();

            // A non-empty URL takes priority over a room id. A room id of 0 with no URL does
            // nothing.
            if (!TextUtils.isEmpty(linkUrl)) {
                LinkOpener.open(getContext(), linkUrl, 0);
            } else if (targetRoomId != 0) {
                // Room changes are refused while viewModel reports live, and also when the target
                // is the current anchor's room. Only otherwise does a confirmation post
                // EventChangeRoom for an Anchor built from the message's room, server and user
                // ids.
                if (viewModel.isLive()) {
                    ToastUtil.showToastRes(R.string.live_no_skip);
                } else if (targetRoomId == viewModel.getAnchor().getRoomId()) {
                    ToastUtil.showToastRes(R.string.live_already_in);
                } else {
                    showConfirmDialog(getString(R.string.transport_msg, chat.getNickname()), (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Anchor anchor = new Anchor();
                            anchor.setRoomId(targetRoomId);
                            anchor.setServerId(chat.getServerId());
                            anchor.setUserIdx(chat.getUserIdx());
                            EventBus.getDefault().post(new EventChangeRoom(anchor));
                        }
                    });
                }
            }
            return;
        }

        // Messages with sender id 0 are ignored.
        if (chat.getFromUserIdx() == 0) {
            return;
        }
        RoomUser roomUser = viewModel.findRoomUserById(chat.getFromUserIdx());
        // The sender must still be in the room user list; if they have left, a toast is shown
        // instead.
        if (roomUser == null) {
            ToastUtil.showToastWithContext(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        // Input mode is on: the voice record button is hidden, and the text box is cleared,
        // focused and given an @mention of the sender, who is also kept in atUser.
        if (bottomButtonLayout.getVisibility() == View.GONE) {
            AudioRecordButton recordButton = inputView.findViewById(R.id.record_button);
            AtEditText editInput = inputView.findViewById(R.id.edit_input);
            if (recordButton != null) recordButton.setVisibility(View.GONE);
            if (editInput != null) {
                editInput.setVisibility(View.VISIBLE);
                editInput.setText("");
                editInput.requestFocus();
                editInput.at(roomUser);
            }
            atUser = roomUser;
        } else {
            onSeatChanged(roomUser.getIdx());
        }
    }

    /**
     * Safe to post at any time: if the quick send panel was never bound, nothing happens.
     */
    private void hideQuickSendLayout() {
        if (hiddenPanelLayout == null) {
            return;
        }
        hiddenPanelLayout.setVisibility(View.GONE);
    }

    Runnable refreshRunnable = this::hideQuickSendLayout;

    /**
     * Returns TRUE only if the panel was visible. When a render view exists and the panel still
     * holds surface views, the renderer is paused, the view is removed and renderView is cleared,
     * so it has to be rebuilt next time.
     */
    protected Boolean hideBeautyPanel() {
        if (beautySettingView != null && beautySettingView.getVisibility() == View.VISIBLE) {
            beautySettingView.hide();
            if (renderView != null) {
                if (beautySettingView.surfaceviewContainerSize() > 0) {
                    renderer.pause();
                    beautySettingView.removeView();
                    renderView = null;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Resets the mic state and gift margin on every call, even when the panel is already hidden;
     * the return value reports only whether the panel was open and is now closed.
     */
    public boolean hideGiftPanel() {
        // 恢复麦位状态
        resetMicState();
        if (giftPanel != null && giftPanel.getVisibility() == View.VISIBLE) {
            // 隐藏盲盒入口
            if (blindBoxController != null) {
                blindBoxController.hide();
            }
            giftPanel.hide();
            viewModel.setGiftPanelShow(false);
            return true;
        }
        return false;
    }

    /**
     * The gift panel takes priority over the beauty panel; true means one of them was closed and
     * the back press is consumed.
     */
    public boolean handleBackPress() {
        if (giftPanel != null && giftPanel.getVisibility() == View.VISIBLE) {
            hideGiftPanel();
            return true;
        }
        if (beautySettingView != null && beautySettingView.getVisibility() == View.VISIBLE) {
            hideBeautyPanel();
            return true;
        }
        return false;
    }

    @Override
    public void onGiftPanelShow() {
        hideGiftPanel();
        // After the panel is hidden, the first selected gift recipient becomes the active seat
        // 240ms later. onDestroyView cancels this if the view goes first.
        handler.postDelayed(this::selectFirstRoomUser, 240);
    }

    /**
     * 默认选中列表中的第一个用户
     */
    private void selectFirstRoomUser() {
        // Uses only the first entry of the manager's selection; an empty list or a null first
        // entry selects nothing.
        ArrayList<RoomUser> list = SendGiftByUserManager.getInstance().getSelectedUsers();
        if (!list.isEmpty()) {
            RoomUser roomUser = list.get(0);
            if (roomUser != null) {
                onSeatChanged(roomUser.getIdx());
            }
        }
    }

    @Override
    public void onGiftPanelHide() {
        // The confirmation wires "ok" to the positive callback and "cancel" to the negative
        // callback, so the leave-mic request 30021 is sent only from onNegativeClick, with the
        // current user's id as both sender and target.
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(
                getString(R.string.down_mic_confirm),
                getString(R.string.ok),
                getString(R.string.cancel));

        dialog.setListener(new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onNegativeClick() {
                // 确认下麦
                dialog.dismiss();
                hideGiftPanel();

                BaseSocket.getInstance().sendMsg(30021,
                        User.get().getIdx(),
                        User.get().getIdx(),
                        0
                );
            }

            @Override
            public void onPositiveClick() {
                // 取消，关闭对话框
                dialog.dismiss();
            }
        });

        dialog.show(getChildFragmentManager());
    }

    /**
     * Closes input, gift and beauty panels first, then opens the selector at chatSelectIndex. It
     * skips opening a second selector if one tagged with the same class name is already showing.
     */
    protected void showSelectChatDialog() {
        showBottomButtons();
        hideGiftPanel();
        hideBeautyPanel();
        SelectChatDF fragment = (SelectChatDF) getChildFragmentManager().findFragmentByTag(SelectChatDF.class.getSimpleName());
        if (fragment != null && fragment.isDialogShowing()) {
            return;
        }
        SelectChatDF selectChatDF = SelectChatDF.newInstance(viewModel, viewModel.getRoomUserList(), chatSelectIndex, true);
        selectChatDF.setListener(this);
        selectChatDF.show(getChildFragmentManager());
    }

    /**
     * An empty URL falls back to the bundled load-fail drawable; otherwise Glide loads the image
     * resized to the screen size and center-cropped. Both paths end in applyBlurBackground, and
     * nothing is done without a context.
     */
    protected void loadBackgroundImage(String imageUrl) {
        if (getContext() == null) return;
        int width = DensityUtil.getScreenWidth(getContext());
        int height = DensityUtil.getScreenHeight(getContext());
        if (TextUtils.isEmpty(imageUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_voice_load_fail);
            applyBlurBackground(bitmap);
        } else {
            Glide.with(getContext())
                    .asBitmap()
                    .load(imageUrl)
                    .apply(com.bumptech.glide.request.RequestOptions.overrideOf(width, height).centerCrop())
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            applyBlurBackground(bitmap);
                        }
                    });
        }
    }

    /**
     * The bitmap is scaled down to a 60dp square and stack-blurred with radius 10; the final
     * background of playLayout is that blurred copy.
     */
    private void applyBlurBackground(Bitmap bitmap) {
        int blurSize = DensityUtil.dp2px(60);
        playLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
        Bitmap blurry = Blur.onStackBlur(BitmapUtil.scale(bitmap, blurSize, blurSize), 10);
        BitmapDrawable icon = new BitmapDrawable(getResources(), blurry);
        playLayout.setBackground(icon);
    }
}
