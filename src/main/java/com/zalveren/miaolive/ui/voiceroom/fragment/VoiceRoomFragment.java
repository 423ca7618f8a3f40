/*
 * Runs the voice chat room screen: it turns button taps, LiveData updates, EventBus events and
 * numbered room messages into changes to the seat, microphone, gift and chat state. Room data
 * lives in a RoomViewModel shared with the host activity, and gift receivers live in the
 * SendGiftByUserManager singleton, so most handlers read from or write to those two. Socket
 * messages arrive through onEvent2, which switches on a command id and sometimes calls itself
 * again with a local action id, such as 3, 5, 7 or 11, to reuse a UI path. onCreate must run with
 * arguments so the view model and seat manager exist before the view observers and handlers use
 * them. onDestroy leaves the room through the socket and clears the global room flags.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.zalveren.miaolive.third.floatwindow.FloatWindowPermission;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.chat.UserEnterNotifier;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.ui.fragment.FollowGiftTipDF;
import com.zalveren.miaolive.ui.fragment.InterceptGiftTipDF;
import com.zalveren.miaolive.ui.fragment.RoomCardDF;
import com.zalveren.miaolive.ui.fragment.RoomTaskDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.WebBottomDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.seat.VipSeatDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatSeatManager;
import com.zalveren.miaolive.ui.multiplayervideo.callback.VideoStateListener;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.TakeEvent;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceAdminInvite;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceStreamInfo;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;
import com.zalveren.miaolive.ui.voiceroom.voicesmall.VoiceFloatController;
import com.zalveren.miaolive.ui.voiceroom.voicesmall.VoiceFloatManagerService;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PermissionCallback so that the RECORD_AUDIO request started in hideSharedLayout
 * reports back through onPermissionGranted or onPermissionDenied on this same instance.
 */
public class VoiceRoomFragment extends BaseMainRoomFragment implements PermissionRequest.PermissionCallback {

    /**
     * Holds the four hidden-presence flags (self room, self enter, all room, all enter).
     * EventHideState events update one flag at a time. The VIP seat dialog rewrites all four from
     * the user's invisible value and sends this object along as a Serializable argument.
     */
    private RoomHideInfo hideInfo = new RoomHideInfo();

    /**
     * Filled in place by updateMountList. The same instance is given to MountManager.setMountList
     * and is put into the VIP seat dialog arguments under "mount_list".
     */
    private ArrayList<MountInfo> mountList = new ArrayList<>();
    /**
     * Created in onCreate with the activity, the shared view model and this fragment as listener.
     * The enter-notice paths use it: action 13 calls showFullEnter, and 31009000 calls
     * onUserEnter, with a delay when the enter message is the user's own.
     */
    private UserEnterNotifier seatManager;

    /**
     * Password entry fragment for a locked room. Enter result 3 creates and adds it once, because
     * the null check stops a second add. Enter result 1 removes it if it is still added.
     */
    private VoicePwdFragment pwdFragment;
    /** Whether the user's own microphone is open while on a seat. */
    private boolean talkInputEnabled;

    /**
     * Taken from giftSendHelper after each successful call to sendGiftToUsers. It stays null until
     * the first gift goes out, so onGiftSent skips the quick-gift display until then.
     */
    private QuickSendGift quickGift;

    /**
     * Stores the index under the "uid" argument key. The non-null arguments bundle it sets is what
     * lets onCreate go past its early return and build the view model and seat manager.
     */
    public static VoiceRoomFragment showUserIndex(int index) {
        VoiceRoomFragment fragment = new VoiceRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the method returns before roomViewModel and seatManager are assigned.
        // Room type 2 is set on the gift-sending singleton only after this check.
        if (getArguments() == null) {
            return;
        }
        SendGiftByUserManager.getInstance().setRoomType(2);
        // The provider is keyed on requireActivity(), so every fragment of the same activity that
        // asks for RoomViewModel gets this one instance and sees the same room state.
        roomViewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        seatManager = new UserEnterNotifier(getActivity(), roomViewModel, this);
    }

    /**
     * Asks the view model for the follow state. The answer comes back through the
     * getRoomFollowInfo observer set up in initRoomPanel and lands in updateFollowState. It also
     * starts the mount list download.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roomViewModel.getFollowState();
        subscribeMountList();
    }

    /**
     * Index 0, 1 and 2 each set one flag: self room, self enter and all room. Any other index, for
     * example 3 or 7, falls to default and sets the all-enter flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHideState eventHideState) {
        switch (eventHideState.getIndex()) {
            case 0:
                hideInfo.setSelfRoomState(eventHideState.isSelfRoomState());
                break;
            case 1:
                hideInfo.setSelfEnterState(eventHideState.isSelfEnterState());
                break;
            case 2:
                hideInfo.setAllRoomState(eventHideState.isAllRoomState());
                break;
            default:
                hideInfo.setAllEnterState(eventHideState.isAllEnterState());
        }
    }

    /**
     * Starts VoiceFloatManagerService with the room id, server id, background picture and room
     * name as extras. It then stores the same Intent in VoiceFloatController. onMinimize calls
     * this just before finishing the activity, so the room goes on in the floating window.
     */
    public void initActivityHelper() {
        Intent intent = new Intent(requireActivity(), VoiceFloatManagerService.class);
        intent.putExtra("roomid", roomViewModel.getRoomId());
        intent.putExtra("servierid", roomViewModel.getServerId());
        intent.putExtra("roomBg", roomViewModel.getRoomPic());
        intent.putExtra("roomName", roomViewModel.getRoomName());
        requireActivity().startService(intent);
        VoiceFloatController.getInstance().setServiceIntent(intent);
    }

    /**
     * Shows the close/more sheet and wires its three choices: share opens the room share sheet,
     * minimize moves the room into a floating window, and close ends it.
     */
    public void setDate() {
        VoiceCloseMoreDF closeDialog = new VoiceCloseMoreDF();
        closeDialog.showIfNotShowing(getChildFragmentManager());
        closeDialog.setListener(new VoiceCloseMoreDF.CloseMoreListener() {
            @Override
            public void onShare() {
                MobclickAgent.onEvent(getActivity(), "room_share_click");
                shareDialog = new ShareBottomDialogFragment(7, roomViewModel.getRoomId());
                showShareDialog(shareDialog);
            }

            @Override
            public void onMinimize() {
                // Without overlay permission this only asks for it and returns, so the activity
                // stays open and no service is started. The user has to tap minimize again after
                // granting.
                if (!FloatWindowPermission.hasPermission(requireActivity())) {
                    new FloatWindowPermission().requestPermission(requireActivity());
                    return;
                }

                initActivityHelper();
                if (requireActivity() != null) {
                    requireActivity().finish();
                }
            }

            @Override
            public void onClose() {
                // Releases the RTC engine before finishing. Finishing the activity then leads to
                // this fragment's onDestroy, where leaveRoom exits the room on the socket.
                VoiceFloatController.getInstance().releaseRtcEngine();
                if (requireActivity() != null) {
                    requireActivity().finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each tap passes through ClickThrottle first, so a quick repeated tap on any of the views
        // below is dropped before the switch.
        if (ClickThrottle.isRepeatClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_close:
                setDate();
                break;
            case R.id.iv_emoji:
                showEmojiDialog();
                break;
            // The gift icon toggles the gift panel through initListeners: it opens the panel when
            // hidden and closes the panels when visible.
            case R.id.iv_gift:
                initListeners();
                break;
            case R.id.iv_my_task:
                showTaskDialog();
                break;
            case R.id.iv_packet_welfare:
                closePanelsForBlindBox();
                break;
            case R.id.iv_player_head:
                // Users passing isManagerVoiceNoSuper go to the settings activity with a
                // MyVoiceRoom built from their led, the room data and their idx. Everyone else
                // gets the room card, where picking an admin opens that admin's user card or sets
                // them as gift receiver.
                if (User.get().isManagerVoiceNoSuper()) {
                    MyVoiceRoom myVoiceRoom = new MyVoiceRoom(User.get().getLed(), roomViewModel.getRoomName(),
                            roomViewModel.getRoomPic(), roomViewModel.getRoomId(), roomViewModel.getServerId(),
                            User.get().getIdx());
                    Intent intent = new Intent(getActivity(), VoiceRoomSettingActivity.class);
                    intent.putExtra("LIVEROOM_MANAGE_RACTIVITY_DATA", myVoiceRoom);
                    startActivity(intent);
                } else {
                    closePanels();
                    RoomCardDF df = RoomCardDF.newInstance();
                    df.setItemClickListener(this::onRoomAdminSelected);
                    df.showIfNotShowing(getChildFragmentManager());
                }
                break;
            case R.id.iv_private_talk:
                micPanel.changeVisibility(View.GONE);
                showMicPanel();
                break;
            case R.id.iv_public_talk:
                onPublicChatClick();
                break;
            case R.id.iv_share:
                MobclickAgent.onEvent(getActivity(), "room_share_click");
                shareDialog = new ShareBottomDialogFragment(7, roomViewModel.getRoomId());
                showShareDialog(shareDialog);
                break;
            case R.id.iv_up_room:
                // Three outcomes. A user who is in the up-mic queue gets the queue dialog. A user
                // not found among the anchors posts a TakeEvent. A user who is seated calls
                // cancelUpMic, which asks the server to leave the seat. The seat lookup happens
                // before the branch and is only used in the second case.
                RoomUser self = roomViewModel.findAnchorById(User.get().getIdx());
                if (roomViewModel.isUpMicUser(User.get().getIdx())) {
                    if (upMicDialog == null) {
                        upMicDialog = UpMicManagerVoiceDialog.newInstance();
                    }
                    upMicDialog.showIfNotShowing(getChildFragmentManager());
                } else {
                    if (self == null) {
                        EventBus.getDefault().post(new TakeEvent());
                    } else {
                        cancelUpMic();
                    }
                }
                break;
            case R.id.ll_chat_top:
                // The query string is joined by hand. Both values are ints, so nothing in them
                // needs encoding.
                String url = ApiUrls.buildLiveUrl(ApiUrls.voiceRoomRankPath) +
                        "?useridx=" + User.get().getIdx() + "&roomid=" + roomViewModel.getRoomId();
                WebBottomDialogFragment fragment = WebBottomDialogFragment.newInstance(url, 3);
                fragment.showDialog(getChildFragmentManager());
                // When the ranking sheet reports onVideoStart, a TakeEvent is posted. onVideoStop
                // reopens the gift panel through initListeners.
                fragment.setCloseListener(new VideoStateListener() {
                    @Override
                    public void onVideoStart() {
                        EventBus.getDefault().post(new TakeEvent());
                    }

                    @Override
                    public void onVideoStop() {
                        initListeners();
                    }
                });
                break;
            case R.id.ll_online_vip:
                // The dialog opens only when the current user is in the room user list. The four
                // hide flags are read again from the user's invisible value each time, so the
                // dialog starts from the server's state rather than from earlier EventHideState
                // changes. totalNum is the online total last stored by updateOnlineCount.
                RoomUser roomUser = roomViewModel.findRoomUserById(User.get().getIdx());
                if (roomUser != null) {
                    int userState = roomUser.getInvisible();
                    boolean allEnter = SecretUserUtil.isAllEnterHidden(userState);
                    boolean allRoom = SecretUserUtil.isAllRoomHidden(userState);
                    boolean selfEnter = SecretUserUtil.isSelfEnterHidden(userState);
                    boolean selfRoom = SecretUserUtil.isSelfRoomHidden(userState);
                    hideInfo.setAllEnterState(allEnter);
                    hideInfo.setAllRoomState(allRoom);
                    hideInfo.setSelfEnterState(selfEnter);
                    hideInfo.setSelfRoomState(selfRoom);

                    Bundle args = new Bundle();
                    args.putParcelableArrayList("room_user_list", roomViewModel.getRoomUserList());
                    args.putParcelableArrayList("room_vip_user_list", roomViewModel.getVipRoomUserList());
                    args.putSerializable("mount_list", mountList);
                    args.putInt("room_id", roomViewModel.getRoomId());
                    args.putSerializable("event_hide_state", hideInfo);
                    args.putParcelable("room_user", roomUser);
                    args.putInt("totalNum", userIndex);
                    VipSeatDialogFragment dialog = VipSeatDialogFragment.newInstance(args);
                    dialog.setListener(this);
                    dialog.showDialog(getChildFragmentManager());
                }
                break;
            case R.id.ll_room_public:
                // getParentFragmentManager throws IllegalStateException on a fragment that is not
                // attached, so the notice dialog is shown only while the fragment is added.
                if (isAdded()) {
                    VoiceRoomNoticeDF.newInstance().showIfNotShowing(getParentFragmentManager());
                }
                break;
            case R.id.rl_anchor_info:
                showSelectChat();
                break;
            case R.id.rl_play:
                showSoftInputHidden();
                closePanels();
                break;
            case R.id.soft_inputLayout:
                showSoftInputHidden();
                break;
            case R.id.tv_follow:
                MobclickAgent.onEvent(getActivity(), "room_headFollow_click");
                roomViewModel.followChatRoom();
                break;
            case R.id.tv_userIdx:
                // Copies the watched anchor's id as text. The success toast appears only when
                // copyToClipboard returns true.
                String idx = String.valueOf(roomViewModel.getWatchAnchorId());
                if (DensityUtil.copyToClipboard(getActivity(), idx)) {
                    ToastUtil.showToastRes(R.string.copy_idx_success);
                }
                break;
            case R.id.unread_message:
                publicChatAdapter.scrollToBottom();
                break;
            case R.id.up_list_num:
                // The queue dialog is created on first use and kept in upMicDialog. Later taps
                // reuse it, and showIfNotShowing stops it from opening twice.
                if (upMicDialog == null) {
                    upMicDialog = UpMicManagerVoiceDialog.newInstance();
                }
                upMicDialog.showIfNotShowing(getChildFragmentManager());
                break;
            case R.id.voice_btn:
                initMicPanel();
                break;
            default:
                break;
        }
    }

    /**
     * A room admin picked in the room card goes through onSeatChanged. With the gift panel open
     * that makes the admin the gift receiver; otherwise it opens the admin's user card.
     */
    private void onRoomAdminSelected(ChatRoomFollowInfo.RoomAdminBean bean) {
        onSeatChanged(bean.getUseridx());
    }

    private void closePanelsForBlindBox() {
        MobclickAgent.onEvent(requireActivity(), "click_newcomer_benefits");
        // Uri.Builder percent-encodes each query value, including the socket token and the area
        // id, before the page opens in a WebDialogFragment.
        String url = Uri.parse(ApiUrls.buildApiUrl("/H5/Active/Active001")).buildUpon()
                .appendQueryParameter("useridx", String.valueOf(User.get().getIdx()))
                .appendQueryParameter("token", BaseSocket.getInstance().getToken())
                .appendQueryParameter("roomid", String.valueOf(roomViewModel.getRoomId()))
                .appendQueryParameter("areaid", AppHolder.getInstance().getAreaId())
                .appendQueryParameter("v", "2")
                .build().toString();
        WebDialogFragment.newInstance(url, -1).show(getChildFragmentManager(), WebDialogFragment.class.getSimpleName());
    }

    @Override
    public void onDownMicClick() {
    }

    // Toggles the local microphone of the current user on a seat
    public void adjustTopMargin() {
        // The toggle happens only when the current user is found among the seated anchors;
        // otherwise nothing changes. The flag flips first, so the view model, the icon and the
        // audio switch all see the new value. For example, false becomes true: the icon shows open
        // and the mute LiveData receives false.
        RoomUser roomUser = roomViewModel.findAnchorById(User.get().getIdx());
        if (roomUser != null) {
            talkInputEnabled = !talkInputEnabled;
            roomViewModel.setIsAudioOpenLocal(talkInputEnabled);
            updateVoiceIcon(talkInputEnabled);
            updateAudioSwitch(roomUser);
        }
    }

    /**
     * Mute is the inverse of talkInputEnabled. The remote-mic switch message takes its status from
     * roomUser.isAudioOn() as 1 or 0, not from the new flag, along with the seat index and user
     * idx.
     */
    private void updateAudioSwitch(RoomUser roomUser) {
        roomViewModel.getMuteLiveData().setValue(!talkInputEnabled);

        VideoChatSwitchAudio videoChatSwitchAudio = new VideoChatSwitchAudio();
        videoChatSwitchAudio.setStatus(roomUser.isAudioOn() ? 1 : 0);
        videoChatSwitchAudio.setIndex(roomUser.getnIndex());
        videoChatSwitchAudio.setUserid(roomUser.getIdx());
        roomViewModel.getEnableRemoteUserMicVoice().setValue(videoChatSwitchAudio);
    }

    /**
     * The microphone toggles at once only when RECORD_AUDIO is already granted. Otherwise
     * hideSharedLayout opens the request, and the toggle happens later through
     * onPermissionGranted, reopenAudio and adjustTopMargin.
     */
    public void initMicPanel() {
        if (hideSharedLayout()) {
            adjustTopMargin();
        }
    }

    private void updateVoiceIcon(boolean isEnable) {
        voiceButton.setImageResource(isEnable ? R.drawable.icon_voice_open_btn : R.drawable.icon_voice_close_btn);
    }

    public void showPublicChatInput() {
        showSoftInputHidden();
        closePanels();
    }

    /**
     * anchorType is not used; any unread change just shows the mic panel.
     */
    @Override
    public void onUnreadChanged(int anchorType) {
        showMicPanel();
    }

    private void subscribeMountList() {
        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // fragment's lifecycle. The Disposable is also registered through addDisposables.
        addDisposables(new Disposable[]{LiveApi.fetchMountList()
                .as(RxLife.asOnMain(this))
                .subscribe(this::updateMountList)
        });
    }

    private void updateMountList(List<MountInfo> mountInfos) {
        // Clears and refills the existing list instead of replacing it, so every holder of this
        // instance sees the new mounts.
        mountList.clear();
        mountList.addAll(mountInfos);
        MountManager.getInstance().setMountList(mountList);
    }

    private void showShareDialog(final ShareBottomDialogFragment dialog) {
        // A null dialog is ignored.
        if (dialog == null) return;
        dialog.showIfNotShowing(getChildFragmentManager());
    }

    private void showTaskDialog() {
        // The task dialog is added through a transaction committed with commitAllowingStateLoss,
        // so it does not throw if the state is already saved. On dismiss, sendRoomMessage
        // refreshes the voice guide icon and ignores its URL argument.
        RoomTaskDialogFragment fragment = new RoomTaskDialogFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(fragment, RoomTaskDialogFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
        fragment.addDismissListener(this::sendRoomMessage);
    }

    @Override
    protected void initData() {
        // Row taps in the room user list go to onPublicChatItemClick.
        roomUserListHelper.setItemClickListener(this::onPublicChatItemClick);
    }

    private void onPublicChatItemClick(ViewGroup parent, View view, Object object, int position) {
        // A null row item opens the chat selector right away, before the click throttle is
        // checked. Only taps on real users are throttled and then open the card.
        RoomUser selectedUser = (RoomUser) object;
        if (selectedUser == null) {
            showSelectChat();
            return;
        }

        if (ClickThrottle.isRepeatClick()) {
            return;
        }

        hideKeyboard();
        onSeatChanged(selectedUser.getIdx());
        MobclickAgent.onEvent(getActivity(), "room_userList_click");
    }

    @Override
    protected void initListeners() {
        // Toggles the gift panel. When no receiver type is selected (select type 0) and
        // isHavaUpMic() is false, the current user becomes the default receiver before the panel
        // shows. After showing, the view model is told the panel is open and the receiver label is
        // refreshed. The blind-box helper appears when the selected gift's id is 1500.
        hideMessageList(View.INVISIBLE);
        if (giftPanel.getVisibility() == View.VISIBLE) {
            closePanels();
        } else {
            if (SendGiftByUserManager.getInstance().getSelectType() == 0 && !roomViewModel.isHavaUpMic()) {
                RoomUser roomUser = roomViewModel.findRoomUserById(User.get().getIdx());
                if (roomUser != null) {
                    SendGiftByUserManager.getInstance().setSendUser(roomUser);
                }
            }

            giftPanel.show();
            roomViewModel.setGiftPanelShow(true);
            giftPanel.updateSendUser();
            if (giftPanel.selectCurrentGift() != null
                    && giftPanel.selectCurrentGift().getGiftId() == 1500) {
                if (blindBoxHelper != null) {
                    blindBoxHelper.show();
                }
            }
        }
    }

    @Override
    public void onGiftPanelHide() {
        // The dialog asks about going down the mic. onNegativeClick dismisses it, closes the
        // panels and sends the leave-seat request through cancelUpMic. onPositiveClick only
        // dismisses.
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(getString(R.string.down_mic_confirm),
                getString(R.string.ok), getString(R.string.cancel));
        confirmDialog.setListener(new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onNegativeClick() {
                confirmDialog.dismiss();
                closePanels();
                cancelUpMic();
            }

            @Override
            public void onPositiveClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.showIfNotShowing(getChildFragmentManager());
    }

    @Override
    public void onGiftPanelShow() {
        // The other panels close first. After 240 ms showFirstUserCard runs, but only if the
        // handler reference still points to a handler.
        closePanels();
        if (handlerRef.get() != null) {
            handlerRef.get().postDelayed(this::showFirstUserCard, 240L);
        }
    }

    private void showFirstUserCard() {
        // Only the first entry of the send list is used. An empty list or a null first entry does
        // nothing.
        ArrayList<RoomUser> userList = SendGiftByUserManager.getInstance().getSendUsers();
        if (!userList.isEmpty()) {
            RoomUser user = userList.get(0);
            if (user != null) {
                onSeatChanged(user.getIdx());
            }
        }
    }

    @Override
    public void onGiftAnimate(Gift gift) {
        // Gift 1500 shows the blind-box helper. Any other gift hides it if it is visible.
        if (gift.getGiftId() == 1500 && blindBoxHelper != null) {
            blindBoxHelper.show();
        } else if (blindBoxHelper != null && blindBoxHelper.isVisible()) {
            blindBoxHelper.hide();
        }
    }

    @Override
    protected void initRoomPanel() {
        // Most observers use the view's lifecycle owner, so they stop when the view is destroyed
        // and attach again when the view is created again. The up-mic list observer uses the
        // fragment itself as owner.
        VideoChatSeatManager.getInstance().getSeatLiveData().observe(getViewLifecycleOwner(), this::updateSeatList);
        roomViewModel.getmTotalNum().observe(getViewLifecycleOwner(), this::updateOnlineCount);
        FansManager.getInstance().getFansLiveData().observe(getViewLifecycleOwner(), this::onFollowNotify);
        roomViewModel.getRoomFollowInfo().observe(getViewLifecycleOwner(), this::updateFollowState);
        roomViewModel.isUpLiveDataVoice().observe(getViewLifecycleOwner(), this::updateUpMicIcon);
        roomViewModel.getUpMicList().observe(this, this::updateUpMicList);
        roomViewModel.getVoiceNoticeLiveData().observe(getViewLifecycleOwner(), this::showNoticeChat);
    }

    /**
     * isSeatEmpty stays true only if every seat's user idx is 0; an empty list also counts as
     * empty. For example, seats with idx 0, 0 and 123 give false. When every seat is empty, the
     * select type is 0 or 1 and isHavaUpMic() is false, the receiver falls back to the current
     * user. The seat list always goes to the gift panel.
     */
    private void updateSeatList(List seatInfoList) {
        if (giftPanel == null) {
            return;
        }
        boolean isSeatEmpty = true;
        for (VideoChatSeatInfo videoChatSeatInfo : (List<VideoChatSeatInfo>) seatInfoList) {
            if (videoChatSeatInfo.getUser().getIdx() != 0) {
                isSeatEmpty = false;
            }
        }
        if ((SendGiftByUserManager.getInstance().getSelectType() == 0
                || SendGiftByUserManager.getInstance().getSelectType() == 1) &&
                !roomViewModel.isHavaUpMic() && isSeatEmpty) {
            RoomUser roomUser = roomViewModel.findRoomUserById(User.get().getIdx());
            if (roomUser != null) {
                SendGiftByUserManager.getInstance().setSendUser(roomUser);
            }
            giftPanel.updateSendUser();
        }
        giftPanel.setAnchorList(seatInfoList);
    }

    private void updateOnlineCount(Integer total) {
        // The total is kept in userIndex. It is reused as totalNum for the VIP dialog, as
        // getSeatCount and as the count passed to roomUserAdapter.updateUsers.
        userIndex = total;
        followCountView.setText(getString(R.string.room_people, NumberFormatUtil.formatCount(getActivity(), total)));
    }

    private void updateFollowState(ChatRoomFollowInfo info) {
        // followState 1 hides the follow button. Any other value shows it with the follow text and
        // background.
        if (info.followState == 1) {// 关注主播
            followView.setVisibility(View.GONE);
        } else {// 未关注主播
            followView.setVisibility(View.VISIBLE);
            followView.setText(R.string.user_dialog_follow);
            followView.setBackgroundResource(R.drawable.bg_room_head_follow);
        }
        // The room picture and name are taken from the follow info only while the view model has
        // no picture yet. The first result fills them, and later results leave them as they are.
        if (TextUtils.isEmpty(roomViewModel.getRoomPic())) {
            roomViewModel.setRoomPic(info.getRoomPic());
            playerHeadView.setImage(info.getRoomPic());
            roomViewModel.setRoomName(info.getRoomName());
        }
    }

    private void updateUpMicIcon(VoiceUpMic voiceUpMic) {
        // Switches to the down icon when the up-mic value is up, or when getAnchorWithId finds the
        // current user. In every other case the icon is left as it is.
        if (voiceUpMic.isUp()) {
            upRoomButton.setImageResource(R.drawable.iv_down_room);
        } else if (roomViewModel.getAnchorWithId(User.get().getIdx()) != null) {
            upRoomButton.setImageResource(R.drawable.iv_down_room);
        }
    }

    private void updateUpMicList(List upMicList) {
        // The wait icon appears when the current user is in the queue and isSelfUpMic is false.
        // Only voice managers see the queue count, shown as "0" for a null or empty list.
        if (!ListUtil.isEmpty(upMicList)) {
            for (int i = 0; i < upMicList.size(); i++) {
                RoomUser roomUser = (RoomUser) upMicList.get(i);
                if (roomUser.getIdx() == User.get().getIdx() && !isSelfUpMic()) {
                    upRoomButton.setImageDrawable(getResources().getDrawable(R.drawable.iv_wait_room));
                }
            }
        }
        if (User.get().isManagerVoice()) {
            upListNumView.setText(ListUtil.isEmpty(upMicList) ? "0" : upMicList.size() + "");
        }
    }

    /**
     * A null notice is skipped. Otherwise it becomes chat type 289 with the title and notice text
     * on two lines, and goes through addChatMessage.
     */
    private void showNoticeChat(VoiceRoomNotice notice) {
        if (notice != null) {
            Chat chat = new Chat();
            chat.setType(289);
            chat.setContent(notice.getTitle() + "\n" + notice.getNotice());
            addChatMessage(chat);
        }
    }

    private boolean isSelfUpMic() {
        // Returns false when the LiveData holds no value yet.
        VoiceUpMic voiceUpMic = roomViewModel.isUpLiveDataVoice().getValue();
        return voiceUpMic != null && voiceUpMic.isUp();
    }

    @Override
    public void onSeatChanged(int userIdx) {
        RoomUser selectedRoomUser = roomViewModel.findRoomUserById(userIdx);

        // With the gift panel open, a known user only updates the gift receiver
        if (giftPanel != null && giftPanel.isShowing() && selectedRoomUser != null) {
            SendGiftByUserManager.getInstance().setSendUser(selectedRoomUser);
            giftPanel.updateSendUser();
            return;
        }

        // While a user card is already showing, a new one does not open. Users not found in the
        // room still reach this point even with the gift panel open, so they get a card instead of
        // becoming the receiver.
        if (userCardDialog != null && userCardDialog.isDialogShowing()) {
            return;
        }

        userCardDialog = UserCardDF.newInstance(roomViewModel, userIdx, false, roomViewModel.getRoomUserList());
        userCardDialog.setListener(this);
        userCardDialog.showIfNotShowing(getChildFragmentManager());
    }

    @Override
    public void showConfirmDialog(String content, DialogInterface.OnClickListener listener) {
        // Shown on the activity's fragment manager, and only while the fragment is attached to an
        // activity.
        if (getActivity() != null) {
            AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(R.string.transport, content, 0, R.string.transport_go);
            alertDialogFragment.setButtonClickListener(listener);
            alertDialogFragment.showIfNotShowing(getActivity().getSupportFragmentManager());
        }
    }

    public void addChatMessage(Chat chat) {
        // A message is shown only when the view model's addChat returns true. It then goes through
        // action 5 to onChatUpdate, which tells the adapter a new message arrived.
        if (roomViewModel.addChat(chat)) {
            onEvent2(5, chat);
        }
    }

    /**
     * The argument is not used; only the adapter is told about the new message.
     */
    private void onChatUpdate(Object o) {
        if (publicChatAdapter != null) {
            publicChatAdapter.notifyNewMessage();
        }
    }

    private void initSbLayout() {
        // After a ViewStub inflates, it leaves the view tree, so later calls find no stub and
        // reuse giftBoardLayout. The animation uses the bottomMargin last computed from the gift
        // channel layout.
        ViewStub stub = rootView.findViewById(R.id.vs_sb_layout);
        if (stub != null) {
            giftBoardLayout = (SbLayout) stub.inflate();
        }
        if (giftBoardLayout == null) {
            return;
        }
        giftBoardLayout.startSbAnim(bottomMargin);
    }

    @Override
    public void onUserIdClick(int userIdx) {
        onSeatChanged(userIdx);
    }

    /**
     * Hides the mic panel and sets this user as the gift receiver. initListeners then toggles the
     * gift panel, so it opens if hidden and the panels close if it is visible. Last, the user card
     * is dismissed.
     */
    @Override
    public void onUserFollowed(RoomUser user) {
        if (micPanel != null) {
            micPanel.hidePanel();
        }
        SendGiftByUserManager.getInstance().setSendUser(user);
        initListeners();
        dismissUserCard();
    }

    /**
     * Hides the mic panel, hands the user and seat index to showUserCard, then dismisses the
     * current user card dialog.
     */
    @Override
    public void onUserSelected(RoomUser user, int seatIdx) {
        micPanel.changeVisibility(View.GONE);
        showUserCard(user, seatIdx);
        dismissUserCard();
    }

    /**
     * Swaps the bottom buttons for the input bar, marks talk input as active in the view model and
     * has privateChatHelper insert an @ for this user. The user card is then dismissed.
     */
    @Override
    public void onUserBlocked(RoomUser user) {
        if (micPanel != null) {
            micPanel.hidePanel();
        }
        bottomButtonLayout.setVisibility(View.GONE);
        inputView.setVisibility(View.VISIBLE);
        roomViewModel.setTalkInput(true);
        privateChatHelper.insertAt(user);
        dismissUserCard();
    }

    @Override
    public void onUserReported(RoomUser user) {
        // If the user has already left, only a toast is shown. Otherwise a confirm dialog asks
        // first: OK sends kickOutUser through the socket and dismisses the card, and Cancel has no
        // listener, so it just closes.
        if (roomViewModel.findRoomUserById(user.getIdx()) == null) {
            ToastUtil.showToastWithContext(getContext(), getResources().getString(R.string.user_leave));
            return;
        }
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.kick_out_confirm))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        BaseSocket.getInstance().kickOutUser(user.getIdx());
                        dismissUserCard();
                    }).show();
        }
    }

    /**
     * Acts only while the current user is seated and their mic flag is on; it then sets the mute
     * LiveData to true.
     */
    @Override
    public void onDismiss2() {
        if (roomViewModel.findAnchorById(User.get().getIdx()) != null && talkInputEnabled) {
            roomViewModel.getMuteLiveData().setValue(true);
        }
    }

    /**
     * Same condition as onDismiss2, but sets the mute LiveData to false.
     */
    @Override
    public void onPause2() {
        if (roomViewModel.findAnchorById(User.get().getIdx()) != null && talkInputEnabled) {
            roomViewModel.getMuteLiveData().setValue(false);
        }
    }

    /**
     * Uses dismissAllowingStateLoss so it does not throw after the state is saved. Clearing the
     * field lets onSeatChanged build a new card next time.
     */
    private void dismissUserCard() {
        if (userCardDialog != null) {
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    @Override
    public void onCardGiftClick(Gift selectedGift) {
        // The sender is looked up by the gift's from idx. If the sender has left, a toast appears;
        // otherwise the sender's card opens, or the sender becomes the gift receiver if the panel
        // is open.
        if (selectedGift == null) return;
        RoomUser roomUser = roomViewModel.findRoomUserById(selectedGift.getFromUserIdx());
        if (roomUser == null) {
            ToastUtil.showToastText(getString(R.string.user_leave));
        } else {
            onSeatChanged(roomUser.getIdx());
        }
    }

    @Override
    public void onGiftSelected2(Gift selectedGift) {
        if (selectedGift == null) {
            return;
        }
        // The stored flag defaults to true and is set to false before the tip shows, so this tip
        // appears at most once per stored state.
        if (KeyValueStore.getBoolean("FollowGiftTipDF", true)) {
            KeyValueStore.putBoolean("FollowGiftTipDF", false);
            FollowGiftTipDF fragment = FollowGiftTipDF.newInstance(selectedGift);
            fragment.setListener(this);
            fragment.showIfNotShowing(getChildFragmentManager());
        }
    }

    @Override
    public void onGiftSent2(Gift selectedGift) {
        if (selectedGift == null) {
            return;
        }
        // Same one-time pattern as the follow tip, using its own "InterceptGiftTipDF" key.
        if (KeyValueStore.getBoolean("InterceptGiftTipDF", true)) {
            KeyValueStore.putBoolean("InterceptGiftTipDF", false);
            InterceptGiftTipDF fragment = InterceptGiftTipDF.newInstance(selectedGift);
            fragment.setListener(this);
            fragment.showIfNotShowing(getChildFragmentManager());
        }
    }

    @Override
    public void onBigWinFinished(GiftChannelLayout layout) {
        giftChannelLayout = layout;
        bottomMargin = ChannelUtil.calculateBottomMargin(layout);
        initSbLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Map<String, Object> params) {
        // Only the ShowGiftRain key is handled. The rain layout is inflated from its stub once and
        // reused. The icon path is the cached "gift" directory plus the gift id, so gift id 42
        // reads "<cache>/gift/42.png". A null rain value leaves the layout idle.
        if (params.containsKey(Room.ShowGiftRain)) {
            ViewStub stub = rootView.findViewById(R.id.vs_gift_rain);
            if (stub != null) {
                giftRainLayout = (GiftRainLayout) stub.inflate();
            }
            if (giftRainLayout == null) {
                return;
            }

            GiftRain rain = (GiftRain) params.get(Room.ShowGiftRain);
            File file = FileUtil.getCacheDir(getActivity(), "gift");
            if (rain != null) {
                String filePath = file.getAbsolutePath() + File.separator + rain.getGiftId() + ".png";
                giftRainLayout.setGiftIcon(filePath);
                giftRainLayout.startRain();
            }
        }
    }

    @Override
    public void onUserAdded(RoomUser user) {
        AtEditText mEditChat = rootView.findViewById(R.id.edit_input);
        if (mEditChat == null) {
            return;
        }
        // Stores the user so getCurrentUser returns them, then focuses the chat input and inserts
        // an @ mention.
        selectedRoomUser = user;
        mEditChat.requestFocus();
        mEditChat.at(user);
    }

    @Override
    public void onUserRemoved(RoomUser user) {
        // Runs the same steps as onUserFollowed for this user.
        onUserFollowed(user);
    }

    @Override
    public void onUserAddedAt(RoomUser user, int seatIdx) {
        micPanel.changeVisibility(View.GONE);
        onUserSelected(user, seatIdx);
    }

    @Override
    public void onUserMuted(RoomUser user) {
        onUserBlocked(user);
        this.selectedRoomUser = user;
    }

    @Override
    public void onListCleared() {
        AtEditText mEditChat = rootView.findViewById(R.id.edit_input);
        if (mEditChat == null) {
            return;
        }
        // Removes every "@" from the input and keeps the names, so "@Tom hi" becomes "Tom hi".
        // requireNonNull throws if the input has no Editable.
        mEditChat.setText(Objects.requireNonNull(mEditChat.getText()).toString().replace("@", ""));
    }

    @Override
    public void onUserKicked(RoomUser user) {
        onUserMessaged(user);
    }

    @Override
    public RoomUser getCurrentUser() {
        return selectedRoomUser;
    }

    @Override
    public int getSeatCount() {
        return userIndex;
    }

    @Override
    public int getRoomType() {
        return micIndex;
    }

    private void onTourist(String price) {
        // price must be a decimal integer string, because Long.parseLong throws
        // NumberFormatException otherwise. The gift panel gets the parsed value, and the coin
        // counter gets the original string.
        long cash = Long.parseLong(price);
        if (giftPanel != null) {
            giftPanel.updateCash(cash);
        }
        if (giftSendHelper != null) {
            giftSendHelper.updateCoinCount(price);
        }
    }

    private void showMountEnter(RoomUser user) {
        // Null users and users whose level and invisible value mean hidden entry show nothing. The
        // enter view is inflated from its stub on first use. The anchor idx passed is 0 when the
        // room has no anchor.
        if (user == null) {
            return;
        }
        if (SecretUserUtil.shouldHideEnter(user.getLevel(), user.getInvisible())) {
            return;
        }
        if (mountsEnterView == null) {
            ViewStub stub = rootView.findViewById(R.id.vs_mounts_enter);
            if (stub != null) {
                mountsEnterView = (ShowMountsEnterView) stub.inflate();
            }
        }

        mountsEnterView.show(user, roomViewModel.getAnchor() == null ? 0 : roomViewModel.getAnchor().getUserIdx());
    }

    /**
     * Dispatches room messages by their command id.
     */
    @Override
    public void onEvent2(int action, Object o) {
        switch (action) {
            case 20700:
            case 31023000: {
                // Sender and receiver details are copied from the room user list onto the gift,
                // and it is marked as a package gift. SVGA gifts are not added to the gift control
                // layout here.
                Gift gift = (Gift) o;
                RoomUser fromUser = roomViewModel.findRoomUserById(gift.getFromUserIdx());
                RoomUser toUser = roomViewModel.findRoomUserById(gift.getToUserIdx());
                Anchor anchor = roomViewModel.getAnchor();
                // 房间内此人能找到 才显示礼物信息
                if (fromUser != null && toUser != null && anchor != null) {
                    gift.setFromName(fromUser.getNickname());
                    gift.setFromLevel(fromUser.getLevel());
                    gift.setFromGrandLevel(fromUser.getGrandLevel());
                    gift.setHeadUrl(fromUser.getPhoto());
                    gift.setToName(toUser.getNickname());
                    gift.setPackageGift(true);
                    Log.e("yy_team", "updateRoomUI: " + gift.isSvgaGift() + ":" + gift.getGiftCartoon());
                    if (!gift.isSvgaGift()) {
                        giftControlLayout.addGift(gift);
                    }
                }
                break;
            }
            case 20701:
                // Only UpdateProp payloads are passed on; anything else is ignored.
                if (o instanceof UpdateProp) {
                    updatePropNum((UpdateProp) o);
                }
                break;
            case 31009:
                // The user is added, then the message is dispatched again as action 3. That
                // refreshes the user list, may show the mount entry and updates the VIP count.
                roomViewModel.addRoomUser((RoomUser) o);
                onEvent2(3, o);
                break;
            case 31010:
                // Writing the LiveData triggers updateOnlineCount through the observer set in
                // initRoomPanel.
                roomViewModel.getmTotalNum().setValue((Integer) o);
                break;
            case 5:
                onChatUpdate(o);
                break;
            case 7:
                micPanel.addChat((Chat) o);
                break;
            case 33:
                // Actions 33 and 34 set inRoomFlag and the view model's keyboard flag to true and
                // to false.
                inRoomFlag = true;
                roomViewModel.setOpenKeyBoard(true);
                break;
            case 34:
                inRoomFlag = false;
                roomViewModel.setOpenKeyBoard(false);
                break;
            case 11:
                if (o instanceof Chat) {
                    // The chat content becomes the reward banner text through setNickname.
                    setNickname(((Chat) o).getContent());
                }
                break;
            case 13: {
                RoomUser enterUser = (RoomUser) o;
                ViewStub stub = rootView.findViewById(R.id.vs_full_enter);
                seatManager.showFullEnter(stub, enterUser, publicChatAdapter);
                break;
            }
            case 15:
                if (o instanceof String) {
                    micPanel.addTip((String) o);
                }
                break;
            // Makes the payload user the gift receiver and toggles the gift panel.
            case 10001:
                SendGiftByUserManager.getInstance().setSendUser((RoomUser) o);
                initListeners();
                break;
            case 20011:
                if (o instanceof String) {
                    onTourist((String) o);
                }
                break;
            case 20014: {
                LuckyWin luckyWin = (LuckyWin) o;
                giftControlLayout.addLuckyWin(luckyWin);
                break;
            }
            case 20039: {
                Barrage barrage = (Barrage) o;
                // Barrages with a game id above 0 or a game name are dropped. The return leaves
                // the method, which has the same effect as break here.
                if (barrage != null && (barrage.getGameId() > 0 || ListUtil.hasText(barrage.getGameName()))) {
                    return;
                }
                barrageControlHelper.showBarrage(barrage, publicChatAdapter);
                break;
            }
            case 20822: {
                FreeShotBarrage freeShotBarrage = (FreeShotBarrage) o;
                // Type 1 stores FSBLeft in micIndex, and type 2 stores it as the free barrage
                // count. Every other type stores a different field, broadcastFsbLeft, as the
                // broadcast count. The input hint is refreshed in all three cases.
                if (freeShotBarrage.getType() == 1) {
                    micIndex = freeShotBarrage.getFSBLeft();
                } else if (freeShotBarrage.getType() == 2) {
                    BarrageFreeManager.getInstance().setFreeBarrageLeft(freeShotBarrage.getFSBLeft());
                } else {
                    BarrageFreeManager.getInstance().setBroadcastBarrageLeft(freeShotBarrage.getBroadcastFsbLeft());
                }
                if (privateChatHelper != null) {
                    privateChatHelper.refreshHintText();
                }
                break;
            }
            case 20910:
                sendEmoji((Emoji) o);
                break;
            case 30000:
                refreshShareRemind();
                break;
            case 31026: {
                int removeIdx = (Integer) o;
                // The list refresh runs only when the view model actually removed the user. It
                // runs as action 3 with a null user, so the adapter updates at once and
                // showMountEnter does nothing.
                if (roomViewModel.removeRoomUser(removeIdx)) {
                    onEvent2(3, null);
                }
                break;
            }
            case 31029:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case 31005000:
                roomViewModel.initVoiceRoomUserList((List) o);
                break;
            case 31009000:
                // The user's own enter notice waits 300 ms through an Rx timer tied to this
                // fragment's lifecycle. Other users' notices go to the seat manager at once.
                if (o instanceof RoomUser && ((RoomUser) o).getIdx() == User.get().getIdx()) {
                    addDisposables(new Disposable[]{Observable.timer(300L, TimeUnit.MILLISECONDS)
                            .as(RxLife.asOnMain(this)).subscribe(delay -> onEnterUserDelayed(o, delay))});
                    break;
                }
                seatManager.onUserEnter(o);
                break;
            case 1073: {
                VoiceRoomNotice notice = (VoiceRoomNotice) o;
                roomViewModel.getVoiceNoticeLiveData().setValue(notice);
                // The room card, whose notice the notice dialog shows, is fetched again.
                roomViewModel.getFollowState();
                break;
            }
            case 1074: {
                VrRoomSetting setting = (VrRoomSetting) o;
                // Only setting type 1, a rename, is handled. The name is written into the current
                // follow info, and the LiveData is set again so its observers run. The view
                // model's room name is updated too.
                if (setting.getType() == 1) {
                    String roomName = setting.getRoomName();
                    ChatRoomFollowInfo info = roomViewModel.getRoomFollowInfo().getValue();
                    if (info != null) {
                        info.setRoomName(roomName);
                    }
                    roomViewModel.getRoomFollowInfo().setValue(info);
                    roomViewModel.setRoomName(roomName);
                }
                break;
            }
            case 1075:
                handleAdminOperate((VideoChatOperateAdmin) o);
                break;
            case 31003: {
                EnterRoomResult enterRoomResult = (EnterRoomResult) o;

                // Result 1 sets the global chat-room and entered flags, shows the voice guide and
                // removes the password fragment if present. Results 2 and 4 show the error and
                // finish the activity. Result 3 adds the password fragment into soft_inputLayout
                // once. Result 6 and any other value only show the error.
                switch (enterRoomResult.getRet()) {
                    case 1:
                        AppHolder.getInstance().setChatRoom(true);
                        AppHolder.getInstance().setEnterRoom(true);
                        showVoiceGuide();
                        if (pwdFragment != null && pwdFragment.isAdded()) {
                            getParentFragmentManager().beginTransaction().remove(pwdFragment).commit();
                        }
                        break;
                    case 2:
                    case 4:
                        ToastUtil.showToastText(enterRoomResult.getSzError());
                        getActivity().finish();
                        break;
                    case 3: //房间加密
                        if (pwdFragment == null) {
                            pwdFragment = VoicePwdFragment.newInstance();
                            getParentFragmentManager().beginTransaction()
                                    .add(R.id.soft_inputLayout, pwdFragment, VoicePwdFragment.class.getSimpleName())
                                    .commit();
                        }
                        break;
                    case 6:
                    default:
                        ToastUtil.showToastText(enterRoomResult.getSzError());
                        break;
                }
                break;
            }
            case 31004: {
                // If the current user is among the stream's anchors, the voice button appears, the
                // mic flag is taken from that seat's audio state and the up icon switches to down.
                // Otherwise the voice button is hidden.
                RoomUser selfAnchor = findSelfInStream((VoiceStreamInfo) o);
                if (selfAnchor != null) {
                    voiceButton.setVisibility(View.VISIBLE);
                    talkInputEnabled = selfAnchor.isAudioOn();
                    Log.e("yy_team", "liveData: 3");
                    upRoomButton.setImageResource(R.drawable.iv_down_room);
                } else {
                    voiceButton.setVisibility(View.GONE);
                }
                break;
            }
            case 31006:
                handleChatMessage((Chat) o);
                break;
            case 31017:
                // Acts only when the message targets the current user. Voice managers get the down
                // icon and others the wait icon; both see the voice button.
                if (((VoiceUpMic) o).getToUseridx() == User.get().getIdx()) {
                    voiceButton.setVisibility(View.VISIBLE);
                    if (User.get().isManagerVoice()) {
                        Log.e("yy_team", "liveData: 2");
                        upRoomButton.setImageResource(R.drawable.iv_down_room);
                    } else {
                        upRoomButton.setImageResource(R.drawable.iv_wait_room);
                    }
                }
                break;
            case 31018:
                // Acts only when the message targets the current user. It resets the up icon,
                // hides the voice button, and turns the mic flag and its icon off.
                if (((VoiceUpMic) o).getToUseridx() == User.get().getIdx()) {
                    upRoomButton.setImageResource(R.drawable.iv_up_room);
                    voiceButton.setVisibility(View.GONE);
                    talkInputEnabled = false;
                    updateVoiceIcon(false);
                }
                break;
            case 31019: {
                MrCancelUpPhone cancelUpPhone = (MrCancelUpPhone) o;
                // The view model always records the cancel. The up icon changes only when the
                // cancelled user is the current one.
                roomViewModel.setCancleUpMicUser(cancelUpPhone);
                if (User.get().getIdx() == cancelUpPhone.getNUserIdx()) {
                    upRoomButton.setImageDrawable(getResources().getDrawable(R.drawable.iv_up_room));
                }
                break;
            }
            case 31020: {
                List roomUserList = (List) o;
                roomViewModel.setUpMicList(roomUserList);
                break;
            }
            case 31021:
                roomViewModel.setUpMicUser((RoomUser) o);
                break;
            case 31022: {
                VoiceAdminInvite adminInvite = (VoiceAdminInvite) o;
                // An empty nickname or server name is replaced with a single space before
                // formatting. Led 90 picks the first role title, and any other led picks the
                // second. onPositiveClick replies 0 through sendInviteResult, and onNegativeClick
                // replies 1.
                String fromName = ListUtil.hasText(adminInvite.getFromNickName()) ? adminInvite.getFromNickName() : " ";
                String serverName = ListUtil.hasText(adminInvite.getServerName()) ? adminInvite.getServerName() : " ";
                String status = adminInvite.getLed() == 90 ? "副室主" : "房间管理员";
                ConfirmDialogFragment inviteDialog = ConfirmDialogFragment.newInstance(getResources().getString(R.string.voice_manager_invite, fromName, serverName, status), "同意", "拒绝");
                inviteDialog.showIfNotShowing(getChildFragmentManager());
                inviteDialog.setListener(new ConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void onNegativeClick() {
                        sendInviteResult(adminInvite, 1);
                        inviteDialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        sendInviteResult(adminInvite, 0);
                        inviteDialog.dismiss();
                    }
                });
                break;
            }
            case 31023: {
                Gift gift = (Gift) o;
                // Stored in the view model along with the view model's own roomType.
                roomViewModel.addReceiveGift(gift, roomViewModel.roomType);
                break;
            }
            case 31005:
                refreshManagerViews();
                onlineNumView.setText(getString(R.string.vip_online, roomViewModel.getVipRoomUserList().size()));
                // continues with the user list refresh below
            case 3: {
                // For the user's own entry the list refresh waits 300 ms on the handler. Any other
                // user, or a null one, refreshes at once with the current online total. Mount
                // entry and the VIP count follow in both cases.
                RoomUser userInfo = (RoomUser) o;
                if (roomUserAdapter != null) {
                    if (userInfo != null && userInfo.getIdx() == User.get().getIdx()) {
                        handler.postDelayed(this::refreshUserList, 300);
                    } else {
                        roomUserAdapter.updateUsers(roomViewModel.getRoomUserList(), userIndex);
                    }
                }
                showMountEnter(userInfo);
                if (roomViewModel.getVipRoomUserList() != null) {
                    onlineNumView.setText(getString(R.string.vip_online, roomViewModel.getVipRoomUserList().size()));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs on the handler 300 ms after the user's own entry, using the user list and total as they
     * are at that moment.
     */
    private void refreshUserList() {
        roomUserAdapter.updateUsers(roomViewModel.getRoomUserList(), userIndex);
    }

    /**
     * The delay value is not used; it does the same as the immediate enter path.
     */
    private void onEnterUserDelayed(Object o, Long delay) throws Exception {
        seatManager.onUserEnter(o);
    }

    private void sendInviteResult(VoiceAdminInvite invite, int result) {
        // Sends command 31022 with the from and to ids, the nickname and server name as
        // StringFields of length 64, the led, and the result: 0 from onPositiveClick, 1 from
        // onNegativeClick.
        BaseSocket.getInstance().sendMsg(
                31022,
                invite.getFromUserid(),
                invite.getToUserid(),
                new StringField(invite.getFromNickName(), 64),
                new StringField(invite.getServerName(), 64),
                invite.getLed(),
                result);
    }

    public void sendEmoji(Emoji emoji) {
        // The sender may be missing from the room. Only a non-null chat from EmojiManager is added
        // through addChatMessage.
        RoomUser user = roomViewModel.findRoomUserById(emoji.getFromIdx());
        Chat emojiChat = EmojiManager.getInstance().buildEmojiChat(emoji, user);
        if (emojiChat != null) {
            addChatMessage(emojiChat);
        }
    }

    private RoomUser findSelfInStream(VoiceStreamInfo streamInfo) {
        // Returns the first anchor whose idx matches the current user, or null for null info or an
        // empty anchor list.
        if (streamInfo != null && ListUtil.isNotEmpty(streamInfo.anchorList)) {
            for (RoomUser anchor : streamInfo.anchorList) {
                if (anchor.getIdx() == User.get().getIdx()) {
                    return anchor;
                }
            }
        }
        return null;
    }

    private void cancelUpMic() {
        // A negative seat index means the user is not seated, and then nothing is sent. With index
        // 3, command 31018 goes out with the user's own idx as both sender and target, plus seat
        // 3.
        int indexAnchor = roomViewModel.getIndexAnchor(User.get().getIdx());
        if (indexAnchor >= 0) {
            BaseSocket.getInstance().sendMsg(
                    31018,
                    User.get().getIdx(),
                    User.get().getIdx(),
                    indexAnchor);
        }
    }

    private void handleAdminOperate(VideoChatOperateAdmin adminOperate) {
        // With no view model, the operation is posted on EventBus and nothing else happens here.
        if (roomViewModel == null) {
            EventBus.getDefault().post(adminOperate);
            return;
        }
        RoomUser roomUser = roomViewModel.findRoomUserById(adminOperate.getToUserIDx());
        if (roomUser != null) {
            // The new led is the operation's led for a manager grant and 0 otherwise. If the user
            // already has that led, the method returns before the seat record at the end is
            // touched.
            int led = adminOperate.isManager() ? adminOperate.getLed() : 0;
            if (roomUser.getLed() == led) return;
            roomUser.setLed((adminOperate.isManager()) ? adminOperate.getLed() : 0);
            // For the current user the global led changes too. A removal clears the up-mic user
            // and shows a toast chosen by led 90 or any other. The up-list views refresh in both
            // cases.
            if (roomUser.getIdx() == User.get().getIdx()) {
                User.get().setLed(adminOperate.isManager() ? adminOperate.getLed() : 0);
                if (!adminOperate.isManager()) {
                    roomViewModel.clearUpMicUser();
                    ToastUtil.showToastRes(adminOperate.getLed() == 90 ? R.string.mutli_room_cancel_own : R.string.mutli_room_cancel_manager);
                }
                refreshUpListViews();
            } else if (User.get().getIdx() == adminOperate.getFromUserIDx()) {
                RoomUser toUser = roomViewModel.findRoomUserById(adminOperate.getToUserIDx());
                if (toUser != null) {
                    if (adminOperate.getLed() == 90) {
                        if (!adminOperate.isManager()) {
                            ToastUtil.showToastText(AppHolder.getInstance().getString(R.string.mutli_cancel_own, toUser.getNickname()));
                        }
                    } else if (adminOperate.getLed() == 50) {
                        if (!adminOperate.isManager()) {
                            ToastUtil.showToastText(AppHolder.getInstance().getString(R.string.mutli_cancel_manager, toUser.getNickname()));
                        }
                    }
                } else {
                    if (!adminOperate.isManager()) {
                        ToastUtil.showToastRes(R.string.mutli_cancel_ok);
                    }
                }
            }

        }
        RoomUser anchor = roomViewModel.findAnchorById(adminOperate.getToUserIDx());
        if (anchor != null) {
            // The seat record gets 90 for op 1 with led 90, 50 for op 1 with led 50, and 0
            // otherwise. For example, op 0 with led 90 gives 0.
            int managerLed = adminOperate.getOp() == 1 && adminOperate.getLed() == 50 ? 50 : 0;
            anchor.setLed(adminOperate.getOp() == 1 && adminOperate.getLed() == 90 ? 90 : managerLed);
        }
    }

    private void updatePropNum(UpdateProp prop) {
        // The prop store is updated first; the gift panel count follows only if the panel exists.
        PropManager.getPropManager(getActivity()).updateProp(prop);
        if (giftPanel != null) {
            giftPanel.updatePropNum(prop);
        }
    }

    private void handleChatMessage(Chat chat) {
        int chatType = chat.getType();
        User user = User.get();
        // Type 273 is a private message and ends at action 7 in the mic panel. Senders contained
        // in UserListManager are dropped. From idx 0 gets the system name and is addressed to the
        // current user. Others need the sender in the room. Messages from the current user also
        // need the receiver in the room; any failed lookup drops the message.
        if (chatType == 273) {

            if (UserListManager.getInstance().containsUser(chat.getFromUserIdx()))
                return;
            if (chat.getFromUserIdx() == 0) {
                chat.setFromUserName(getString(R.string.system_name));
                chat.setToUserIdx(user.getIdx());
            } else {
                if (chat.getFromUserIdx() != user.getIdx()) {
                    RoomUser fromUser = roomViewModel.findRoomUserById(chat.getFromUserIdx());
                    if (fromUser == null) {
                        return;
                    }
                    chat.setFromUserName(fromUser.getNickname());
                    chat.setFromHead(fromUser.getPhoto());
                    chat.setFromSex(fromUser.getSex());
                    chat.setFromLevel(fromUser.getLevel());
                    chat.setFromGrandLevel(fromUser.getGrandLevel());
                } else {
                    chat.setFromHead(User.get().getPhoto());
                    RoomUser toUser = roomViewModel.findRoomUserById(chat.getToUserIdx());
                    if (toUser == null) {
                        return;
                    }

                    chat.setToUserName(toUser.getNickname());
                    chat.setToHead(toUser.getPhoto());
                    chat.setToSex(toUser.getSex());
                    chat.setToLevel(toUser.getLevel());
                    chat.setFromGrandLevel(toUser.getGrandLevel());

                    RoomUser fromUser = roomViewModel.findRoomUserById(chat.getFromUserIdx());
                    if (fromUser == null) {
                        return;
                    }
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
            RoomUser roomUser = roomViewModel.findRoomUserById(chat.getFromUserIdx());
            if (roomUser == null) {
                return;
            }
            chat.setFromUserName(roomUser.getNickname());
            chat.setFromLevel(roomUser.getLevel());
            chat.setFromGrandLevel(roomUser.getGrandLevel());
            chat.setPotential(roomUser.getPotential());
            chat.setStarLevel(roomUser.getStarLevel());
        }

        // Type 278 becomes the reward banner through action 11. Every other type, 272 included,
        // goes to the public chat through addChatMessage.
        if (chatType == 278) {
            onEvent2(11, chat);
        } else {
            addChatMessage(chat);
        }
    }

    private void setNickname(String content) {
        // The banner is inflated once from its stub. refreshRunnable is removed before being
        // posted again, so only one stays pending. Two messages 4 s apart fire it once, 10 s after
        // the second.
        ViewStub stub = rootView.findViewById(R.id.vs_room_watch_reward);
        if (stub != null) {
            bottomLayout = (LinearLayout) stub.inflate();
        }
        if (bottomLayout == null) {
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        TextView tvReward = bottomLayout.findViewById(R.id.tv_reward);
        tvReward.setText(content);
        if (handlerRef.get() != null) {
            handlerRef.get().removeCallbacks(refreshRunnable);
            handlerRef.get().postDelayed(refreshRunnable, 10000);
        }
    }

    @Override
    public void onRecharge() {
        // Tourists get the bind prompt first, then users who need a bound phone get the binding
        // dialog. Everyone else recharges in the H5 activity on the flavor AppFlavor.isMoreinApp
        // picks, or in the web recharge dialog.
        if (User.get().isTourist()) {
            showTouristBind();
        } else {
            if (needBindPhoneTip()) {
                new BindingPhoneDialogFragment().showDialog(getChildFragmentManager());
            } else {
                if (AppFlavor.isMoreinApp()) {
                    startActivity(RechargeH5Activity.getIntent(getActivity()));
                } else {
                    WebRechargeDialogFragment.newInstance(getActivity()).showDialog(getChildFragmentManager());
                }
            }
        }
    }

    @Override
    public void onGiftSelected(Gift gift) {
        sendGiftToUsers(gift);
    }

    @Override
    public void onGiftSent(Gift gift) {
        // Shows the quick-send option for the gift. After 100 ms it measures the gift channel
        // layout again to update bottomMargin.
        if (quickGift != null) {
            quickGift.showQuickGift(gift);
        }
        if (giftChannelLayout != null) {
            giftChannelLayout.postDelayed(this::refreshGiftChannel, 100);
        }
    }

    private void refreshGiftChannel() {
        bottomMargin = ChannelUtil.calculateBottomMargin(giftChannelLayout);
    }

    private void sendGiftToUsers(Gift gift) {
        // The receivers are copied into a new list. If the list is empty nothing is sent, and
        // quickGift keeps its old value.
        ArrayList<RoomUser> users = new ArrayList<>();
        users.addAll(SendGiftByUserManager.getInstance().getSendUsers());
        if (!users.isEmpty()) {
            giftSendHelper.bindPanelAndSend(0, gift, users, giftPanel);
            quickGift = giftSendHelper.getQuickSendGift();
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first. The enter view and guide animation are then stopped, and
        // leaveRoom runs last.
        super.onDestroy();

        if (mountsEnterView != null) {
            mountsEnterView.destroy();
            mountsEnterView.removeAllViews();
        }
        if (voiceGuideHelper != null) {
            voiceGuideHelper.stopAnimation();
        }

        leaveRoom();
    }

    private void leaveRoom() {
        // Exits the room with type 2 and resets the global chat-room and entered flags, the
        // current anchor and its idx. It also clears the view model data and releases the seat
        // singleton.
        BaseSocket.getInstance().exitRoom(2);
        AppHolder.getInstance().setChatRoom(false);
        roomViewModel.clearRoomData();
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setCurrentAnchor(null);
        AppHolder.getInstance().setCurrentAnchorIdx(0);

        VideoChatSeatManager.getInstance().release();
    }

    /**
     * The URL is not used; only the voice guide icon is refreshed.
     */
    private void sendRoomMessage(String messageUrl) {
        voiceGuideHelper.updateIcon();
    }

    /**
     * The set of relations is not read; the gift and mic panels each refresh their own follow
     * state.
     */
    private void onFollowNotify(Set<FansManager.FanRelation> followed) {
        if (giftPanel != null) {
            giftPanel.followNotify();
        }
        if (micPanel != null) {
            micPanel.refreshFollowState();
        }
    }

    public boolean hideSharedLayout() {
        // Returns true when RECORD_AUDIO is granted. Otherwise it starts a request with code 106
        // and returns false, and the answer comes back through onRequestPermissionsResult.
        if (PermissionRequest.hasPermissions(getContext(), "android.permission.RECORD_AUDIO")) {
            return true;
        } else {
            PermissionRequest.of(this)
                    .requestCode(106)
                    .permissions(new String[]{"android.permission.RECORD_AUDIO"})
                    .message(getString(R.string.permission_audio_record))
                    .show();
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 106 goes to PermissionRequest, which calls onPermissionGranted or
        // onPermissionDenied here. Any other code goes to super.
        if (requestCode == 106) {
            PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // A grant for code 106 runs the toggle that was held back in initMicPanel.
        if (requestCode == 106) {
            reopenAudio();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // Shows a rationale with settings and cancel buttons. The confirm action calls
        // onPermissionConfirm.
        PermissionRequest.showRationaleIfNeeded(
                this,
                getString(R.string.voice_micr_permission),
                R.string.setting,
                R.string.cancel,
                this::onPermissionConfirm,
                perms);
    }

    private void onPermissionConfirm(DialogInterface dialog, int which) {
        reopenAudio();
    }

    /**
     * Toggles through adjustTopMargin, so each call flips the mic state once.
     */
    private void reopenAudio() {
        adjustTopMargin();
    }

    @Override
    public void onVisibilityChanged(boolean isInvisible) {
    }

    @Override
    public void onUserMessaged(RoomUser user) {
    }
}
