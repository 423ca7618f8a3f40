/*
 * Bottom sheet of moderation actions for one room member or mic seat, in a video room (`roomType`
 * 1) or a voice room (`roomType` 2). `onCreate` resolves the target from `RoomViewModel`, either
 * as a seat holder or as a plain room user. `onViewCreated` picks which buttons show and what they
 * say from both users' levels and the room type, and stores each toggle's direction in the
 * `*Action` fields. `onClick` then sends the matching `BaseSocket` message using those fields and
 * closes the sheet. Sealing goes through `SealDialogFragment` and `UserListManager`, and needs a
 * `UserInfo` that is either passed in or fetched.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.databinding.ChatBottomHandleBinding;
import com.zalveren.miaolive.manager.UserListManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.ReportActivity;
import com.zalveren.miaolive.ui.fragment.SealDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class ChatRoomBottomDF extends BaseBottomSheetDialogFragment {
    private ChatBottomHandleBinding binding;
    private RoomViewModel roomViewModel;
    private CloseListener closeListener;
    private FragmentActivity activity;
    private RoomUser roomUser;
    private UserInfo userInfo;
    private int dialogIdx;
    private boolean isAnchor;
    /**
     * These toggle flags are set in `onViewCreated` and the update methods and sent as message
     * payloads: 1 does the labelled action, 0 undoes it. They stay 0 when no user is found on the
     * seat.
     */
    private int audioAction, micAction, managerAction, lockAction, ownAction, voiceIndex;
    private boolean isSealed;

    /**
     * Passing -1 as `voiceIndex` makes `onCreate` look the seat up from the view model.
     */
    public static ChatRoomBottomDF newInstance(int dialogIndex, UserInfo userInfo, int voiceIndex, boolean watchFirstRoom) {
        ChatRoomBottomDF fragment = new ChatRoomBottomDF();
        Bundle args = new Bundle();
        args.putInt("dialog_idx", dialogIndex);
        args.putSerializable("dialog_userInfo", userInfo);
        args.putInt("voice_index", voiceIndex);
        args.putBoolean("user_card", watchFirstRoom);
        fragment.setArguments(args);
        return fragment;
    }

    public static ChatRoomBottomDF newInstance(int dialogIndex, UserInfo userInfo, int voiceIndex) {
        return newInstance(dialogIndex, userInfo, voiceIndex, false);
    }

    public static ChatRoomBottomDF newInstance(int dialogIndex, UserInfo userInfo, boolean watchFirstRoom) {
        return newInstance(dialogIndex, userInfo, -1, watchFirstRoom);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = new WeakReference<>(getActivity()).get();
        Bundle args = getArguments();
        if (args != null) {
            dialogIdx = args.getInt("dialog_idx", 0);
            userInfo = (UserInfo) args.getSerializable("dialog_userInfo");
            roomViewModel = getViewModel(RoomViewModel.class);
            voiceIndex = args.getInt("voice_index", -1);
            // For example, `newInstance(idx, info, true)` stores -1, so the seat becomes
            // `getIndexAnchor(dialogIdx)`.
            voiceIndex = voiceIndex == -1 ? roomViewModel.getIndexAnchor(dialogIdx) : voiceIndex;
            // A `dialogIdx` of 0 or below, as for an empty seat, is never treated as an anchor.
            isAnchor = dialogIdx > 0 && roomViewModel.findAnchorById(dialogIdx) != null;
            if (isAnchor) {
                roomUser = roomViewModel.findAnchorById(dialogIdx);
            } else {
                roomUser = roomViewModel.findRoomUserById(dialogIdx);
            }

            // When the target is also in the room list, that entry's led is copied onto the seat
            // record, so the level checks in `onViewCreated` read it. If `currentUser` is non-null
            // then `roomUser` is too: either the anchor was found, or `roomUser` is this same
            // entry.
            RoomUser currentUser = roomViewModel.findRoomUserById(dialogIdx);
            if (currentUser != null) {
                roomUser.setLed(currentUser.getLed());
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chat_bottom_handle, container, false);
        binding.setClickListener(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //  如果是语音麦的管理，点击用户为空的麦时，为邀请
        if (roomUser == null && roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper()) {
            // This placeholder lets a voice-room manager open the sheet on an empty seat to invite
            // someone. Later branches treat idx 0 as that empty seat.
            roomUser = new RoomUser();
        }

        // The target has left the room, so the sheet closes before any button is configured.
        if (roomUser == null) {
            ToastUtil.showToastText("用户已经离开");
            dismissAllowingStateLoss();
            return;
        }
        // The info fetch runs only for unsealed users, because sealing (`toggleSeal`) needs
        // `userInfo` while unsealing only needs the idx.
        isSealed = UserListManager.getInstance().containsUser(dialogIdx);
        if (roomUser.getIdx() > 0) {
            if (isSealed) {
                binding.bottomHandleSeal.setText(R.string.dispelling);
            } else {
                binding.bottomHandleSeal.setText(R.string.seal);
                fetchUserInfo(dialogIdx);
            }
        } else {
            //空麦位，隐藏封禁和举报按钮
            binding.bottomHandleSeal.setVisibility(View.GONE);
            binding.bottomHandleReport.setVisibility(View.GONE);
        }

        // `myLevel` and `userLevel` come from `getLed`, while the checks against 130 below read
        // `getLevel`, a separate value.
        User user = User.get();
        int myLevel = user.getLed();
        int userLevel = roomUser.getLed();

        //如果是管理或主播，邀请上麦/下麦，禁言
        if ((roomViewModel.roomType == 1 && User.get().isManagerNoSuper())
                || (roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper())) {
            binding.bottomHandleInvite.setVisibility(View.VISIBLE);
            //  如果该用户已经在麦上，那么显示为下麦
            if (isAnchor) {
                //  那么根据是视频房和语音房，选择不同显示
                binding.bottomHandleInvite.setText(roomViewModel.roomType == 1 ? R.string.chat_downmic : R.string.down_mic_voice);
            } else {
                //  如果当前用户不在麦上，那么显示为邀请
                if (roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper()) {
                    if (roomUser.getIdx() != 0) {
                        binding.bottomHandleInvite.setText(R.string.invite_mic_voice);
                    } else {
                        binding.bottomHandleInvite.setText(R.string.invite);
                    }
                } else {
                    binding.bottomHandleInvite.setText(roomViewModel.roomType == 1 ? R.string.invite_mic : R.string.invite_mic_voice);
                }

            }
            // The mute button is configured only for managers; for everyone else it keeps its
            // layout default.
            updateAudioButton();
        } else {
            binding.bottomHandleInvite.setVisibility(View.GONE);
        }

        // Only a user on a mic seat gets the send-message button.
        if (isAnchor) {
            binding.bottomHandleSend.setVisibility(View.VISIBLE);
        } else {
            binding.bottomHandleSend.setVisibility(View.GONE);
        }

        //  管理员或者超管，修改用户的管理
        if (myLevel == 100 || myLevel == 90) {
            // For example, with a target led of 50 the button reads cancel-manager and
            // `managerAction` is 0; with any other led it is 1.
            if (roomUser.getLevel() > 0 && User.get().getLevel() != 130) {
                binding.bottomHandleManager.setVisibility(View.VISIBLE);
                if (userLevel == 50) {
                    managerAction = 0;
                    binding.bottomHandleManager.setText(R.string.chat_cancel_manager);
                } else {
                    managerAction = 1;
                    binding.bottomHandleManager.setText(R.string.chat_do_manager);
                }
            }
        }
        //  超管设置主持人
        if (myLevel == 100 && User.get().getLevel() != 130) {
            // This toggle exists only in voice rooms and mirrors the manager toggle with led 90.
            // Its action is sent in message 1075 with role 90.
            if (roomUser.getLevel() > 0 && roomViewModel.roomType == 2) {
                binding.bottomHandleOwn.setVisibility(View.VISIBLE);
                if (userLevel == 90) {
                    ownAction = 0;
                    binding.bottomHandleOwn.setText(R.string.chat_cancel_own);
                } else {
                    ownAction = 1;
                    binding.bottomHandleOwn.setText(R.string.chat_do_own);
                }
            }
        }

        //  超管，管理，房主可举报。封禁
        if (roomUser.getIdx() > 0 && ((myLevel == 100 && dialogIdx != user.getIdx())  //  超管不能举报自己
                || myLevel == 60 && userLevel != 100 && userLevel != 60
                || myLevel == 50 && userLevel != 100 && userLevel != 60 && userLevel != 50 && roomViewModel.roomType != 2
                || User.get().getLevel() == 130)) {
            // Because `&&` binds tighter than `||`, each level line is its own case. A caller with
            // level 130 sees the buttons for any target with idx above 0. A caller with led 50
            // never sees them in a voice room. For example, led 60 acting on led 50 shows the
            // buttons.
            binding.kickOut.setVisibility(View.VISIBLE);
            binding.block.setVisibility(View.VISIBLE);
        }
        //声音打开/关闭
        updateMicButton();
        //锁麦的更新
        updateLockButton();
    }

    /**
     * Sends the caller's own idx in both the sender and target fields, together with the seat
     * index, then closes the sheet.
     */
    private void sendInvite() {
        BaseSocket.getInstance().sendMsg(31016, User.get().getIdx(), User.get().getIdx(), voiceIndex, 0, 1, new byte[32], 1);
        dismissAllowingStateLoss();
    }


    /**
     * Every case that breaks falls through to the dismiss at the end. The phoneType 5 refusals
     * return early and leave the sheet open. The empty-seat invite returns early too, but
     * `sendInvite` dismisses on its own.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_handle_send:
                if (checkUserInRoom()) {
                    if (closeListener != null) {
                        closeListener.onCloseDialog();
                    }
                    EventBus.getDefault().post(new EventRoomMessage(10001, roomUser));
                }
                break;
            //  邀请上麦
            case R.id.bottom_handle_invite:
                //  语音房空麦位（idx为0），管理直接发送开麦消息
                if (roomViewModel.roomType == 2 && roomUser.getIdx() == 0 && User.get().isManagerVoiceNoSuper()) {
                    sendInvite();
                    return;
                }
                if (checkUserInRoom()) {
                    // A target on a mic seat gets a down-mic message (30021 in video, 31018 in
                    // voice), sent only if they are still seated. Otherwise an invite goes out
                    // with type 1 in video or 0 in voice.
                    if (isAnchor) {
                        int socketType = 30021;
                        if (roomViewModel.roomType == 2) {
                            socketType = 31018;
                        }
                        if (checkAnchorOnMic()) {
                            BaseSocket.getInstance().sendMsg(socketType, User.get().getIdx(), dialogIdx, voiceIndex);
                        }
                    } else {
                        int socket = 30015;
                        int type = 1;
                        if (roomViewModel.roomType == 2) {
                            type = 0;
                            socket = 31016;
                        }
                        BaseSocket.getInstance().sendMsg(socket, User.get().getIdx(), dialogIdx, voiceIndex, type, 1, new byte[32], 1);
                    }

                }
                break;
            //  点击禁麦
            case R.id.bottom_handle_mute:
                if (checkUserInRoom() && checkAnchorOnMic()) {
                    int socketType;
                    socketType = roomViewModel.roomType == 2 ? 31025 : 30020;
                    // Sends the seat index and the `audioAction` that `updateAudioButton` chose
                    // when the sheet opened.
                    BaseSocket.getInstance().sendMsg(socketType, voiceIndex, audioAction);
                }
                break;
            case R.id.block:
                if (checkUserInRoom()) {
                    BaseSocket.getInstance().blockChat(dialogIdx);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.bottom_handle_report:
                activity.startActivity(new Intent(activity, ReportActivity.class));
                break;
            case R.id.bottom_handle_seal:
                showSealDialog();
                break;
            case R.id.kick_out:
                if (getActivity() != null && checkUserInRoom()) {
                    new AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.kick_out_confirm))
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.ok, (dialog, which) -> onKickConfirmed(dialog, which)).show();
                }
                break;
            case R.id.bottom_handle_manager:
                // The refusal returns before the final dismiss, so the sheet stays open after the
                // toast.
                if (roomUser.getPhoneType() == 5) {
                    ToastUtil.showToastText(getString(R.string.char_room_admin_limit));
                    return;
                }
                if (roomViewModel.roomType == 1) {
                    // Video rooms use message 1070 and voice rooms use 1075 with role 50. Any
                    // other `roomType` sends nothing.
                    BaseSocket.getInstance().sendMsg(1070, roomViewModel.getRoomId(), roomViewModel.getServerId(),
                            User.get().getIdx(), dialogIdx, managerAction);
                } else if (roomViewModel.roomType == 2) {
                    BaseSocket.getInstance().sendMsg(1075, roomViewModel.getRoomId(), roomViewModel.getServerId(), User.get().getIdx(), dialogIdx, managerAction, 50);
                }
                break;
            case R.id.bottom_handle_own:
                if (roomUser.getPhoneType() == 5) {
                    ToastUtil.showToastText(getString(R.string.char_room_admin_limit));
                    return;
                }
                BaseSocket.getInstance().sendMsg(1075, roomViewModel.getRoomId(), roomViewModel.getServerId(), User.get().getIdx(), dialogIdx, ownAction, 90);
                break;
            case R.id.bottom_open_mic:
                // `micAction` and `lockAction` reflect whoever held the seat when the sheet
                // opened.
                BaseSocket.getInstance().sendMsg(31025, voiceIndex, micAction);
                break;
            case R.id.bottom_close_seat:
                BaseSocket.getInstance().sendMsg(31027, voiceIndex, lockAction);
                break;
        }
        dismissAllowingStateLoss();
    }

    /**
     * The listener is told to close first, then the kick goes out by the idx of `roomUser`.
     */
    private void onKickConfirmed(DialogInterface dialog, int which) {
        if (closeListener != null) {
            closeListener.onCloseDialog();
        }
        BaseSocket.getInstance().kickOutUser(roomUser.getIdx());
    }

    private void showSealDialog() {
        SealDialogFragment sealDialogFragment = new SealDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("seal_idx", dialogIdx);
        bundle.putBoolean("seal_is_seal", isSealed);
        sealDialogFragment.setArguments(bundle);
        sealDialogFragment.show(getParentFragmentManager(), "dialog_seal_fragment");
        // The callback only updates local state. The `SealDialogFragment` itself works from
        // `seal_idx` and `seal_is_seal`.
        sealDialogFragment.setCallback(() -> toggleSeal());
    }

    /**
     * Sealing needs the loaded userInfo; without it nothing changes.
     */
    private void toggleSeal() {
        if (isSealed) {
            UserListManager.getInstance().removeUser(dialogIdx);
        } else if (userInfo != null) {
            UserListManager.getInstance().addUser(userInfo);
        } else {
            return;
        }
        // The flag flips only after the list has changed, so `isSealed` keeps matching
        // `UserListManager`.
        isSealed = !isSealed;
        ToastUtil.showToastRes(isSealed ? R.string.seal_success : R.string.already_dispelling);
    }

    /**
     * No fetch happens when `userInfo` was passed in. The platform falls back to 1 without a
     * `roomUser`. `RxLife.as(this)` ties the request to this fragment's lifecycle.
     */
    private void fetchUserInfo(int userIdx) {
        if (userInfo != null) {
            return;
        }
        int platform = roomUser != null ? roomUser.getPlatform() : 1;
        LiveApi.fetchUserInfo(userIdx, platform)
                .as(RxLife.as(this))
                .subscribe(this::setUserInfo,
                        ChatRoomBottomDF::shouldIgnoreError);
    }

    /**
     * This serves as the error consumer, and its return value is discarded. A failed fetch leaves
     * `userInfo` null, so sealing then does nothing.
     */
    static boolean shouldIgnoreError(Throwable t) {
        return false;
    }

    private void setUserInfo(UserInfo userInfo) throws Exception {
        this.userInfo = userInfo;
    }

    /**
     * Membership is checked again at click time because the target may have left after the sheet
     * opened.
     */
    private boolean checkUserInRoom() {
        if (roomViewModel.findRoomUserById(dialogIdx) == null) {
            ToastUtil.showToastRes(R.string.user_leave);
            return false;
        }
        return true;
    }

    private boolean checkAnchorOnMic() {
        if (roomViewModel.findAnchorById(dialogIdx) == null) {
            ToastUtil.showToastRes(R.string.user_leave_mic);
            return false;
        }
        return true;
    }


    private void updateAudioButton() {
        // The mute button shows only for seat holders in video rooms. When their audio is on,
        // `audioAction` 0 closes it; otherwise 1 opens it.
        binding.bottomHandleMute.setVisibility(roomViewModel.roomType == 1 && isAnchor ? View.VISIBLE : View.GONE);
        if (roomUser != null) {

            if (roomUser.isAudioOn()) {
                audioAction = 0;
                binding.bottomHandleMute.setText(R.string.chat_close_voice);
            } else {
                audioAction = 1;
                binding.bottomHandleMute.setText(R.string.chat_open_voice);
            }
        }
    }

    private void updateMicButton() {
        binding.bottomOpenMic.setVisibility(roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper() ? View.VISIBLE : View.GONE);
        // The lookup is by seat index rather than `dialogIdx`, so it reflects whoever sits on that
        // seat.
        RoomUser user = roomViewModel.getAnchorWithPhoneNo(voiceIndex);
        if (user != null) {
            if (user.isAudioOn()) {
                micAction = 0;
                binding.bottomOpenMic.setText(R.string.voice_close_voice);
            } else {
                micAction = 1;
                binding.bottomOpenMic.setText(R.string.chat_open_voice);
            }
        }
    }

    private void updateLockButton() {
        binding.bottomCloseSeat.setVisibility(roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper() ? View.VISIBLE : View.GONE);
        RoomUser user = roomViewModel.getAnchorWithPhoneNo(voiceIndex);
        if (user != null) {
            // For example, a locked seat gives the label unlock and `lockAction` 0, which the
            // close-seat click sends with 31027.
            if (user.isLock()) {
                lockAction = 0;
                binding.bottomCloseSeat.setText("解锁");
            } else {
                lockAction = 1;
                binding.bottomCloseSeat.setText("锁麦");
            }
        }
    }

    /**
     * The listener runs before the send-message event is posted and before a confirmed kick.
     */
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onCloseDialog();
    }
}
