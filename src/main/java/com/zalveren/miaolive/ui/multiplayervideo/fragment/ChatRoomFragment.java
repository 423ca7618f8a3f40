/*
 * Runs the multi-seat video chat room screen: it reacts to taps, shows the seats through an RTC
 * engine, and handles room events. Room messages reach onEvent2 as an integer id plus a data
 * object. Most cases store the data in the activity-scoped RoomViewModel or in
 * VideoChatSeatManager, and the LiveData observers registered in initData then update seats,
 * buttons and counters. The up-mic path goes from a click through an optional free-mic tip dialog
 * to pendingUpMicUser and pendingSeatIndex. From there it runs checkUpMicPermission, then a
 * permission request (code 103) or a settings dialog (code 16061), then showMicSettingPanel, and
 * finally BeautySettingView's onUpMic, which sends the seat request. onDestroy leaves the room and
 * resets the room flags kept in AppHolder and the seat and gift-target singletons.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.BarrageFreeManager;
import com.zalveren.miaolive.manager.EmojiManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.MountManager;
import com.zalveren.miaolive.manager.SendGiftByUserManager;
import com.zalveren.miaolive.manager.UserListManager;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.MountInfo;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomHideInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.prop.PropManager;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.chat.UserEnterNotifier;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;
import com.zalveren.miaolive.ui.fragment.FollowGiftTipDF;
import com.zalveren.miaolive.ui.fragment.InterceptGiftTipDF;
import com.zalveren.miaolive.ui.fragment.RoomCardDF;
import com.zalveren.miaolive.ui.fragment.RoomTaskDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.WebBottomDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.seat.VipSeatDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.RoomSettingActivity;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatSeatManager;
import com.zalveren.miaolive.ui.multiplayervideo.callback.WebActionListener;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.ChatRoomNoticeDF;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.FreeUpMicTipDF;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.UpMicManagerDialog;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomNotice;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatVideoInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.LuckyBag;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrJoinHands;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrReCountDown;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrSwitchVideo;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrTopPhotos;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrUpCountDown;
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;
import com.zalveren.miaolive.ui.multiplayervideo.model.RoomNotice;
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrFreeUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrRoomInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrUserCountdown;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatDownMic;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatUpMic;
import com.zalveren.miaolive.ui.multiplayervideo.view.BarrageLuckBagLayout;
import com.zalveren.miaolive.ui.multiplayervideo.view.BeautySettingView;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomAnchorView;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.voiceroom.model.AbstractRoomNotice;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DeviceCheck;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.miaolive.util.StringUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.struct.FixedLengthString;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.mediaio.AgoraTextureView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Callbacks from the base class, the gift panel, the user card and the permission helper all land
 * here, so one instance holds the up-mic target, the wait countdown and the cached mount list.
 */
public class ChatRoomFragment extends BaseChatVideoDfFragment implements PermissionRequest.PermissionCallback {

    /**
     * Timer started 100 ms after a seat's up-mic icon is tapped. It is disposed before each new
     * tap so that only the latest tap reaches requestUpMic.
     */
    private Disposable upMicDelayDisposable;
    /**
     * Four hide flags. EventHideState events set them one at a time, and opening the VIP seat
     * dialog rebuilds all four from the user's own invisible bits before passing the object as
     * "event_hide_state".
     */
    private RoomHideInfo roomHideInfo = new RoomHideInfo();
    /**
     * Subscription of the up-mic wait started by startCountDown. It is disposed when the user goes
     * on mic, when the request is cancelled (event 30017) or on the last tick.
     */
    private Disposable countDownDisposable;
    private UserEnterNotifier fullEnterHelper;
    /**
     * Seat target kept between the up-mic tap and the permission result. A fresh RoomUser together
     * with pendingSeatIndex -1 means no particular seat was tapped. showMicSettingPanel reads both
     * fields, and onUpMic sends pendingSeatIndex.
     */
    private RoomUser pendingUpMicUser;
    private int pendingSeatIndex = -1;
    /**
     * Set by showQuickSendGift from giftSendController, but only after a send that had selected
     * users. onGiftSent calls it only when it is non-null.
     */
    private QuickSendGift quickSendGift;
    /**
     * Countdown dialog that onTimeTick creates when the tick value is exactly 60. Both of its
     * buttons set this field back to null so that a later tick of 60 can build a new one.
     */
    private FreeUpMicTipDF freeUpMicTipDialog;

    /**
     * One list instance that is cleared and refilled in place, so MountManager and the VIP seat
     * dialog arguments both get this same reference.
     */
    private ArrayList<MountInfo> mountList = new ArrayList<>();
    /**
     * Time of the last accepted tap in checkClickInterval, in milliseconds since the epoch.
     */
    private long lastClickTime = 0;
    /**
     * Online count pushed by the mTotalNum LiveData. It starts at 0, so getSeatCount can unbox it
     * before the first update arrives.
     */
    private Integer totalNum = 0;
    private LinearLayout watchRewardLayout;
    /**
     * Set to true by event 33 and to false by event 34 in onEvent2.
     */
    private boolean keyboardShown;
    /**
     * Set only by event 20822 with type 1 and returned by getRoomType.
     */
    private int freeBarrageCount;

    /**
     * Gives the fragment an empty argument Bundle. Without it, onCreate returns early and never
     * creates the view model or the enter notifier.
     */
    public static ChatRoomFragment newInstance() {
        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the view model and UserEnterNotifier are never built here, and the
        // later view setup relies on viewModel.
        if (getArguments() == null) {
            return;
        }

        // Because the activity is the owner, every fragment that asks the same activity's provider
        // gets this same RoomViewModel instance.
        viewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        // Full-screen entry notifier used by events 13 and 30006. It needs the view model to be
        // created first.
        fullEnterHelper = new UserEnterNotifier(getActivity(), viewModel, this);
    }

    @Override
    public void onViewCreated(View inflate, Bundle savedInstanceState) {
        super.onViewCreated(inflate, savedInstanceState);
        // Starts the mount list fetch and a follow-state request, and draws the room background at
        // once when the view model already has a picture.
        requestMountList();
        viewModel.getFollowState();
        if (viewModel.getRoomPic() != null) {
            loadBackgroundImage(viewModel.getRoomPic());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHideState event) {
        // The index selects which flag to copy: 0 is self-room, 1 is self-enter, 2 is all-room,
        // and any other value, for example 3 or -1, sets all-enter.
        int index = event.getIndex();

        if (index == 0) {
            roomHideInfo.setSelfRoomState(event.isSelfRoomState());
        } else if (index == 1) {
            roomHideInfo.setSelfEnterState(event.isSelfEnterState());
        } else if (index == 2) {
            roomHideInfo.setAllRoomState(event.isAllRoomState());
        } else {
            roomHideInfo.setAllEnterState(event.isAllEnterState());
        }
    }

    @Override
    public void onClick(View v) {
        // A shared repeat-click guard drops fast double taps before any branch runs.
        if (ClickThrottle.isRepeatClick()) return;

        switch (v.getId()) {
            case R.id.rl_play:
            case R.id.chat_room_anchor_view:
                // Tapping the video area or the seat grid brings back the bottom bar and closes
                // both the gift and beauty panels.
                showBottomButtons();
                hideGiftPanel();
                hideBeautyPanel();
                break;
            case R.id.soft_inputLayout:
                showBottomButtons();
                break;
            case R.id.iv_close://退出
                // Runs the activity's back handling and then finishes the activity explicitly.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                    getActivity().finish();
                }
                break;
            case R.id.ll_online_vip:
                hideGiftPanel();
                hideBeautyPanel();

                // The VIP list opens only when the user's own entry is in the room user list.
                // Otherwise the tap does nothing beyond closing the panels.
                RoomUser roomUser = viewModel.findRoomUserById(User.get().getIdx());
                if (roomUser != null) {
                    int invisible = roomUser.getInvisible();
                    // SecretUserUtil decodes the four hide states from the invisible bit field.
                    // These values overwrite whatever EventHideState events had stored.
                    boolean allEnterState = SecretUserUtil.isAllEnterHidden(invisible);
                    boolean allRoomState = SecretUserUtil.isAllRoomHidden(invisible);
                    boolean selfEnterState = SecretUserUtil.isSelfEnterHidden(invisible);
                    boolean selfRoomState = SecretUserUtil.isSelfRoomHidden(invisible);

                    roomHideInfo.setAllEnterState(allEnterState);
                    roomHideInfo.setAllRoomState(allRoomState);
                    roomHideInfo.setSelfEnterState(selfEnterState);
                    roomHideInfo.setSelfRoomState(selfRoomState);

                    Bundle arguments = new Bundle();
                    // Arguments for the VIP seat dialog: the full and VIP user lists, the cached
                    // mounts, the room id, the hide flags, the caller's own entry and the online
                    // count.
                    arguments.putParcelableArrayList("room_user_list", viewModel.getRoomUserList());
                    arguments.putParcelableArrayList("room_vip_user_list", viewModel.getVipRoomUserList());
                    arguments.putSerializable("mount_list", mountList);
                    arguments.putInt("room_id", viewModel.getRoomId());
                    arguments.putSerializable("event_hide_state", roomHideInfo);
                    arguments.putParcelable("room_user", roomUser);
                    arguments.putInt("totalNum", totalNum);

                    VipSeatDialogFragment seatDf = VipSeatDialogFragment.newInstance(arguments);
                    // Registers this fragment as the dialog's listener, so its user-card callbacks
                    // come back to the methods below.
                    seatDf.setListener(this);
                    seatDf.showDialog(getChildFragmentManager());
                }
                break;
            case R.id.tv_follow://关注
                MobclickAgent.onEvent(getActivity(), "room_headFollow_click");
                viewModel.followChatRoom();
                break;
            case R.id.ll_chat_top:
                hideGiftPanel();
                hideBeautyPanel();

                // Opens the room ranking web page with the user id and room id as query
                // parameters. The second argument, 3, is passed to the dialog unchanged.
                final WebBottomDialogFragment webBottomDialogFragment2 = WebBottomDialogFragment.newInstance(ApiUrls.buildLiveUrl(ApiUrls.multiRoomRankPath) + "?useridx=" + User.get().getIdx() + "&roomid=" + viewModel.getRoomId(), 3);
                webBottomDialogFragment2.showDialog(getChildFragmentManager());

                webBottomDialogFragment2.setCloseListener(new WebActionListener() {
                    @Override
                    public void onUpMicClick() {
                        // A non-manager in room type 1 who is not already on a seat first sees the
                        // free-mic tip. Only its primary button continues the up-mic flow, and the
                        // secondary button leaves the state untouched. Everyone else goes straight
                        // to the permission check with no particular seat.
                        if (!User.get().isManager() && viewModel.getMutiPlayRoomType() == 1 && viewModel.getAnchorWithId(User.get().getIdx()) == null) {
                            final FreeUpMicTipDF dialog = FreeUpMicTipDF.newDefaultInstance();
                            dialog.setClickListener(new FreeUpMicTipDF.OnFreeUpMicClickListener() {
                                @Override
                                public void onPrimaryAction() {
                                    dialog.dismiss();
                                    pendingUpMicUser = new RoomUser();
                                    pendingSeatIndex = -1;
                                    checkUpMicPermission();
                                }

                                @Override
                                public void onSecondaryAction() {

                                }
                            });
                            dialog.showIfNotShowing(getChildFragmentManager());
                        } else {
                            // No seat was chosen from the ranking page, so the target is reset to
                            // any seat, exactly as startUpMic does.
                            pendingUpMicUser = new RoomUser();
                            pendingSeatIndex = -1;
                            checkUpMicPermission();
                        }
                    }

                    @Override
                    public void onGiftClick() {
                        // The ranking page's gift action opens or closes the gift panel.
                        toggleGiftPanel();
                    }
                });
                break;
            case R.id.iv_up_room:
                // Same gating as the ranking page. Only a non-manager, in room type 1, not yet
                // seated, gets the tip dialog, and each of the other three branches calls
                // startUpMic directly.
                if (!User.get().isManager()) {
                    if (viewModel.getMutiPlayRoomType() == 1) {
                        if (viewModel.getAnchorWithId(User.get().getIdx()) == null) {
                            final FreeUpMicTipDF dialog = FreeUpMicTipDF.newDefaultInstance();
                            dialog.setClickListener(new FreeUpMicTipDF.OnFreeUpMicClickListener() {
                                @Override
                                public void onPrimaryAction() {
                                    dialog.dismiss();
                                    startUpMic();
                                }

                                @Override
                                public void onSecondaryAction() {

                                }
                            });
                            dialog.showIfNotShowing(getChildFragmentManager());
                        } else {
                            startUpMic();
                        }
                    } else {
                        startUpMic();
                    }
                } else {
                    startUpMic();
                }

                break;
            case R.id.unread_message:
                // Scrolls the public chat to its newest message.
                publicChatController.scrollToBottom();
                break;
            case R.id.maoliao_sd://管理上麦按钮
                // Keeps the dialog in a field so that onUpMicListChanged can check whether it is
                // showing before it re-displays the reminder dot, and hides the dot now.
                upMicManagerDialog = UpMicManagerDialog.newInstance();
                upMicManagerDialog.showIfNotShowing(getChildFragmentManager());
                upMicRemindView.setVisibility((View.GONE));
                break;
            case R.id.iv_public_talk:
                openPublicChat();
                break;
            case R.id.iv_private_talk:
                // Hides the private chat controller before opening the private chat.
                privateChatController.setVisibility(View.GONE);
                openPrivateChat();
                break;
            case R.id.iv_gift:
                toggleGiftPanel();
                break;
            case R.id.rl_anchor_info:
                showSelectChatDialog();
                break;
            case R.id.ll_room_public:
                hideGiftPanel();
                hideBeautyPanel();
                // getParentFragmentManager throws when the fragment is not attached, so the notice
                // dialog is opened only while the fragment is added.
                if (isAdded()) {
                    ChatRoomNoticeDF.newInstance().showIfNotShowing(getParentFragmentManager());
                }
                break;
            case R.id.iv_my_task:
                showRoomTaskDialog();
                break;
            case R.id.iv_share:
                MobclickAgent.onEvent(getActivity(), "room_share_click");
                shareDialog = new ShareBottomDialogFragment(6, viewModel.getRoomId());
                showShareDialog(shareDialog);
                break;
            case R.id.iv_player_head:
                // Users who pass isManagerVoiceNoSuper open the room settings screen. The follow
                // countdown defaults to 0 and the notice text to an empty string when their
                // LiveData has no value. onActivityResult here acts only on request code 16061,
                // not on 4096.
                if (User.get().isManagerVoiceNoSuper()) {
                    int countdown;
                    ChatRoomFollowInfo chatRoomFollowInfo = viewModel.getRoomFollowInfo().getValue();
                    if (chatRoomFollowInfo != null) {
                        countdown = chatRoomFollowInfo.getCountdown();
                    } else {
                        countdown = 0;
                    }

                    AbstractRoomNotice chatRoomNotice = viewModel.getChatRoomNoticeMutableLiveData().getValue();
                    String roomNoticeContent = "";
                    if (chatRoomNotice != null)
                        roomNoticeContent = chatRoomNotice.getNotice();

                    // MyMultiRoom bundles the countdown, the user's led, the room name, notice,
                    // picture and id, the server id and the user id for the settings screen.
                    MyMultiRoom myMultiRoom = new MyMultiRoom(countdown, User.get().getLed(), viewModel.getRoomName(), new RoomNotice(roomNoticeContent), viewModel.getRoomPic(), viewModel.getRoomId(), viewModel.getServerId(), User.get().getIdx());
                    Intent intent = new Intent(getActivity(), RoomSettingActivity.class);
                    intent.putExtra("LIVEROOM_MANAGE_RACTIVITY_DATA", myMultiRoom);
                    startActivityForResult(intent, 4096);
                } else {
                    hideBeautyPanel();
                    hideGiftPanel();

                    // Everyone else sees the room card. Tapping an admin entry there opens that
                    // admin's user card through showAdminUserCard.
                    RoomCardDF cardDialog = RoomCardDF.newInstance();
                    cardDialog.setItemClickListener(bean -> showAdminUserCard(bean));
                    cardDialog.showIfNotShowing(getChildFragmentManager());
                }

                break;
            default:
                break;
        }
    }

    /**
     * Goes through onSeatChanged, so while the gift panel is open the admin becomes the gift
     * target instead of a card opening.
     */
    private void showAdminUserCard(ChatRoomFollowInfo.RoomAdminBean adminBean) {
        int useridx = adminBean.getUseridx();
        onSeatChanged(useridx);
    }

    private void requestMountList() {
        // Bound with RxLife to this fragment and delivered on the main thread. The result replaces
        // the cached mount list.
        addDisposable(LiveApi.fetchMountList()
                .as(RxLife.asOnMain(this))
                .subscribe(mountList -> updateMountList(mountList)));
    }

    private void updateMountList(List<MountInfo> mountList) {
        // Clears and refills in place instead of assigning a new list, so references already
        // handed out keep seeing current data.
        this.mountList.clear();
        this.mountList.addAll(mountList);

        MountManager.getInstance().setMountList(this.mountList);
    }

    private void showSeatPanel(int index, RoomUser mUser) {
        // Returns without opening the seat panel when hideBeautyPanel returns true.
        if (hideBeautyPanel()) return;
        // A target whose idx is 0 or less means an up-mic request. If the user is not yet an
        // anchor, a new local render view is created and the renderer resumed so the panel can
        // show a camera preview at the capture size.
        if (mUser != null && mUser.getIdx() <= 0) {
            if (viewModel.findAnchorById(User.get().getIdx()) == null) {
                // If renderer is null at this point, the panel is not shown at all for the
                // empty-seat case.
                initLocalView();
                if (renderer != null) {
                    renderer.resume();
                    beautySettingView.show(index, mUser, renderView, renderer.getCaptureSize());
                }
            } else {
                beautySettingView.show(index, mUser);
            }

        } else {
            // An occupied seat, or a null target, opens the panel without a preview.
            beautySettingView.show(index, mUser);
        }
    }

    @Override
    public void initBeautyPanel() {
        beautySettingView.setBeautyInfoCallBack(renderer);
        beautySettingView.setVodieModelSelectListerner(new BeautySettingView.VideoModelSelectListener() {
            @Override
            public void onUpMic(boolean videoModelOn, RoomUser mUser) {
                // A positive idx means the panel was opened for an existing seat. Message 30021
                // then carries the user's own id twice and a 0.
                if (mUser.getIdx() > 0) {
                    //下麦
                    BaseSocket.getInstance().sendMsg(30021, User.get().getIdx(), User.get().getIdx(), 0);
                } else {
                    //上麦
                    renderer.pause();
                    beautySettingView.removeView();
                    renderView = null;

                    // Sends the seat that was stored when the flow began. With -1 no particular
                    // seat is requested.
                    sendUpMicRequest(pendingSeatIndex, videoModelOn, mUser);
                }
            }

            @Override
            public void onModelSelected(boolean videoModelOn) {
                // Stores the chosen mode in the base class field, so other code reading
                // videoModelOn sees the panel's current choice.
                ChatRoomFragment.this.videoModelOn = videoModelOn;
            }
        });
    }

    @Override
    protected void startUpMic() {
        pendingUpMicUser = new RoomUser();
        pendingSeatIndex = -1;

        checkUpMicPermission();
    }

    private void showShareDialog(ShareBottomDialogFragment shareDialog) {
        // Does nothing when no share dialog has been created.
        if (shareDialog == null) return;
        shareDialog.showIfNotShowing(getChildFragmentManager());
    }

    private void showRoomTaskDialog() {
        RoomTaskDialogFragment df = new RoomTaskDialogFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Added through a transaction and committed allowing state loss, so showing the dialog
        // after the state has been saved does not throw. The dismiss result only refreshes the
        // task icon.
        transaction.add(df, RoomTaskDialogFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
        df.addDismissListener(result -> onTaskDialogResult(result));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16061 is the request code that checkUpMicPermission passes to the settings dialog.
        if (requestCode == 16061) {
            // Coming back from the settings screen started with 16061, the seat panel opens only
            // if camera and audio are both granted.
            if (PermissionRequest.hasPermissions(getActivity(), "android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
                //Got Permission
                showMicSettingPanel();
            } else {
                // The seat panel stays closed and only a failure toast is shown.
                ToastUtil.showToastRes(R.string.setting_permission_fail);

            }
        }
    }

    private void showMicSettingPanel() {
        // A user already on a seat opens the panel for their own seat index and entry, whose
        // positive idx makes onUpMic take the down-mic branch. Otherwise the pending target is
        // used, with a fresh RoomUser when it is null.
        RoomUser user = viewModel.findAnchorById(User.get().getIdx());

        if (user != null) {
            showSeatPanel(user.nIndex, user);
        } else {
            showSeatPanel(pendingSeatIndex, (pendingUpMicUser == null ? new RoomUser() : pendingUpMicUser));
        }
    }

    @Override
    protected void initListeners() {
        // Taps in the online user list go to onRoomUserClick.
        roomUserController.setItemClickListener((group, view, item, pos) -> onRoomUserClick(group, view, item, pos));

        // Seat grid callbacks: taps on a seat's parts, a per-second countdown, and a generic view
        // click that is ignored.
        anchorView.setMHaveClickInterface(new ChatRoomAnchorView.OnSeatClickListener() {

            @Override
            public void onUserClick(View view, int index, RoomUser itemData) {
                // A case that ends with break falls to the shared tail below, which shows the
                // bottom bar and closes the gift panel. A case that ends with return skips that
                // tail.
                switch (view.getId()) {
                    case R.id.root_view2:
                    case R.id.include_status_3:
                        // While the text input is visible, a seat tap only runs the shared tail.
                        if (inputView.getVisibility() == View.VISIBLE) {
                            break;
                        }
                        // Taps within 500 ms of the last accepted one are dropped entirely, with
                        // no tail.
                        if (!checkClickInterval()) return;
                        if (handleBackPress()) break;

                        // Makes the tapped seat's user the gift target and opens the panel. The
                        // return is needed because the shared tail would close the panel right
                        // away.
                        SendGiftByUserManager.getInstance().selectUser(itemData);
                        showBottomButtons();
                        toggleGiftPanel();
                        return;
                    case R.id.iv_up_chat:
                        if (!checkClickInterval()) return;
                        if (hideBeautyPanel()) break;

                        // A user already on a seat gets a toast instead of a second request.
                        if (viewModel.getAnchorWithId(User.get().getIdx()) != null) {
                            ToastUtil.showToastText(getResources().getString(R.string.already_upmic));
                            break;
                        }
                        // The up button is disabled while a queued request waits, so a seat tap is
                        // refused with a short waiting toast.
                        if (!upRoomButton.isEnabled()) {
                            ToastUtil.showToastText("请稍等~");
                            break;
                        }

                        if (upMicDelayDisposable != null) {
                            upMicDelayDisposable.dispose();
                        }
                        // The request runs 100 ms later on the main thread. Disposing the previous
                        // timer first means that of two taps within 100 ms only the second runs.
                        upMicDelayDisposable = Observable.timer(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> requestUpMic(itemData, index, tick));
                        break;
                    case R.id.root_view:
                        hideBeautyPanel();
                        break;
                    case R.id.iv_optimum:
                        // Opens the seat ranking page for the tapped seat's user in this room,
                        // with turnid 0. Its up-mic action targets any seat, not this one.
                        WebBottomDialogFragment webBottomDialogFragment = WebBottomDialogFragment.newInstance(ApiUrls.buildLiveUrl(ApiUrls.multiRoomSongerRankPath) + "?useridx=" + itemData.getIdx() + "&roomid=" + viewModel.getRoomId() + "&turnid=0", 3);
                        webBottomDialogFragment.showDialog(getChildFragmentManager());

                        webBottomDialogFragment.setCloseListener(new WebActionListener() {
                            @Override
                            public void onUpMicClick() {
                                pendingUpMicUser = new RoomUser();
                                pendingSeatIndex = -1;
                                checkUpMicPermission();
                            }

                            @Override
                            public void onGiftClick() {
                                toggleGiftPanel();
                            }
                        });
                        break;
                    case R.id.tv_name:
                        // Closes the beauty panel and opens the card, or sets the gift target, for
                        // the user shown on the seat.
                        hideBeautyPanel();
                        onSeatChanged(itemData.getIdx());
                        break;
                    default:
                        break;
                }

                showBottomButtons();
                hideGiftPanel();
            }

            // Same gating as the up-room button. This time the tapped seat's user and index become
            // the pending target before the permission check.
            private void requestUpMic(RoomUser itemData, int index, Long tick) throws Exception {
                if (!User.get().isManager()) {
                    if (viewModel.getMutiPlayRoomType() == 1) {
                        if (viewModel.getAnchorWithId(User.get().getIdx()) == null) {
                            final FreeUpMicTipDF dialog = FreeUpMicTipDF.newDefaultInstance();
                            dialog.setClickListener(new FreeUpMicTipDF.OnFreeUpMicClickListener() {
                                @Override
                                public void onPrimaryAction() {
                                    dialog.dismiss();
                                    pendingUpMicUser = itemData;
                                    pendingSeatIndex = index;
                                    checkUpMicPermission();
                                }

                                @Override
                                public void onSecondaryAction() {

                                }
                            });
                            dialog.showIfNotShowing(getChildFragmentManager());
                        } else {
                            pendingUpMicUser = itemData;
                            pendingSeatIndex = index;
                            checkUpMicPermission();
                        }
                    } else {
                        pendingUpMicUser = itemData;
                        pendingSeatIndex = index;
                        checkUpMicPermission();
                    }
                } else {
                    pendingUpMicUser = itemData;
                    pendingSeatIndex = index;
                    checkUpMicPermission();
                }
            }

            @Override
            public void onViewClick(View view) {

            }

            @Override
            public void onTimeTick(long timeLong) {
                if (freeUpMicTipDialog != null && freeUpMicTipDialog.isDialogShowing()) {
                    freeUpMicTipDialog.showTimeText(timeLong);
                    if (timeLong == 0) {
                        freeUpMicTipDialog.dismiss();
                    }
                } else {
                    if (timeLong == 60) {
                        freeUpMicTipDialog = FreeUpMicTipDF.newInstance(1);
                        freeUpMicTipDialog.setRemainingTime(timeLong);
                        freeUpMicTipDialog.setClickListener(new FreeUpMicTipDF.OnFreeUpMicClickListener() {

                            @Override
                            public void onSecondaryAction() {
                                if (giftSendController != null) {
                                    Gift gift = new Gift();
                                    gift.setGiftId(viewModel.getGiftId());
                                    gift.setCount(1);
                                    giftSendController.sendGiftMessage(gift);
                                }
                                freeUpMicTipDialog.dismiss();
                                freeUpMicTipDialog = null;
                            }

                            @Override
                            public void onPrimaryAction() {
                                freeUpMicTipDialog.dismiss();
                                freeUpMicTipDialog = null;
                            }
                        });
                        freeUpMicTipDialog.showIfNotShowing(getChildFragmentManager());
                    } else if (timeLong == 0 && freeUpMicTipDialog != null && freeUpMicTipDialog.isDialogShowing()) {
                        freeUpMicTipDialog.dismiss();
                    }
                }
            }
        });
    }

    private void onRoomUserClick(ViewGroup group, View view, Object item, int pos) {
        // A null item, which the list uses for something other than a user, opens the chat
        // selection dialog instead of a user card.
        RoomUser userInfo = (RoomUser) item;
        if (userInfo == null) {
            showSelectChatDialog();
            return;
        }
        // Throttled only after the null check, so the chat selection dialog is not debounced.
        if (ClickThrottle.isRepeatClick()) return;

        hideBeautyPanel();
        hideKeyboard();

        // Opens the card, or sets the gift target, and then records a list-click analytics event.
        onSeatChanged(userInfo.getIdx());

        MobclickAgent.onEvent(getActivity(), "room_userList_click");
    }

    /**
     * Accepts a tap only when more than 500 ms have passed since the last accepted one. For
     * example, with lastClickTime 1000, a tap at 1400 is refused without updating the stamp, so a
     * tap at 1501 is accepted.
     */
    private boolean checkClickInterval() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 500) {//避免多次点击
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Request code 103 is routed back through onRequestPermissionsResult to the helper, which
     * calls onPermissionGranted or onPermissionDenied.
     */
    private void requestLivePermissions() {
        PermissionRequest.of(this)
                .requestCode(103)
                .permissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .message(getString(R.string.live_permission_explanation))
                .request();
    }

    private void sendUpMicRequest(int index, boolean videoModelOn, RoomUser mUser) {
        // Stops with a full-seats toast when the seat grid reports no empty seat, so no request is
        // sent.
        boolean haveEmptyMic = anchorView.isHaveEmptyMic();
        if (!haveEmptyMic) {
            ToastUtil.showToastText("麦位已满,请等待~");
            return;
        }

        // Users with led 100 or 50 get a toast worded as going on mic directly, and everyone else
        // gets one worded as applying. The value 50 is what handleManagerChange assigns to
        // managers.
        if (User.get().getLed() == 100 || User.get().getLed() == 50) {
            ToastUtil.showToastText("正在上麦");
        } else {
            ToastUtil.showToastText("正在申请上麦");
        }

        // Message 30015 carries the user's id twice, the seat index (possibly -1), the video flag
        // as 1 or 0, a 0, an empty 32-character fixed-length string and a final 0.
        BaseSocket.getInstance().sendMsg(30015, User.get().getIdx(), User.get().getIdx(), index, videoModelOn ? 1 : 0, 0, new FixedLengthString("", 32), 0);
    }

    @Override
    protected void setupRemoteView(AgoraTextureView surfaceView, int uid) {
        // Only uids that hold a seat get a renderer. Phone type 1 is used only when the room user
        // reports type 1, and 2 in every other case, including when the user is not in the room
        // list.
        RoomUser anchor = viewModel.getAnchorWithId(uid);
        if (anchor != null) {
            RoomUser roomUser = viewModel.findRoomUserById(uid);
            int phoneType = 2;
            if (roomUser != null && roomUser.getPhoneType() == 1) {
                phoneType = 1;
            }
            getRtcEngine().setRemoteVideoRenderer(uid, surfaceView);
            getRtcEngine().setRemoteRenderMode(uid, 1, phoneType);
            // bShowVideo 1 draws the seat as video and 0 as voice. Any other value attaches the
            // renderer but leaves the seat item as it was.
            if (anchor.bShowVideo == 1) {
                anchorView.upMicItemView(anchor.getnIndex(), surfaceView, anchor, null);
            } else if (anchor.bShowVideo == 0) {
                anchorView.voiceView(anchor.getnIndex(), surfaceView, anchor);
            }
        }
    }

    @Override
    public void onRemoteVideoFrozen(final int uid) {
        if (getActivity() == null) return;
        // The RTC callback does its view work on the UI thread, and does nothing once the fragment
        // has no activity.
        getActivity().runOnUiThread(() -> refreshRemoteSurface(uid));
    }

    private void refreshRemoteSurface(int uid) {
        RoomUser anchor = viewModel.getAnchorWithId(uid);
        if (anchor != null) {
            // Redraws the seat only when it already holds a surface.
            if (anchorView.isHavaSurface(anchor.getnIndex())) {
                anchorView.notifyItem(anchor.nIndex, anchor.bShowVideo);
            }
        }
    }

    @Override
    public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] infos, int totalVolume) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> updateAudioVolumes(infos));
    }

    private void updateAudioVolumes(IRtcEngineEventHandler.AudioVolumeInfo[] infos) {
        for (IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo : infos) {
            // Entries with volume 0 are skipped, so silent speakers leave their volume indicator
            // untouched.
            if (audioVolumeInfo.volume > 0) {
                anchorView.audioVolume(audioVolumeInfo.uid, audioVolumeInfo.volume);
            }
        }
    }

    @Override
    public void onUserOffline(final int uid, int state) {
        if (getActivity() == null) return;
        // Clears the departed uid's seat surface on the UI thread, and only if that uid is still
        // in the anchor list.
        getActivity().runOnUiThread(() -> hideRemoteSurface(uid));
    }

    private void hideRemoteSurface(int uid) {
        RoomUser anchor = viewModel.getAnchorWithId(uid);
        if (anchor != null) {
            anchorView.hideSurface(anchor.getnIndex());
        }
    }

    @Override
    protected void toggleGiftPanel() {
        // Runs addRemoteView(4) before either branch, so it happens on both open and close.
        addRemoteView(4);
        if (giftPanel != null && giftPanel.getVisibility() == View.VISIBLE) {
            hideGiftPanel();
        } else {
            // In send modes 0 and 1, when nobody is on a seat, the user's own room entry is
            // preselected as the gift target before the panel opens.
            if (SendGiftByUserManager.getInstance().getSendMode() == 0 || SendGiftByUserManager.getInstance().getSendMode() == 1) {
                if (!viewModel.isHavaUpMic()) {
                    RoomUser user = viewModel.findRoomUserById(User.get().getIdx());
                    if (user != null) {
                        SendGiftByUserManager.getInstance().selectUser(user);
                    }
                }
            }
            giftPanel.show();
            viewModel.setGiftPanelShow(true);
            giftPanel.updateSendUser();
            if (giftPanel.selectCurrentGift() != null) {
                // Opening the panel with gift 1500 selected also shows the blind box view when its
                // controller exists.
                if (giftPanel.selectCurrentGift().getGiftId() == 1500) {
                    if (blindBoxController != null)
                        blindBoxController.show();
                }
            }
        }
    }

    private void refreshSeats() {
        // Walks the anchor list and the seat grid's data list in step by position, so the grid
        // must have at least as many entries as the anchor list.
        seatInfoList = anchorView.getDataList();
        List<RoomUser> userList = viewModel.getAnchorList();
        for (int i = 0; i < userList.size(); i++) {

            RoomUser roomUser = userList.get(i);
            RoomUser seatUser = seatInfoList.get(i).getUser();
            // A seat that becomes empty (idx 0) while the grid still shows the user themselves on
            // it means the user was taken off that seat, so local publishing is torn down first.
            if ((roomUser.getIdx() == 0) && (seatUser.getIdx() == User.get().getIdx())) {
                downMic(i);
            }

            seatInfoList.get(i).setUser(roomUser);
            // Occupied seats are redrawn by mode, where 0 is voice and 1 is video. Empty seats are
            // not redrawn here.
            if (roomUser.bShowVideo == 0 && roomUser.getIdx() != 0) {//0是声音,1是视频
                anchorView.voiceView(roomUser.nIndex, null, roomUser);
            } else if (roomUser.bShowVideo == 1 && roomUser.getIdx() != 0) {
                anchorView.upMicItemView(roomUser.nIndex, null, roomUser, null);
            }

            // For the user's own seat, the up button becomes the adjust button, local video
            // follows the beauty panel's view type, and the seat's audio flag is shown again.
            if (roomUser.getIdx() == User.get().getIdx()) {
                upRoomButton.setEnabled(true);
                upRoomButton.setImageDrawable(getResources().getDrawable(R.drawable.adjustment));

                setLocalVideoEnabled(beautySettingView.getViewType());

                boolean audioState = roomUser.isAudioOn();
                roomUser.setAudioOn(audioState);
                anchorView.notifyIsVoice(i, audioState);
                // A seat without a surface is rebuilt through updateSelfMic after pausing any
                // running capture. Otherwise only the mute state is applied.
                if (!anchorView.isHavaSurface(roomUser.getnIndex())) {
                    if (renderer.isCapturing()) {
                        renderer.pause();
                    }
                    updateSelfMic(roomUser.nIndex, true, beautySettingView.getViewType(), audioState);
                } else {
                    setMicMuted(audioState);
                }
                // Message 30029 reports the own seat index and a video flag of 1 or 0 taken from
                // the beauty panel's view type.
                BaseSocket.getInstance().sendMsg(30029, roomUser.nIndex, beautySettingView.getViewType() ? 1 : 0);
            }
        }
        anchorView.notifyCrown();
        // Seat positions are read 500 ms later so that the redrawn items have been laid out before
        // their screen coordinates are taken.
        anchorView.postDelayed(() -> updateSeatLocations(), 500);
    }

    private void updateSeatLocations() {
        // Stores each seat's on-screen x and y, width and height in its seat info.
        // showGiftAnimation passes that seat info to the animation fragment. Items the grid cannot
        // return are skipped.
        for (int i = 0; i < seatInfoList.size(); i++) {
            View view = anchorView.getItem(i);
            if (view != null) {
                int locations[] = new int[2];
                view.getLocationOnScreen(locations);
                seatInfoList.get(i).setXLocation(locations[0]);
                seatInfoList.get(i).setYLocation(locations[1]);
                seatInfoList.get(i).setWidth(view.getWidth());
                seatInfoList.get(i).setHeight(view.getHeight());
            }
        }
    }

    @Override
    protected void initData() {
        // Every observer except the up-mic queue is bound to the view lifecycle. The queue
        // observer uses the fragment itself as owner.
        VideoChatSeatManager.getInstance().getSeatLiveData().observe(getViewLifecycleOwner(), items -> onSeatListUpdated(items));

        viewModel.getIsUpLiveData().observe(getViewLifecycleOwner(), mic -> handleMicChange(mic));

        viewModel.getmTotalNum().observe(getViewLifecycleOwner(), totalNum -> updateTotalNum(totalNum));

        viewModel.getUpCountDown().observe(getViewLifecycleOwner(), downCount -> onUpCountDown(downCount));

        viewModel.getUpMicList().observe(this, micList -> onUpMicListChanged(micList));

        FansManager.getInstance().getFansLiveData().observe(getViewLifecycleOwner(), fansRelation -> onFollowChanged(fansRelation));

        viewModel.getRoomFollowInfo().observe(getViewLifecycleOwner(), info -> updateFollowState(info));

        viewModel.getChatRoomNoticeMutableLiveData().observe(getViewLifecycleOwner(), roomNotice -> sendRoomNoticeChat(roomNotice));
    }

    private void onSeatListUpdated(List items) {
        // Ignored until the gift panel exists. A seat counts as occupied when its user idx is not
        // 0.
        if (giftPanel == null) return;
        boolean isAllMicEmpty = true;
        for (VideoChatSeatInfo item : (List<VideoChatSeatInfo>) items) {
            if (item.getUser().getIdx() != 0) {
                isAllMicEmpty = false;
            }
        }
        if (SendGiftByUserManager.getInstance().getSendMode() == 0 || SendGiftByUserManager.getInstance().getSendMode() == 1) {
            // When every seat is empty and the user is not on mic, the gift target falls back to
            // the user's own room entry in send modes 0 and 1.
            if (!viewModel.isHavaUpMic() && isAllMicEmpty) {
                RoomUser user = viewModel.findRoomUserById(User.get().getIdx());
                if (user != null) {
                    SendGiftByUserManager.getInstance().selectUser(user);
                }
                giftPanel.updateSendUser();
            }
        }

        giftPanel.setAnchorList(items);
    }

    private void handleMicChange(final VideoChatDownMic upMic) {
        // The user's own up event enables the adjust button, ends the queue countdown and
        // publishes locally with audio on. The cast assumes an up event for the user is a
        // VideoChatUpMic.
        if (upMic.isUp()) {
            if (upMic.getToUseridx() == User.get().getIdx()) {
                upRoomButton.setEnabled(true);
                upRoomButton.setImageDrawable(getResources().getDrawable(R.drawable.adjustment));
                if (countDownDisposable != null) {
                    countDownDisposable.dispose();
                }
                updateSelfMic(upMic.getIndex(), upMic.isUp(), ((VideoChatUpMic) upMic).isShowVideo(), true);
            } else {
                // Another user's up event is drawn only when it carries the video flag and that
                // user is already in the anchor list, with audio marked on.
                if ((upMic instanceof VideoChatUpMic)) {
                    VideoChatUpMic upMic2 = (VideoChatUpMic) upMic;
                    RoomUser anchorWithId = viewModel.getAnchorWithId(upMic2.getToUseridx());
                    if (anchorWithId != null) {
                        anchorWithId.setAudioOn(true);
                        if (upMic2.isShowVideo()) {
                            anchorView.upMicItemView(anchorWithId.getnIndex(), null, anchorWithId, null);
                        } else {
                            anchorView.voiceView(anchorWithId.getnIndex(), null, anchorWithId);
                        }
                    }
                }
            }
        } else {
            // The user's own down event closes the beauty panel, restores the up icon, tears down
            // publishing and calls setStatue(true) on the panel. Other users' seats are just
            // cleared.
            if (upMic.getToUseridx() == User.get().getIdx()) {
                hideBeautyPanel();

                upRoomButton.setEnabled(true);
                upRoomButton.setImageDrawable(getResources().getDrawable(R.drawable.iv_up_room));

                downMic(upMic.getIndex());
                beautySettingView.setStatue(true);
            } else {
                anchorView.downMicItemView(upMic.getIndex());
            }
        }
    }

    private void updateTotalNum(Integer totalNum) {
        // Stores the value so that getSeatCount, the VIP dialog and the user list adapter all read
        // the same count.
        this.totalNum = totalNum;
        onlineNumView.setText(getString(R.string.room_people, NumberFormatUtil.formatCount(getActivity(), (long) totalNum.intValue())));
    }

    private void onUpCountDown(MrUpCountDown mrUpCountDown) {
        // Starts the seat grid's timer with the new countdown and passes the whole record to
        // cashNotify.
        anchorView.statTime(mrUpCountDown.getNCountDown());
        anchorView.cashNotify(mrUpCountDown);
    }

    private void onUpMicListChanged(List micList) {
        // If the user is in the queue, the up button is disabled with a waiting icon and the
        // 60-tick countdown starts.
        for (int i = 0; i < micList.size(); i++) {
            RoomUser roomUser = (RoomUser) micList.get(i);
            if (roomUser.getIdx() == User.get().getIdx()) {
                upRoomButton.setEnabled(false);
                upRoomButton.setImageDrawable(getResources().getDrawable(R.drawable.upmic_wait));
                startCountDown();
            }
        }

        // The reminder dot shows when the queue is not empty, the manager button is visible and
        // the user's level is not 130. It is hidden again while the manager dialog is open.
        if (micList.size() > 0 && maoliaoButton.getVisibility() == View.VISIBLE && User.get().getLevel() != 130) {
            upMicRemindView.setVisibility(View.VISIBLE);
        } else {
            upMicRemindView.setVisibility(View.GONE);
        }

        if (upMicManagerDialog != null && upMicManagerDialog.isDialogShowing()) {
            upMicRemindView.setVisibility((View.GONE));
        }
    }

    private void updateFollowState(ChatRoomFollowInfo followInfo) {
        // followState 1 hides the follow button, and any other value shows it with follow text and
        // background.
        if (followInfo.followState == 1) {
            followButton.setVisibility(View.GONE);
            followButton.setText(R.string.user_dialog_unfollow);
            followButton.setBackgroundResource(R.drawable.bg_room_head_unfollow);
        } else {
            followButton.setVisibility((View.VISIBLE));
            followButton.setText(R.string.user_dialog_follow);
            followButton.setBackgroundResource((R.drawable.bg_room_head_follow));
        }

        String roomPic = followInfo.getRoomPic();
        // When the view model has no picture, the check short-circuits and the tag is not read.
        // Otherwise roomPicView must already carry a tag, and the picture, background and room
        // name are refreshed only when the new picture differs from that tag.
        if (TextUtils.isEmpty(viewModel.getRoomPic()) || !roomPic.equals(roomPicView.getTag().toString())) {
            roomPicView.setTag(roomPic);
            viewModel.setRoomPic(roomPic);
            roomPicView.setImage(roomPic);
            loadBackgroundImage(roomPic);
            viewModel.setRoomName(followInfo.getRoomName());
        }
    }

    private void sendRoomNoticeChat(AbstractRoomNotice roomNotice) {
        // Each notice value, including ones set by event 1071, becomes a chat line of type 289
        // made of the room name, a newline and the notice text.
        if (roomNotice != null) {
            Chat chat = new Chat();
            chat.setType(289);
            chat.setContent(viewModel.getRoomName() + "\n" + roomNotice.getNotice());
            addChatMessage(chat);
        }
    }

    // Re-enables the up-mic button after 60 seconds of waiting
    private void startCountDown() {
        // intervalRange with start 1, count 60, no initial delay and a one-second period emits the
        // values 1 to 60, and only the value 60 acts.
        countDownDisposable = Observable.intervalRange(1L, 60L, 0L, 1L, TimeUnit.SECONDS).as(RxLife.asOnMain(this)).subscribe(tick -> onCountDownTick(tick));
    }

    private void onCountDownTick(Long tick) throws Exception {
        // On the last value the button is enabled with the up icon again and the subscription is
        // disposed.
        if (tick == 60) {
            upRoomButton.setEnabled(true);
            upRoomButton.setImageDrawable(getResources().getDrawable(R.drawable.iv_up_room));
            if (countDownDisposable != null) {
                countDownDisposable.dispose();
            }
        }
    }

    private void updateSelfMic(int index, boolean isUp, boolean showVideo, final boolean audioOn) {
        if (isUp) {
            // A refusal from the seat grid shows a toast and leaves everything as it was.
            if (!anchorView.isCanUpMic()) {
                ToastUtil.showToastText("不能上麦");
                return;
            }
            hideBeautyPanel();
            // Reads the user's own anchor entry, which must already be in the anchor list because
            // its audio flag is set below.
            RoomUser user = viewModel.getAnchorWithId(User.get().getIdx());
            initLocalView();
            renderer.resume();

            // The audio flag is applied to the engine through setMicMuted and also stored on the
            // anchor entry.
            setMicMuted(audioOn);
            user.setAudioOn(audioOn);
            if (showVideo) {
                anchorView.upMicItemView(index, renderView, user, renderer.getCaptureSize());
                setLocalVideoEnabled(true);
            } else {
                anchorView.voiceView(index, renderView, user);
                setLocalVideoEnabled(false);
            }
            // Publishing is enabled only after the seat view is built.
            setBroadcasterEnabled(isUp);
        } else {
            downMic(index);
        }
    }

    private void downMic(int index) {
        // Stops publishing before pausing capture and clearing the seat. Dropping renderView makes
        // the next up-mic build a fresh view through initLocalView.
        setBroadcasterEnabled(false);
        renderer.pause();

        anchorView.downMicItemView(index);
        renderView = null;
    }

    private void initLocalView() {
        renderView = createRenderView();
    }


    private void showGiftAnimation(Gift gift, LuckyBag luckyBag, MrJoinHands mrJoinHands) {
        showGiftAnimation(gift, luckyBag, mrJoinHands, false);
    }

    public void showGiftAnimation(Gift gift, LuckyBag luckyBag, MrJoinHands mrJoinHands, boolean isHandUp) {
        // Picks the user the effect centres on: a gift's receiver, a lucky bag's sender or a
        // join-hands anchor, checked in that order. With none of the three nothing happens.
        int anchorIdx = 0;
        boolean isSelf = false;

        VideoChatSeatInfo seatInfo = null;
        if (gift != null) {
            anchorIdx = gift.getToUserIdx();
            for (VideoChatSeatInfo info : seatInfoList) {
                // A seat is matched only for a positive receiver id. With no match the seat info
                // stays null, and the effect is treated as not aimed at a seat.
                if (gift.getToUserIdx() > 0 && gift.getToUserIdx() == info.getIdx()) {
                    seatInfo = info;
                    break;
                }
            }

            isSelf = gift.getToUserIdx() == User.get().getIdx();

            // Gifts add a chat line unless isHandUp is set.
            if (!isHandUp)
                addChatMessage(new Chat(gift));
        } else if (luckyBag != null) {
            anchorIdx = luckyBag.getFromUser().getIdx();
        } else if (mrJoinHands != null) {
            anchorIdx = mrJoinHands.getAnchorIdx();
        } else {
            return;
        }

        boolean isUpMicUser = viewModel.getAnchorWithId(anchorIdx) != null;

        FragmentManager fm = getParentFragmentManager();

        // The effect plays unless all three hold: the room is live, the gift is to the user
        // themselves, and the stored room_effects_switch, which defaults to true, is false. Lucky
        // bags and join hands never set isSelf, so they always play.
        if (!viewModel.isLive() || !isSelf || KeyValueStore.getBoolean("room_effects_switch", true)) {
            Fragment f = fm.findFragmentByTag(SVGAAnimVideoChatFragment.class.getSimpleName());
            // An existing animation fragment found by tag queues the new effect. Otherwise a new
            // one is added to main_container, and only that new instance gets the lucky bag
            // callback.
            if (f instanceof SVGAAnimVideoChatFragment) {
                ((SVGAAnimVideoChatFragment) f).enqueueGift(gift, luckyBag, isUpMicUser, seatInfo, mrJoinHands);
            } else {
                SVGAAnimVideoChatFragment animFragment = SVGAAnimVideoChatFragment.newInstance(gift, luckyBag, isUpMicUser, seatInfo, mrJoinHands);
                animFragment.setLuckyBagCallback(luckyBag1 -> showLuckyBag(luckyBag1));
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.main_container, animFragment, SVGAAnimVideoChatFragment.class.getSimpleName());
                transaction.commit();
            }
        }
    }

    private Unit showLuckyBag(LuckyBag luckyBag) {
        // The stub is inflated the first time only. After that it has left the layout and
        // findViewById returns null, so the kept layout is reused.
        if (barrageLuckBagLayout == null) {
            ViewStub viewStub = rootView.findViewById(R.id.barrage_luck_bag);
            if (viewStub != null) {
                barrageLuckBagLayout = (BarrageLuckBagLayout) viewStub.inflate();
            }
        }

        if (barrageLuckBagLayout != null)
            barrageLuckBagLayout.showBarrage(luckyBag);
        // Returns null as the Unit result for the Kotlin callback.
        return null;
    }

    @Override
    public void onSeatChanged(int userIdx) {
        // While the gift panel is showing, picking a user who is in the room just retargets the
        // gift. If a user card is already open, nothing happens.
        RoomUser mUser = viewModel.findRoomUserById(userIdx);
        if (giftPanel != null && giftPanel.isShowing() && mUser != null) {
            SendGiftByUserManager.getInstance().selectUser(mUser);
            giftPanel.updateSendUser();
            return;
        }

        if (userCardDialog != null && userCardDialog.isDialogShowing()) {
            return;
        }

        // Otherwise a new card opens for that id with the view model and room user list, and this
        // fragment as its listener.
        userCardDialog = UserCardDF.newInstance(viewModel, userIdx, false, viewModel.getRoomUserList());
        userCardDialog.setListener(this);
        userCardDialog.showIfNotShowing(getChildFragmentManager());
    }

    @Override
    public void showConfirmDialog(String msg, DialogInterface.OnClickListener listener) {
        if (getActivity() != null) {
            // Shown on the activity's fragment manager, with the transport title and button. The
            // supplied listener handles the buttons.
            AlertDialogFragment fragment = AlertDialogFragment.newInstance(R.string.transport, msg, 0, R.string.transport_go);
            fragment.setButtonClickListener(listener);
            fragment.showIfNotShowing(getActivity().getSupportFragmentManager());
        }
    }

    public void addChatMessage(Chat message) {
        // Refreshes the public chat list through event 5 only when the view model accepts the
        // message.
        if (viewModel.addChat(message)) {
            onEvent2(5, message);
        }
    }

    private void refreshPublicChat(Object object) {
        if (publicChatController != null)
            publicChatController.refresh();
    }


    private void showSbLayout() {
        ViewStub sbViewStub = rootView.findViewById(R.id.vs_sb_layout);

        // The stub is inflated on the first call, and later calls reuse the stored layout. The
        // animation starts from layoutState, which onBigWinFinished or onGiftSent set.
        if (sbViewStub != null)
            sbLayout = (SbLayout) sbViewStub.inflate();
        if (sbLayout == null) return;

        sbLayout.startSbAnim(layoutState);
    }

    @Override
    public void onUnreadChanged(int userIdx) {
        openPrivateChat();
    }

    @Override
    public void onShowUserCard(int userIdx) {
        onSeatChanged(userIdx);
    }

    @Override
    public void onUserMessaged(RoomUser roomUser) {

    }

    @Override
    public void onSendGiftToUser(RoomUser itemData) {
        // Closes private chat, makes this user the gift target, toggles the gift panel and closes
        // the card.
        if (privateChatController != null) {
            privateChatController.dismiss();
        }
        SendGiftByUserManager.getInstance().selectUser(itemData);
        toggleGiftPanel();
        dismissUserCard();
    }

    /** The user card's send-gift button. */
    @Override
    public void onUserFollowed(RoomUser itemData) {
        onSendGiftToUser(itemData);
    }

    @Override
    public void onUserSelected(RoomUser itemData, int index) {
        // Hides private chat, opens the mic menu for this user and seat index, and closes the
        // card.
        privateChatController.setVisibility(View.GONE);
        showUserMicMenu(itemData, index);
        dismissUserCard();
    }

    @Override
    public void onUserBlocked(RoomUser itemData) {
        if (privateChatController != null) {
            privateChatController.dismiss();
        }
        // Swaps the bottom bar for the text input and inserts an @ mention of the user before
        // closing the card.
        bottomButtonLayout.setVisibility(View.GONE);
        inputView.setVisibility(View.VISIBLE);
        inputController.insertAt(itemData);
        dismissUserCard();
    }

    @Override
    public void onUserReported(RoomUser user) {
        // A user who has already left gets a toast. Otherwise a confirmation dialog runs the kick
        // on its positive button.
        if (viewModel.findRoomUserById(user.getIdx()) == null) {
            ToastUtil.showToastWithContext(getContext(), getResources().getString(R.string.user_leave));
            return;
        }

        if (getActivity() != null)
            new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.kick_out_confirm))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> kickOutConfirmed(user, dialog, which))
                    .show();
    }

    private void kickOutConfirmed(RoomUser itemData, DialogInterface dialog, int which) {
        // Asks the socket to kick the user by idx, then closes the card.
        BaseSocket.getInstance().kickOutUser(itemData.getIdx());
        dismissUserCard();
    }

    @Override
    public void onVoiceRecordStart() {
        // Only while the user is on a seat with audio on, recording calls setMicMuted(false) and
        // finishing calls setMicMuted(true).
        RoomUser anchor = viewModel.findAnchorById(User.get().getIdx());
        if (anchor != null && anchor.isAudioOn()) {
            setMicMuted(false);
        }
    }

    @Override
    public void onVoiceRecordFinish() {
        RoomUser anchor = viewModel.findAnchorById(User.get().getIdx());
        if (anchor != null && anchor.isAudioOn()) {
            setMicMuted(true);
        }
    }

    @Override
    public void onDownMicClick() {

    }

    private void dismissUserCard() {
        // Dismisses allowing state loss and clears the field, so the next onSeatChanged builds a
        // new card.
        if (userCardDialog != null) {
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    @Override
    public void onCardGiftClick(Gift gift) {
        if (gift == null) return;
        // Opens the gift sender's card, or sets them as gift target, when they are still in the
        // room; otherwise shows a left-room toast.
        RoomUser user = viewModel.findRoomUserById(gift.getFromUserIdx());
        if (user == null) {
            ToastUtil.showToastText(getString(R.string.user_leave));
        } else {
            onSeatChanged(user.getIdx());
        }
    }

    @Override
    public void onGiftSelected2(Gift gift) {
        if (gift == null) return;
        // A one-time tip. The stored flag defaults to true and is written false before the dialog
        // shows, so later calls skip it.
        if (KeyValueStore.getBoolean("FollowGiftTipDF", true)) {
            KeyValueStore.putBoolean("FollowGiftTipDF", false);
            FollowGiftTipDF dialog = FollowGiftTipDF.newInstance(gift);
            dialog.setListener(this);
            dialog.showIfNotShowing(getChildFragmentManager());
        }
    }

    @Override
    public void onGiftSent2(Gift gift) {
        if (gift == null) return;
        // Same one-time pattern, using its own stored key.
        if (KeyValueStore.getBoolean("InterceptGiftTipDF", true)) {
            KeyValueStore.putBoolean("InterceptGiftTipDF", false);

            InterceptGiftTipDF dialog = InterceptGiftTipDF.newInstance(gift);
            dialog.setListener(this);
            dialog.showIfNotShowing(getChildFragmentManager());
        }
    }

    @Override
    public void onBigWinFinished(GiftChannelLayout channel) {
        // Stores the channel and its location so showSbLayout and later gift sends use the same
        // position.
        this.giftChannelLayout = channel;
        layoutState = ChannelUtil.getChannelLocation(channel);
        showSbLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Map<String, Object> event) {
        // Only the gift rain key is handled. The rain layout comes from the stub on first use, and
        // the icon path is the gift disk directory, the gift id and ".png".
        if (event.containsKey(Room.ShowGiftRain)) {
            ViewStub streamViewStub = rootView.findViewById(R.id.vs_gift_rain);

            if (streamViewStub != null) {
                giftRainLayout = (GiftRainLayout) streamViewStub.inflate();
            }
            if (giftRainLayout == null) return;
            GiftRain giftRain = (GiftRain) event.get(Room.ShowGiftRain);
            File file = FileUtil.getDiskDir(getActivity(), "gift");
            if (giftRain != null) {

                String filePath = file.getAbsolutePath() + File.separator + giftRain.getGiftId() + ".png";

                giftRainLayout.setGiftIcon(filePath);
                giftRainLayout.startRain();
            }
        }
    }

    @Override
    public void onUserAdded(RoomUser itemData) {
        // Sets the mention target and inserts it into the input, which gets focus. It does nothing
        // if the input is not in the layout.
        AtEditText editInput = rootView.findViewById(R.id.edit_input);
        if (editInput == null) return;
        atUser = itemData;
        editInput.requestFocus();
        editInput.at(atUser);
    }

    @Override
    public void onUserRemoved(RoomUser lastAt) {
        // Makes the given user the gift target and toggles the panel through onSendGiftToUser.
        onSendGiftToUser(lastAt);
    }

    @Override
    public void onUserAddedAt(RoomUser itemData, int index) {
        privateChatController.setVisibility(View.GONE);
        onUserSelected(itemData, index);
    }

    @Override
    public void onUserMuted(RoomUser itemData) {
        // Opens the input with an @ mention, then records the user as the current mention target.
        onUserBlocked(itemData);
        atUser = itemData;
    }

    @Override
    public void onListCleared() {
        AtEditText editInput = rootView.findViewById(R.id.edit_input);
        if (editInput == null) return;

        Editable text = editInput.getText();
        // Removes every "@" character from the input text. requireNonNull throws if the input has
        // no text object.
        editInput.setText(Objects.requireNonNull(text).toString().replace("@", ""));
    }

    @Override
    public void onUserKicked(RoomUser itemData) {
        // Delegates to onUserMessaged.
        onUserMessaged(itemData);
    }

    @Override
    public RoomUser getCurrentUser() {
        return atUser;
    }

    @Override
    public int getSeatCount() {
        // Returns the online count held in totalNum.
        return totalNum;
    }

    @Override
    public int getRoomType() {
        return freeBarrageCount;
    }


    private void updateCash(String json) {
        // Long.parseLong throws NumberFormatException on text that is not a number. The raw string
        // goes unchanged to the send controller.
        long cash = Long.parseLong(json);
        if (giftPanel != null) {
            giftPanel.updateCash(cash);
        }
        if (giftSendController != null) {
            giftSendController.updateCoinCount(json);
        }
    }

    private void showMountsEnter(RoomUser user) {
        if (user == null) return;
        // Users whose level and invisible bits mark their entry as hidden get no entry effect.
        if (SecretUserUtil.isEnterHidden(user.getLevel(), user.getInvisible())) {
            return;
        }
        if (mountsEnterView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_mounts_enter);
            if (viewStub != null) {
                mountsEnterView = (ShowMountsEnterView) viewStub.inflate();
            }
        }
        // Uses the view being inflated on first call, and shows it with the anchor's user id.
        mountsEnterView.show(user, viewModel.getAnchor().getUserIdx());
    }

    @Override
    public void onEvent2(int eventId, Object data) {
        // Central dispatcher for ids from socket messages and from internal calls. Each case casts
        // data to one type, so a different type throws ClassCastException, except in cases with an
        // instanceof guard, which just return.
        switch (eventId) {
            case 5:
                refreshPublicChat(data);
                break;
            case 7:
                privateChatController.addChat((Chat) data);
                break;
            case 11:
                if (!(data instanceof Chat)) return;
                showWatchReward(((Chat) data).getContent());
                break;
            case 13:
                // Shows the full-screen entry effect for the entering user.
                RoomUser enterUser = (RoomUser) data;
                ViewStub fullEnterStub = rootView.findViewById(R.id.vs_full_enter);
                fullEnterHelper.showFullEnter(fullEnterStub, enterUser, publicChatController);
                break;
            case 15:
                if (!(data instanceof String)) return;
                privateChatController.addText((String) data);
                break;
            case 33:
                // message list pinned above the bottom bar with a fixed height
                keyboardShown = true;
                // An anchor of 0 clears the below rule that event 34 set, leaving the list only
                // above the bottom bar.
                RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) messageRecycler.getLayoutParams();
                bottomParams.addRule(RelativeLayout.BELOW, 0);
                bottomParams.addRule(RelativeLayout.ABOVE, R.id.layout_bottom);
                bottomParams.height = DensityUtil.dp2px(100.0F);
                messageRecycler.setLayoutParams(bottomParams);
                break;
            case 34:
                // message list stretched between the anchor seats and the bottom bar
                keyboardShown = false;
                RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) messageRecycler.getLayoutParams();
                // Undoes event 33 by restoring the rule to sit below the seat grid. The height set
                // by event 33 is not changed here.
                topParams.addRule(RelativeLayout.BELOW, R.id.chat_room_anchor_view);
                topParams.addRule(RelativeLayout.ABOVE, R.id.layout_bottom);
                messageRecycler.setLayoutParams(topParams);
                break;
            case 1070:
                handleManagerChange((VideoChatOperateAdmin) data);
                break;
            case 1071:
                // Setting the notice LiveData makes the observer in initData add the notice as a
                // chat line.
                viewModel.getChatRoomNoticeMutableLiveData().setValue((ChatRoomNotice) data);
                break;
            case 1072:
                MrRoomSetting mrRoomSetting = (MrRoomSetting) data;
                // Settings are applied only after event 30003 has marked the room as entered.
                if (AppHolder.getInstance().isEnterRoom()) {
                    viewModel.setMrRoomSetting(mrRoomSetting);
                }
                break;
            case 10001:
                // Makes the given user the gift target and opens the panel.
                SendGiftByUserManager.getInstance().selectUser((RoomUser) data);
                toggleGiftPanel();
                break;
            case 20011:
                if (!(data instanceof String)) return;
                updateCash((String) data);
                break;
            case 20014:
                giftControlLayout.addLuckyWin((LuckyWin) data);
                break;
            case 20039:
                Barrage barrage = (Barrage) data;
                // Barrages tied to a game, with an id above 0 or a non-empty name, are not shown
                // here. A null barrage is passed on to the controller.
                if (barrage != null && (barrage.getGameId() > 0 || StringUtil.isNotEmpty(barrage.getGameName()))) {
                    return;
                }
                barrageController.showBarrage(barrage, publicChatController);
                break;
            case 20700:
            case 30024000:
                Gift gift = (Gift) data;
                RoomUser user = viewModel.findRoomUserById(gift.getFromUserIdx());
                RoomUser toUser = viewModel.findRoomUserById(gift.getToUserIdx());
                Anchor anchor = viewModel.getAnchor();

                // A gift is shown only when sender, receiver and the anchor are all known. Its
                // sender and receiver display fields are filled from the room list, and id 20700
                // also marks it as a package gift.
                if (user != null && toUser != null && anchor != null) {
                    gift.setFromName(user.getNickname());
                    gift.setFromLevel(user.getLevel());
                    gift.setFromGrandLevel(user.getGrandLevel());
                    gift.setHeadUrl(user.getPhoto());
                    gift.setToName(toUser.getNickname());

                    if (eventId == 20700) {
                        gift.setPackageGift(true);
                    }

                    // SVGA gifts go to the full-screen animation and all others to the gift
                    // channel layout.
                    if (gift.isSvgaGift()) {
                        showGiftAnimation(gift, null, null);
                    } else {
                        giftControlLayout.addGift(gift);
                    }
                }

                break;
            case 20701:
                if (!(data instanceof UpdateProp)) return;
                onPropUpdated((UpdateProp) data);
                break;
            case 20822:
                FreeShotBarrage freeShotBarrage = (FreeShotBarrage) data;
                // Type 1 sets the count that getRoomType returns, type 2 sets the free count, and
                // any other type sets the broadcast free count. The input hint is then refreshed.
                if (freeShotBarrage.getType() == 1) {
                    freeBarrageCount = freeShotBarrage.getFSBLeft();
                } else if (freeShotBarrage.getType() == 2) {
                    BarrageFreeManager.getInstance().setFreeCount(freeShotBarrage.getFSBLeft());
                } else {
                    BarrageFreeManager.getInstance().setBroadcastFreeCount(freeShotBarrage.getBroadcastFsbLeft());
                }
                if (inputController != null) {
                    inputController.refreshHintText();
                }
                break;
            case 20910:
                sendEmojiChat((Emoji) data);
                break;
            case 30000:
                updateShareRemind();
                break;
            case 30003:
                EnterRoomResult result = (EnterRoomResult) data;
                int ret = result.getRet();
                // ret 1 marks the user as in a chat room and entered. ret 2 or 4 shows the error
                // and closes the activity. Any other value only shows the error.
                if (ret == 1) {
                    AppHolder.getInstance().setChatRoom(true);
                    AppHolder.getInstance().setEnterRoom(true);
                } else if (ret == 2 || ret == 4) {
                    ToastUtil.showToastText(result.getSzError());
                    getActivity().finish();
                } else {
                    ToastUtil.showToastText(result.getSzError());
                }
                break;
            case 30004:
                ChatVideoInfo info = (ChatVideoInfo) data;
                // The RTC engine is set up and the video profile applied only on the first seat
                // snapshot, while seatInfoList is still null, and only when a channel id is known.
                // refreshSeats then sets seatInfoList, so later snapshots skip setup.
                viewModel.initAnchorList(info);
                channelName = viewModel.getChannelId();
                if (seatInfoList == null) {
                    if (channelName != null) {
                        initEngine();
                        applyVideoProfile(viewModel.getFrame(), viewModel.getBitrate());
                    }
                }
                refreshSeats();
                setVolumeIndicationEnabled(true);
                break;
            case 30006:
                if (data instanceof RoomUser && ((RoomUser) data).getIdx() == User.get().getIdx()) {
                    // The user's own entry is shown 300 ms later through the handler. Other users'
                    // entries go to the notifier at once.
                    handler.postDelayed(() -> showUserEnter(data), 300L);
                    return;
                }
                fullEnterHelper.onUserEnter(data);
                break;
            case 30007:
                viewModel.addRoomUser((RoomUser) data);
                // Recurses with id 3 so the user list and entry effect update for the added user.
                onEvent2(3, data);
                break;
            case 30008:
                // Feeds the mTotalNum LiveData, which updateTotalNum observes.
                viewModel.getmTotalNum().setValue((Integer) data);
                break;
            case 30016:
                // Feeds the queue LiveData that onUpMicListChanged observes.
                viewModel.setUpMicList((List) data);
                break;
            case 30017:
                MrCancelUpPhone cancelUpPhone = (MrCancelUpPhone) data;
                viewModel.setCancleUpMicUser(cancelUpPhone);
                // When the user's own queued request is cancelled, the up icon is restored now,
                // the button is enabled 200 ms later and the wait countdown stops.
                if (User.get().getIdx() == cancelUpPhone.getNUserIdx()) {
                    upRoomButton.postDelayed(() -> enableUpMicButton(), 200L);
                    upRoomButton.setImageDrawable(getResources().getDrawable(R.drawable.iv_up_room));
                    if (countDownDisposable != null) {
                        countDownDisposable.dispose();
                    }
                }
                break;
            case 30018:
                VideoChatUpMic inviteMic = (VideoChatUpMic) data;
                // An invite is shown only when it is addressed to the user, the user is in the
                // room list, and the inviter is still in the room.
                if (inviteMic.getToUseridx() == User.get().getIdx() && viewModel.findRoomUserById(inviteMic.getToUseridx()) != null) {
                    RoomUser fromUser = viewModel.findRoomUserById(inviteMic.getFromIdx());
                    if (fromUser == null) return;
                    showMicInvite(fromUser, inviteMic.getIndex());
                }
                break;
            case 30019:
                VideoChatUpMic upMic = (VideoChatUpMic) data;
                // Passes the up event to userUpPhone and also to setCancleUpMicUser.
                viewModel.userUpPhone(upMic);
                viewModel.setCancleUpMicUser(upMic);
                break;
            case 30020:
                onAudioSwitch((VideoChatSwitchAudio) data);
                break;
            case 30021:
                // Passed to the same userUpPhone call that handles event 30019.
                viewModel.userUpPhone((VideoChatDownMic) data);
                break;
            case 30022:
                viewModel.setReceiveTime((MrUpCountDown) data);
                break;
            case 30023:
                handleChatMessage((Chat) data);
                break;
            case 30024:
                Gift receiveGift = (Gift) data;
                // Only records the received gift with the view model's room type. Display is
                // handled by event 30024000.
                viewModel.addReceiveGift(receiveGift, viewModel.roomType);
                break;
            case 30025:
                MrReCountDown reCountDown = (MrReCountDown) data;
                viewModel.setUpCountDown(reCountDown.getNCountDown());
                break;
            case 30026:
                int leaveIdx = (Integer) data;
                // When a user is actually removed, event 3 runs with null data, which refreshes
                // the list and skips the entry effect.
                if (viewModel.removeRoomUser(leaveIdx)) {
                    onEvent2(3, null);
                }
                break;
            case 30027:
                viewModel.setUpMicUser((RoomUser) data);
                break;
            case 30029:
                MrSwitchVideo switchVideo = (MrSwitchVideo) data;
                int bShowVideo = switchVideo.getStatus();
                int nIndex = switchVideo.getNIndex();

                // The seat index must be within the grid's data list. The status is stored on the
                // seat's user and the item redrawn, and on the user's own seat local video follows
                // status 1.
                VideoChatSeatInfo seatInfo = anchorView.getDataList().get(nIndex);
                seatInfo.getUser().setbShowVideo(bShowVideo);
                anchorView.notifyItem(nIndex, bShowVideo);

                if (seatInfo.getUser().getIdx() == User.get().getIdx()) {
                    setLocalVideoEnabled(bShowVideo == 1);
                }

                break;
            case 30030:
                LuckyBag luckyBag = (LuckyBag) data;
                showGiftAnimation(null, luckyBag, null);
                // After the lucky bag effect, its sender refreshes the gift panel's package
                // contents.
                if (User.get().getIdx() == luckyBag.getFromUser().getIdx()) {
                    giftPanel.notifyPackage();
                }
                break;
            case 30031:
                MrJoinHands mrJoinHands = (MrJoinHands) data;
                showGiftAnimation(null, null, mrJoinHands);
                break;
            case 30032:
                MrTopPhotos mrTopPhotos = (MrTopPhotos) data;
                anchorView.notifyTopPhotos(mrTopPhotos);
                break;
            case 30033:
                // Closes the activity with no check on the data.
                getActivity().finish();
                break;
            case 30035:
                TgMrRoomInfo info1 = (TgMrRoomInfo) data;
                // Room type and gift id are applied only when the message names this room.
                if (info1.getNRoomId() == viewModel.getRoomId()) {
                    viewModel.setMutiPlayRoomType(info1.getNRoomType(), info1.getNGiftId());
                }

                break;
            case 30036:
                TgMrFreeUpPhone info2 = (TgMrFreeUpPhone) data;
                // The free count is stored only when the message is for the user.
                if (info2.getNUseridx() == User.get().getIdx()) {
                    viewModel.setFreeCount(info2.getNCount());
                }

                break;
            case 30037:
                TgMrUserCountdown countdown = (TgMrUserCountdown) data;
                // The consumption timer is passed to the seat grid 200 ms later.
                anchorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        anchorView.notifyConsumTime(countdown);
                    }
                }, 200);
                break;
            case 10001000:
                MrUpCountDown ct = (MrUpCountDown) data;
                viewModel.initUpCountDown(ct);
                break;
            case 30005000:
                viewModel.initChatRoomUserList((List) data);
                break;
            case 30038:
                // Updates the manager button and shows the VIP count, then runs the id 3 logic,
                // which requires data to be a RoomUser or null.
                updateMaoliaoButton();
                onlineNumView.setText(getString(R.string.vip_online, viewModel.getVipRoomUserList().size()));
                // falls through to refresh the room user list as well
            case 3:
                // Data is null after a removal, or the entering user. The user's own entry
                // refreshes the list 300 ms later; other cases refresh it at once.
                RoomUser roomUser = (RoomUser) data;
                if (roomUserAdapter != null) {
                    if (roomUser != null && roomUser.getIdx() == User.get().getIdx()) {
                        handler.postDelayed(() -> refreshRoomUserList(), 300);
                    } else {
                        roomUserAdapter.updateUsers(viewModel.getRoomUserList(), totalNum);
                    }
                }
                // Runs the mount entry effect, then rewrites the online text with the VIP list
                // size whenever that list exists.
                showMountsEnter(roomUser);
                if (viewModel.getVipRoomUserList() != null)
                    onlineNumView.setText(getString(R.string.vip_online, viewModel.getVipRoomUserList().size()));
                break;
            default:
                break;
        }
    }


    private void refreshRoomUserList() {
        roomUserAdapter.updateUsers(viewModel.getRoomUserList(), totalNum);
    }

    private void showUserEnter(Object data) {
        fullEnterHelper.onUserEnter(data);
    }

    private void enableUpMicButton() {
        // Only re-enables the button, because event 30017 has already set the icon.
        upRoomButton.setEnabled(true);
    }

    public void sendEmojiChat(Emoji emoji) {
        // The sender is looked up in the room list and may be null. No chat line is added when
        // buildEmojiChat returns null.
        RoomUser user = viewModel.findRoomUserById(emoji.getFromIdx());
        Chat chat = EmojiManager.getInstance().buildEmojiChat(emoji, user);
        if (chat != null) {
            addChatMessage(chat);
        }
    }

    private void handleManagerChange(VideoChatOperateAdmin statusInfo) {
        // Without a view model the change is reposted on the default EventBus and nothing else
        // happens.
        if (viewModel == null) {
            EventBus.getDefault().post(statusInfo);
            return;
        }
        RoomUser roomUser = viewModel.findRoomUserById(statusInfo.getToUserIDx());
        if (roomUser != null) {
            //如果改变前后值一样,不做任何操作
            int status = statusInfo.isManager() ? 50 : 0;
            if (roomUser.getLed() == status) return;
            roomUser.setLed(status);
            // When the change is for the user, the global led follows, the up-mic user is cleared
            // on removal, a toast is shown and the manager views are updated.
            if (roomUser.getIdx() == User.get().getIdx()) {
                User.get().setLed(statusInfo.isManager() ? 50 : 0);

                int message = statusInfo.isManager() ? R.string.mutli_room_manager : R.string.mutli_room_cancel_manager;

                if (!statusInfo.isManager()) {
                    viewModel.clearUpMicUser();
                }
                ToastUtil.showToastRes(message);
                updateManagerViews();
            } else if (User.get().getIdx() == statusInfo.getFromUserIDx()) {
                RoomUser toUser = viewModel.findRoomUserById(statusInfo.getToUserIDx());
                if (toUser != null) {
                    int messageRes = statusInfo.isManager() ? R.string.mutli_manager : R.string.mutli_cancel_manager;
                    ToastUtil.showToastText(AppHolder.getInstance().getString(messageRes, toUser.getNickname()));
                } else {
                    int messageRes = statusInfo.isManager() ? R.string.mutli_set_ok : R.string.mutli_cancel_ok;
                    ToastUtil.showToastRes(messageRes);
                }
            }
        }
        // The anchor list keeps its own copy of led, so it is updated separately. This also runs
        // when the target is not in the room list.
        RoomUser anchorUser = viewModel.findAnchorById(statusInfo.getToUserIDx());
        if (anchorUser != null) {
            anchorUser.setLed(statusInfo.isManager() ? 50 : 0);
        }
    }

    /**
     * 修改管理权限时更新排麦按钮
     */
    private void updateManagerViews() {
        List<RoomUser> micList = viewModel.getUpMicList().getValue();
        // Managers see the queue button, with the reminder dot shown only when the queue is not
        // empty. Everyone else has both hidden.
        if (User.get().isManager()) {
            maoliaoButton.setVisibility((View.VISIBLE));
            if (micList != null && micList.size() > 0) {
                upMicRemindView.setVisibility(View.VISIBLE);
            } else {
                upMicRemindView.setVisibility(View.GONE);
            }
        } else {
            maoliaoButton.setVisibility(View.GONE);
            upMicRemindView.setVisibility(View.GONE);
        }
    }


    private void onPropUpdated(UpdateProp propInfo) {//更新道具
        // Updates the stored prop, then the count shown in the gift panel when the panel exists.
        PropManager.getPropManager(getActivity()).updateProp(propInfo);
        if (giftPanel != null) giftPanel.updatePropNum(propInfo);
    }


    private void handleChatMessage(Chat chat) {
        int chatType = chat.getType();
        User user = User.get();

        // Type 273 messages go to private chat and are dropped when the sender is in
        // UserListManager's list. A sender id of 0 is shown as the system and addressed to the
        // user.
        if (chatType == 273) {
            if (UserListManager.getInstance().containsUser(chat.getFromUserIdx())) {
                return;
            }
            if (chat.getFromUserIdx() == 0) {
                chat.setFromUserName(getString(R.string.system_name));
                chat.setToUserIdx(user.getIdx());
            } else {
                // A message from someone else takes its sender details from the room list and is
                // dropped when the sender has left.
                if (chat.getFromUserIdx() != user.getIdx()) {
                    RoomUser roomUser2 = viewModel.findRoomUserById(chat.getFromUserIdx());
                    if (roomUser2 == null) return;
                    chat.setFromUserName(roomUser2.getNickname());
                    chat.setFromHead(roomUser2.getPhoto());
                    chat.setFromSex(roomUser2.getSex());
                    chat.setFromLevel(roomUser2.getLevel());
                    chat.setFromGrandLevel(roomUser2.getGrandLevel());
                } else {
                    // The user's own sent message takes receiver details from the room list and
                    // then the user's own details from the same list. It is dropped if either is
                    // missing.
                    chat.setFromHead(User.get().getPhoto());
                    RoomUser toUser = viewModel.findRoomUserById(chat.getToUserIdx());
                    if (toUser == null) return;
                    chat.setToUserName(toUser.getNickname());
                    chat.setToHead(toUser.getPhoto());
                    chat.setToSex(toUser.getSex());
                    chat.setToLevel(toUser.getLevel());
                    chat.setFromGrandLevel(toUser.getGrandLevel());

                    RoomUser fromUser = viewModel.findRoomUserById(chat.getFromUserIdx());
                    if (fromUser == null) return;
                    chat.setFromUserName(fromUser.getNickname());
                    chat.setFromHead(fromUser.getPhoto());
                    chat.setFromSex(fromUser.getSex());
                    chat.setFromLevel(fromUser.getLevel());
                    chat.setFromGrandLevel(fromUser.getGrandLevel());
                }
            }
            onEvent2(7, chat);
            return;
        } else if (chatType == 272) {
            // Type 272 messages get the sender's name, levels, potential and star level, and are
            // dropped when the sender has left.
            RoomUser roomInfo = viewModel.findRoomUserById(chat.getFromUserIdx());
            if (roomInfo == null) return;
            chat.setFromUserName(roomInfo.getNickname());
            chat.setFromLevel(roomInfo.getLevel());
            chat.setFromGrandLevel(roomInfo.getGrandLevel());
            chat.setPotential(roomInfo.getPotential());
            chat.setStarLevel(roomInfo.getStarLevel());
        }

        // Type 278 content goes to the watch reward banner, and every other type goes to the
        // public chat.
        if (chatType == 278) {
            onEvent2(11, chat);
        } else {
            addChatMessage(chat);
        }
    }

    private void showWatchReward(String content) {
        ViewStub joinViewStub = rootView.findViewById(R.id.vs_room_watch_reward);
        // The banner comes from the stub on first use. Each call removes any pending
        // refreshRunnable post and posts it again 10000 ms later, so only the latest reward's
        // delay counts.
        if (joinViewStub != null) {
            watchRewardLayout = (LinearLayout) joinViewStub.inflate();
        }
        if (watchRewardLayout == null) return;
        watchRewardLayout.setVisibility(View.VISIBLE);
        ((TextView) watchRewardLayout.findViewById(R.id.tv_reward)).setText(content);
        if (handlerRef.get() != null) {
            handlerRef.get().removeCallbacks(refreshRunnable);
            handlerRef.get().postDelayed(refreshRunnable, 10000);
        }
    }

    @Override
    public void onRecharge() {
        // Checked in order, and the first match wins: a tourist gets the bind prompt, then the
        // phone binding dialog when shouldShowBindTip is true, then the in-app H5 screen for that
        // flavor, and otherwise the web recharge dialog.
        if (User.get().isTourist()) {
            showTouristBindDialog();
        } else if (shouldShowBindTip()) {
            new BindingPhoneDialogFragment().showDialog(getChildFragmentManager());
        } else if (AppFlavor.isMoreinApp()) {
            startActivity(RechargeH5Activity.getIntent(getActivity()));
        } else {
            WebRechargeDialogFragment.newInstance(getActivity()).showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onGiftSelected(Gift gift) {
        // Selecting a gift sends it straight away through the quick-send path.
        showQuickSendGift(gift);
    }

    @Override
    public void onGiftSent(Gift gift) {
        if (quickSendGift != null)
            quickSendGift.showQuickGift(gift);
        // Re-reads the channel location 100 ms later, after the new gift's layout change.
        if (giftChannelLayout != null)
            giftChannelLayout.postDelayed(() -> refreshGiftChannelPosition(), 100);
    }

    private void refreshGiftChannelPosition() {
        layoutState = ChannelUtil.getChannelLocation(giftChannelLayout);
    }

    @Override
    public void onGiftAnimate(Gift gift) {
        // Gift 1500 shows the blind box view. Any other gift hides it if it is visible.
        if (gift.getGiftId() == 1500 && blindBoxController != null) {
            blindBoxController.show();
        } else {
            if (blindBoxController != null && blindBoxController.isVisible()) blindBoxController.hide();
        }
    }

    private void showQuickSendGift(Gift gift) {
        ArrayList<RoomUser> list = new ArrayList<>();
        // Copies the selected users. With nobody selected nothing is sent and the previous
        // quick-send view is kept.
        list.addAll(SendGiftByUserManager.getInstance().getSelectedUsers());

        if (!list.isEmpty()) {
            giftSendController.bindPanelAndSend(0, gift, list, giftPanel);
            quickSendGift = giftSendController.getQuickSendGift();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the mount effect and task animation before leaving the room.
        if (mountsEnterView != null) {
            mountsEnterView.destroy();
            mountsEnterView.removeAllViews();
        }
        if (taskController != null) {
            taskController.stopAnimation();
        }

        exitRoomState();
        // Releases the shared gift-target manager after the room state is cleared.
        SendGiftByUserManager.release();
    }

    private void exitRoomState() {
        // Leaves the room on the socket with argument 1, resets AppHolder's room flags and current
        // anchor, clears the view model's room data and releases the seat manager singleton.
        BaseSocket.getInstance().exitRoom(1);
        AppHolder.getInstance().setChatRoom(false);
        viewModel.clearRoomData();
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setCurrentAnchor(null);
        AppHolder.getInstance().setCurrentAnchorIdx(0);
        VideoChatSeatManager.getInstance().release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Only request code 103 goes to the permission helper. Any other code uses the default
        // handling.
        if (requestCode == 103) {
            PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, results);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // A grant for code 103 opens the seat panel for the pending target.
        if (requestCode == 103) {
            showMicSettingPanel();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // Shows the rationale dialog with settings and cancel buttons. The listener passed here
        // shows a no-permission toast.
        PermissionRequest.showRationaleIfNeeded(
                this,
                getString(R.string.live_permission_explanation),
                R.string.setting,
                R.string.cancel,
                (dialog, which) -> showNoPermissionToast(dialog, which),
                perms);
    }

    private static void showNoPermissionToast(DialogInterface dialog, int which) {
        ToastUtil.showToastRes(R.string.no_permission);
    }

    private void checkUpMicPermission() {

        // Users already on a seat skip the device probes and go straight to the permission
        // request.
        if (viewModel.findAnchorById(User.get().getIdx()) == null) {

            // needCheck is true only for one brand on a special device at API 23 or higher. Those
            // devices probe the camera alone.
            boolean needCheck = "htc".equals(Build.BRAND) && DensityUtil.isSpecialDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

            String judgeBrand = Build.BRAND;
            // For a fixed list of brand strings, for needCheck devices and for any API below 23,
            // DeviceCheck probes the hardware before asking. For example, an API 22 device whose
            // camera probe fails gets the settings dialog with code 16061 and returns.
            if ("vivo".equals(judgeBrand) || "OPPO".equals(judgeBrand) || "Meizu".equals(judgeBrand) || (needCheck) || "Meitu".equals(judgeBrand) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                if (needCheck) {
                    if (!DeviceCheck.hasCamera()) {
                        PermissionRequest.showSettingsDialog(this, R.string.live_permission_explanation,
                                R.string.setting, R.string.cancel, null, 16061);
                        return;
                    }
                } else if (!DeviceCheck.hasMicrophone() || !DeviceCheck.hasCamera()) {
                    PermissionRequest.showSettingsDialog(this, R.string.live_permission_explanation,
                            R.string.setting, R.string.cancel, null, 16061);
                    return;
                }
            }
        }

        // Every path that passes the probes asks for camera and audio with code 103.
        requestLivePermissions();
    }

    private void onTaskDialogResult(String result) {
        // Any dismiss result only refreshes the task icon.
        if (taskController != null) {
            taskController.updateIcon();
        }
    }

    private void onFollowChanged(Set<FansManager.FanRelation> set) {
        // A follow change refreshes the seat grid, the gift panel and private chat, each only when
        // it exists.
        if (anchorView != null) {
            anchorView.followNotify();
        }

        if (giftPanel != null) {
            giftPanel.followNotify();
        }

        if (privateChatController != null) {
            privateChatController.refreshFollow();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isEmpty) {
    }

    @Override
    public void onRemoteAudioStarting(int uid) {

    }
}
