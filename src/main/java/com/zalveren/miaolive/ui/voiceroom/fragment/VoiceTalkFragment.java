/*
 * Shows a voice room's seat grid and keeps it, the audio engine and the room state in step with
 * socket events, view-model LiveData and the microphone permission. handleMessage takes numbered
 * room events: event 31004 builds seatList from the view model's anchor list and creates the child
 * AgoraVoiceRoomFragment the first time, and later events update seated users, locks, audio,
 * emoji, boss and gift state. The LiveData observers turn mute, local-voice and mic-up values into
 * engine calls, and each of them returns early while agoraFragment is still null. Engine volume
 * callbacks are posted through a Handler and become per-seat talking indicators. Seats are matched
 * to RecyclerView children by position.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.bumptech.glide.request.RequestOptions;
import com.zalveren.rtc.audio.AudioStateListener;
import com.zalveren.miaolive.databinding.SeatListBindingBase;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.fragment.VoiceInviteAudioDF;
import com.zalveren.miaolive.ui.fragment.agora.AgoraVoiceRoomFragment;
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatSeatManager;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.SVGAAnimVideoChatFragment;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.voiceroom.adapter.SeatAdapter;
import com.zalveren.miaolive.ui.voiceroom.listener.RoomUserClickListener;
import com.zalveren.miaolive.ui.voiceroom.model.BossSeatInfo;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.TakeEvent;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceGiftCount;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceStreamInfo;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView;
import com.zalveren.miaolive.util.AppLog;
import com.zalveren.miaolive.util.BitmapUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import io.agora.rtc.IRtcEngineEventHandler;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.graphics.Blur;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the engine's AudioStateListener, receiving mute and volume callbacks, and as the
 * PermissionCallback for the record-audio request it starts itself.
 */
public class VoiceTalkFragment extends BaseFragment implements AudioStateListener, PermissionRequest.PermissionCallback {


    /**
     * Request code for the record-audio request; onRequestPermissionsResult and
     * onPermissionGranted act only on results that carry it.
     */
    private static final int REQ_PERMISSION_RECORD = 106;
    /**
     * Values of pendingAction. After a grant, or a click in the rationale dialog,
     * handlePendingAction either sends a seat request or replays the stored seat click.
     */
    private static final int PERMISSION_AFTER_TALK = 3;
    private static final int PERMISSION_AFTER_TEXT = 2;
    /**
     * Status bar height plus 80dp, set as the seat list's top margin in onViewCreated.
     */
    private int topOffset;
    /**
     * One entry per anchor, in anchor-list order, rebuilt by initSeatList. This is the list
     * instance passed to VideoChatSeatManager.setSeatList and to SeatAdapter. Later code reads
     * entry i together with RecyclerView child i.
     */
    private List<VideoChatSeatInfo> seatList = new ArrayList<>();
    private SeatListBindingBase binding;
    private SeatAdapter seatAdapter;
    private RoomViewModel viewModel;
    /**
     * Position and seat from the most recent click, kept so that handlePendingAction can replay
     * onUserClick once permission is resolved.
     */
    private int selectedSeatIndex;
    private VideoChatSeatInfo selectedSeat;
    private int pendingAction;
    /**
     * Null until the first event 31004 calls initAgoraFragment. Every engine-facing handler checks
     * it first.
     */
    private AgoraVoiceRoomFragment agoraFragment;
    private RoomUserClickListener seatClickListener;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment. The engine callbacks are routed through it.
     */
    private Handler handler = new Handler();
    /**
     * Set when the invite dialog is shown. scheduleAutoInvite will not start another timer while
     * it is true.
     */
    private boolean inviteShowing;

    /**
     * Sets an empty Bundle so that the getArguments check in onCreate passes and viewModel gets
     * assigned.
     */
    public static VoiceTalkFragment newInstance() {
        VoiceTalkFragment fragment = new VoiceTalkFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, onCreate returns before viewModel is obtained. handleMessage checks
        // viewModel for null, which covers this case.
        if (getArguments() == null) {
            return;
        }
        viewModel = getActivityViewModel(RoomViewModel.class);
        // Adds the status bar height on KitKat and later to 80dp. For example, a 72px status bar
        // plus dpToPx(80) returning 240 gives a top margin of 312px.
        topOffset = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? DensityUtil.getStatusBarHeight(getActivity()) : 0) + DensityUtil.dpToPx(80);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_talk, container, false);
        // This registration pairs with the EventBus unregister in onDestroyView, so
        // onEvent(TakeEvent) is delivered only while the view exists.
        registerEventBus();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the seat list's parent in fragment_voice_talk to be a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.seatList.getLayoutParams();
        params.topMargin = topOffset;
        binding.setClickListener(this::onViewClick);
        binding.seatList.setLayoutParams(params);
        // If the view model already holds a room picture, the background loads now. Otherwise
        // onRoomFollowInfoChanged loads it once follow info arrives.
        if (viewModel.getRoomPic() != null) {
            loadRoomBackground(viewModel.getRoomPic());
        }
        // The observers use the view lifecycle owner, so they stop with the view and are added
        // again when the view is recreated.
        observeViewModel();
    }

    private void onViewClick(View view) {
        int id = view.getId();
        // Taps on the container or on the seat list itself open the public chat input in the
        // parent VoiceRoomFragment.
        if (id == R.id.constraint || id == R.id.rv_seat) {
            forwardClickToRoom();
        }
    }

    private void forwardClickToRoom() {
        // Looks the parent up by class simple name in the activity's fragment manager. If no
        // fragment has that tag, or it is of another type, nothing happens.
        Fragment parent =getActivity().getSupportFragmentManager().findFragmentByTag(VoiceRoomFragment.class.getSimpleName());
        if (parent != null && parent instanceof VoiceRoomFragment) {
            ((VoiceRoomFragment) parent).showPublicChatInput();
        }
    }

    /**
     * Used after the invite dialog closes; it asks the parent room fragment to set up its mic
     * panel again.
     */
    private void forwardDismissToRoom() {
        Fragment parent = getActivity().getSupportFragmentManager().findFragmentByTag(VoiceRoomFragment.class.getSimpleName());
        if (parent != null && parent instanceof VoiceRoomFragment) {
            ((VoiceRoomFragment) parent).initMicPanel();
        }
    }

    private void observeViewModel() {
        viewModel.getEnableRemoteUserMicVoice().observe(getViewLifecycleOwner(), this::updateRemoteAudio);
        viewModel.getMuteLiveData().observe(getViewLifecycleOwner(), this::onMuteStateChanged);
        viewModel.getMuteRoomVoiceLiveData().observe(getViewLifecycleOwner(), this::onRoomMuteChanged);
        viewModel.getEnableLocalVoice().observe(getViewLifecycleOwner(), this::onLocalVoiceEnabled);
        viewModel.isUpLiveDataVoice().observe(getViewLifecycleOwner(), this::onMicUpChanged);
        viewModel.getRoomFollowInfo().observe(getViewLifecycleOwner(), this::onRoomFollowInfoChanged);
    }

    /**
     * Status 0 mutes the remote user and any other status unmutes them. For example, user 1001
     * with status 0 leads to muteRemoteAudio(1001, true).
     */
    private void updateRemoteAudio(VideoChatSwitchAudio audio) {
        if (audio == null || agoraFragment == null) {
            return;
        }
        Log.e("yy_team", "liveData: " + audio.getUserid() + "：" + audio.getStatus());
        agoraFragment.muteRemoteAudio(audio.getUserid(), audio.getStatus() == 0);
    }

    private void onMuteStateChanged(Boolean mute) {
        if (mute == null || agoraFragment == null) {
            return;
        }
        // A null local-voice value counts as disabled.
        boolean isLocalEnabled = viewModel.getEnableLocalVoice().getValue() != null && viewModel.getEnableLocalVoice().getValue();
        // Unmuting while local voice is off first sets it to true. setValue on the main thread
        // runs onLocalVoiceEnabled synchronously, so the engine gets enableLocalAudio(true) before
        // muteLocalAudio(false).
        if (!mute && !isLocalEnabled) {
            viewModel.getEnableLocalVoice().setValue(true);
        }
        // Any mute change, true or false, publishes an up VoiceUpMic. onMicUpChanged then calls
        // setRole(true).
        VoiceUpMic mic = new VoiceUpMic();
        mic.setUp(true);
        viewModel.isUpLiveDataVoice().setValue(mic);
        agoraFragment.muteLocalAudio(mute);
        // Muting clears the local user's talking indicator at once, instead of waiting for the
        // next volume callback.
        if (mute) {
            updateTalkingStateByUid(User.get().getIdx(), false);
        }
    }

    private void onRoomMuteChanged(Boolean mute) {
        if (mute == null || agoraFragment == null) {
            return;
        }
        agoraFragment.muteAllRemoteAudio(mute);
    }

    private void onLocalVoiceEnabled(Boolean enable) {
        if (enable == null || agoraFragment == null) {
            return;
        }
        agoraFragment.enableLocalAudio(enable);
        // Passes local=true, so only the local seat's talking flag in seatList is reset and the
        // seat view is left alone.
        updateTalkingState(User.get().getIdx(), false, true);
    }

    private void onMicUpChanged(VoiceUpMic mic) {
        if (mic == null || agoraFragment == null) {
            return;
        }
        agoraFragment.setRole(mic.isUp());
    }

    private void onRoomFollowInfoChanged(ChatRoomFollowInfo info) {
        // Runs only while the room picture is empty. If info carries an empty picture, the
        // fallback image loads and the next follow info is still allowed to set one.
        if (TextUtils.isEmpty(viewModel.getRoomPic())) {
            viewModel.setRoomPic(info.getRoomPic());
            loadRoomBackground(info.getRoomPic());
        }
    }

    /**
     * For every seated anchor whose audio is off, publishes a status-0 switch. updateRemoteAudio
     * turns each one into a remote mute, so agoraFragment has to exist before this runs.
     */
    private void initRemoteUserMicVoice() {
        List<RoomUser> anchorList = viewModel.getAnchorList();
        // A null or empty anchor list does nothing.
        if (!ListUtil.isNotEmpty(anchorList)) {
            return;
        }

        Log.e("yy_team", "initRemoteUserMicVoice: " + anchorList.size());
        for (RoomUser user : anchorList) {
            Log.e("yy_team" + user.getIdx(), user.isAudioOn() ? "开" : "关");
            // Skips empty seats (idx 0 or less) and users whose audio is already on.
            if (user.getIdx() <= 0 || user.isAudioOn()) {
                continue;
            }
            VideoChatSwitchAudio videoChatSwitchAudio = new VideoChatSwitchAudio();
            videoChatSwitchAudio.setUserid(user.getIdx());
            videoChatSwitchAudio.setIndex(user.getnIndex());
            videoChatSwitchAudio.setStatus(0);
            viewModel.getEnableRemoteUserMicVoice().setValue(videoChatSwitchAudio);
        }
    }

    /**
     * Rebuilds seatList and a new adapter from the anchor list. When that list is empty, only
     * initData runs and the existing seats and adapter stay as they are.
     */
    private void initSeatList() {
        binding.seatList.initData(viewModel);
        List<RoomUser> anchorUsers = viewModel.getAnchorList();
        if (!ListUtil.isNotEmpty(anchorUsers)) return;

        seatList.clear();
        for (RoomUser anchorUser : anchorUsers) {
            VideoChatSeatInfo videoChatSeatInfo = new VideoChatSeatInfo(anchorUser);
            seatList.add(videoChatSeatInfo);
        }
        VideoChatSeatManager.getInstance().setSeatList(seatList);
        // Four columns, with position 0 spanning the whole row. Nine seats, for example, give a
        // first row holding seat 0 alone, then two rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        binding.seatList.setLayoutManager(gridLayoutManager);
        seatAdapter = new SeatAdapter(seatList);
        binding.seatList.setAdapter(seatAdapter);
        // Waits 500ms so the grid has had time to lay out before avatar positions are measured.
        binding.seatList.postDelayed(this::measureSeatLocations, 500);
        seatAdapter.setItemClickListener(this::onSeatClicked);

    }

    /**
     * An occupied seat (non-zero idx) goes straight to the listener. An empty seat goes there only
     * if the local user is already up or record permission is granted. Otherwise the permission
     * request starts, and the click is replayed later from selectedSeat and selectedSeatIndex.
     */
    private void onSeatClicked(ViewGroup parent, View itemView, VideoChatSeatInfo item, int position) {
        // pendingAction is set before the permission check, so a later grant replays this click
        // instead of sending a seat request.
        pendingAction = PERMISSION_AFTER_TEXT;
        selectedSeatIndex = position;
        selectedSeat = item;
        VoiceUpMic upMic = viewModel.isUpLiveDataVoice().getValue();
        boolean isUp = upMic != null && upMic.isUp();
        if (item.getIdx() != 0) {
            if (seatClickListener != null) {
                seatClickListener.onUserClick(item.getUser(), position);
            }
        } else if (isUp || checkRecordPermission()) {
            if (seatClickListener != null) {
                seatClickListener.onUserClick(item.getUser(), position);
            }
        }
    }

    /**
     * Applies a changed anchor to the local mic state and then to the seat grid. A null user is
     * ignored.
     */
    private void applyAnchorState(RoomUser user) {
        if (user == null) {
            return;
        }
        // take idx from the anchor on the same seat
        if (user.getIdx() == 0) {
            RoomUser anchorById = viewModel.getAnchorWithPhoneNo(user.getnIndex());
            if (anchorById != null) {
                user.setIdx(anchorById.getIdx());
            }
        }
        // Mic-up state is adjusted only when the anchor is the local user.
        if (user.getIdx() == User.get().getIdx()) {
            VoiceUpMic upMic = viewModel.isUpLiveDataVoice().getValue();
            // When no up value exists yet, one is built from this user's idx, talk flag and seat
            // index.
            if (upMic == null) {
                upMic = new VoiceUpMic();
                upMic.setToUseridx(user.getIdx());
                upMic.setUp(user.isTalk());
                upMic.setIndex(user.nIndex);
            }
            // A locked seat always publishes up=false, which onMicUpChanged turns into
            // setRole(false).
            if (user.isLock()) {
                upMic.setUp(false);
                viewModel.isUpLiveDataVoice().setValue(upMic);
            } else {
                VoiceUpMic prev = viewModel.isUpLiveDataVoice().getValue();
                boolean prevState = prev != null && prev.isUp();
                // Local voice is switched off here for the local, unlocked user. The check below
                // can switch it back on when getIsAudioOpenLocal is true.
                viewModel.getEnableLocalVoice().setValue(false);
                // When the stored up flag differs from the talk flag, upMic is published with
                // up=false. For example, stored up=true and isTalk=false leads to setRole(false).
                if (prevState != user.isTalk()) {
                    upMic.setUp(false);
                    viewModel.isUpLiveDataVoice().setValue(upMic);
                }
            }
        }
        // Every anchor, local or not, reaches the seat update.
        updateSeatUser(user);
        // Runs after the local-user branch, so getIsAudioOpenLocal being true re-enables local
        // voice even after it was just set to false.
        if (viewModel.getIsAudioOpenLocal()) {
            viewModel.getEnableLocalVoice().setValue(true);
        }
    }

    /**
     * Seats are matched by nIndex. A user who is not talking is replaced by a placeholder RoomUser
     * that keeps the seat's lock, audio and boss fields but no identity. The loop body only runs
     * when seatList has entries, and initSeatList fills it at the same time as it creates
     * seatAdapter.
     */
    public void updateSeatUser(RoomUser user) {
        // The view model's anchor list is updated before the grid, so lookups such as
        // getAnchorWithId see the new state.
        viewModel.updateAnchorList(user);
        for (int i = 0; i < seatList.size(); i++) {
            int index = seatList.get(i).getUser().getnIndex();
            if (index == user.getnIndex()) {
                if (!user.isTalk()) {
                    seatList.get(i).setUser(new RoomUser(user.nIndex, user.isLock(), user.isAudioOn(), user.getBossStatus(), user.getBossSvgaUrl(), user.getBossIndex()));
                } else {
                    seatList.get(i).setUser(user);
                }
                // Keeps the seat manager's copy in step with the seat that was just replaced.
                VideoChatSeatManager.getInstance().setSeatUser(index, seatList.get(i).getUser());
                // A changed occupant starts with no talking indicator. The next volume callback
                // sets it again.
                seatList.get(i).setTalking(0);
                seatAdapter.notifyItemChanged(i, seatList.get(i));
            }
        }
    }

    /**
     * Creates the engine fragment with the channel id, the local idx and the current up state as
     * its role. commitNowAllowingStateLoss adds it synchronously, even after state is saved, so it
     * is attached before initRemoteUserMicVoice runs in the same event.
     */
    public void initAgoraFragment() {
        VoiceUpMic upMic = viewModel.isUpLiveDataVoice().getValue();
        boolean isUp = upMic != null && upMic.isUp();
        agoraFragment = AgoraVoiceRoomFragment.newInstance(viewModel.getChannelId(), User.get().getIdx(), false, isUp);
        // Registers this fragment for the engine's mute, volume and state callbacks.
        agoraFragment.setListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.constraint, agoraFragment, agoraFragment.getClass().getSimpleName()).commitNowAllowingStateLoss();
    }

    /**
     * Records each seat avatar's on-screen position and size in seatList, and playGiftEffect
     * passes that seat to the animation. It retries every 100ms until at least size-1 children
     * exist; nine seats, for example, wait for eight children.
     */
    private void measureSeatLocations() {
        RecyclerView seatRecyclerView = binding.seatList;
        int visibleChildCount = seatRecyclerView.getChildCount();
        if (visibleChildCount < seatList.size() - 1) {
            seatRecyclerView.postDelayed(this::measureSeatLocations, 100);
            return;
        }
        for (int i = 0; i < seatList.size(); i++) {
            View seatView = binding.seatList.getChildAt(i);
            // Stops at the first missing child, which leaves later seats without measurements.
            if (seatView == null) {
                return;
            }
            int[] locations = new int[2];
            CircleImageView headImage = seatView.findViewById(R.id.iv_seat);
            headImage.getLocationOnScreen(locations);
            seatList.get(i).setXLocation(locations[0]);
            seatList.get(i).setYLocation(locations[1]);
            seatList.get(i).setWidth(headImage.getWidth());
            seatList.get(i).setHeight(headImage.getHeight());
        }
    }

    /**
     * A TakeEvent asks to take a seat. If permission is missing, pendingAction makes the grant
     * send the seat request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakeEvent action) {
        pendingAction = PERMISSION_AFTER_TALK;
        startTalkIfPermitted();
    }

    /**
     * Sends message 31016 with the local idx as both user fields, the given seat index and an
     * empty 32-length StringField. Both callers pass -1.
     */
    public void sendSeatRequest(int index) {
        BaseSocket.getInstance().sendMsg(31016, User.get().getIdx(), User.get().getIdx(), index, 0, 1, new StringField("", 32), 0);
    }

    /**
     * Starts a 5-second timer only when the local user is an anchor, a voice anchor exists, the
     * local star level is 0, the local user is not muted and no invite is showing. RxLife ties the
     * timer to this fragment and delivers the result on the main thread.
     */
    private void scheduleAutoInvite() {
        RoomUser localUser = viewModel.getAnchorWithId(User.get().getIdx());
        RoomUser voiceAnchor = viewModel.getVoiceAnchor();
        if (localUser != null && voiceAnchor != null
                && localUser.getStarLevel() == 0 && !isMuted() && !inviteShowing) {
            addDisposables(Observable.timer(5L, TimeUnit.SECONDS)
                    .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                    .subscribe(aLong -> showInviteDialog(voiceAnchor, aLong)));
        }
    }

    private void showInviteDialog(RoomUser voiceAnchor, Long aLong) throws Exception {
        // Mute is checked again because it may have changed during the five seconds.
        if (!isMuted()) {
            inviteShowing = true;
            MobclickAgent.onEvent(requireActivity(), "number_pop_openwheat");
            VoiceInviteAudioDF invitedAudioDF = VoiceInviteAudioDF.newInstance(voiceAnchor);
            invitedAudioDF.show(this.getChildFragmentManager());
            // Closing the dialog sends the parent room fragment back to initMicPanel.
            invitedAudioDF.addDismissListener(tag -> onInviteDismissed());
        }
    }

    private void onInviteDismissed() {
        forwardDismissToRoom();
    }

    /**
     * A null mute value counts as not muted.
     */
    private boolean isMuted() {
        return viewModel.getMuteLiveData().getValue() != null && viewModel.getMuteLiveData().getValue();
    }

    /**
     * Each event code expects a specific msg type, and msg is cast to that type, so a mismatched
     * object throws ClassCastException. Returns silently while viewModel is null.
     */
    public void handleMessage(int event, Object msg) {
        if (viewModel == null) {
            return;
        }
        switch (event) {
            // Both gift codes fill in sender and receiver details, and only 20700 marks the gift
            // as a package gift. The gift is dropped when the sender, the receiver or the anchor
            // cannot be found.
            case 20700:
            case 31023000:
                Gift gift = (Gift) msg;
                RoomUser fromUser = viewModel.findRoomUserById(gift.getFromUserIdx());
                RoomUser toUser = viewModel.findRoomUserById(gift.getToUserIdx());
                Anchor anchor = viewModel.getAnchor();
                if (fromUser == null || toUser == null || anchor == null) {
                    return;
                }
                gift.setFromName(fromUser.getNickname());
                gift.setFromLevel(fromUser.getLevel());
                gift.setFromGrandLevel(fromUser.getGrandLevel());
                gift.setHeadUrl(fromUser.getPhoto());
                gift.setToName(toUser.getNickname());
                if (event == 20700) {
                    gift.setPackageGift(true);
                } else {
                    gift.setPackageGift(false);
                }
                // Only SVGA gifts reach playGiftEffect, which is also where the gift's chat
                // message is added.
                if (gift.isSvgaGift()) {
                    playGiftEffect(gift);
                }
                break;
            // The order matters. Anchors come first, then seats, then the engine, because
            // initRemoteUserMicVoice needs agoraFragment, and the invite check comes last.
            case 31004:
                VoiceStreamInfo streamInfo = (VoiceStreamInfo) msg;
                viewModel.initAnchorList(streamInfo);
                initSeatList();
                if (agoraFragment == null) {
                    initAgoraFragment();
                }
                initRemoteUserMicVoice();
                scheduleAutoInvite();
                break;
            case 31025:
                VideoChatSwitchAudio switchAudio = (VideoChatSwitchAudio) msg;
                handleAudioSwitch(switchAudio);
                break;
            case 31027:
                // Status 1 locks the seat. Status 0 unlocks it, turns its audio on and sends 31025
                // with the seat index and 1. An unknown seat index is ignored.
                VideoChatSwitchAudio lock = (VideoChatSwitchAudio) msg;
                RoomUser lockedAnchor = viewModel.getAnchorWithPhoneNo(lock.getIndex());
                if (lockedAnchor == null) {
                    break;
                }
                lockedAnchor.setLock(lock.getStatus() == 1);
                if (lock.getStatus() == 0) {
                    lockedAnchor.setAudioOn(true);
                    BaseSocket.getInstance().sendMsg(31025, lock.getIndex(), 1);
                }
                applyAnchorState(lockedAnchor);
                break;
            case 31017:
                // A user takes a seat: their seat index and talk flag are set, and audio follows
                // getIsAudioOpen()==1. Boss fields are copied from the anchor already on that
                // seat. If that seat's audio was off, a remote mute is published for the new user.
                VoiceUpMic mic = (VoiceUpMic) msg;
                RoomUser micUser = viewModel.findRoomUserById(mic.getToUseridx());
                RoomUser userAnchor = viewModel.getAnchorWithPhoneNo(mic.getIndex());
                if (micUser != null) {
                    micUser.setnIndex(mic.getIndex());
                    micUser.setTalk(true);
                    micUser.setAudioOn(mic.getIsAudioOpen() == 1);
                    if (userAnchor != null) {
                        micUser.setBossIndex(userAnchor.getBossIndex());
                        micUser.setBossSvgaUrl(userAnchor.getBossSvgaUrl());
                        micUser.setBossStatus(userAnchor.getBossStatus());
                        if (!userAnchor.isAudioOn()) {
                            VideoChatSwitchAudio audio = new VideoChatSwitchAudio();
                            audio.setUserid(micUser.getIdx());
                            audio.setIndex(mic.getIndex());
                            audio.setStatus(0);
                            viewModel.getEnableRemoteUserMicVoice().setValue(audio);
                        }
                    }
                    applyAnchorState(micUser);
                }
                // Stored whether or not the user was found in the room.
                viewModel.setCancleUpMicUser(mic);
                scheduleAutoInvite();
                break;
            case 31018:
                // The leaving anchor's talk flag is cleared, and applyAnchorState then puts a
                // placeholder on the seat.
                VoiceUpMic downMic = (VoiceUpMic) msg;
                RoomUser downUser = viewModel.findAnchorById(downMic.getToUseridx());
                if (downUser != null) {
                    downUser.setTalk(false);
                    applyAnchorState(downUser);
                }
                break;
            case 20910:
                // The emoji is shown only when its sender is a seated anchor.
                Emoji emoji = (Emoji) msg;
                RoomUser emojiUser = viewModel.getAnchorWithId(emoji.getFromIdx());
                if (emojiUser != null) {
                    showSeatEmoji(emoji);
                }
                break;
            case 31015:
                // Stores the anchor's new cash count and refreshes their seat. An unknown user
                // ends handling.
                VoiceGiftCount giftCount = (VoiceGiftCount) msg;
                RoomUser anchorWithId = viewModel.getAnchorWithId(giftCount.getUserIdx());
                if (anchorWithId == null) {
                    return;
                }
                anchorWithId.setCashCount(giftCount.getCash());
                updateSeatUser(anchorWithId);
                break;
            case 31014:
                refreshGiftCounts();
                break;

            case 31013:
                // Clears boss state from every anchor whose status is 1, then applies the new info
                // to the anchor at getIndex. The anchor list and seatList are indexed by the same
                // i. For example, index 3 with showState 1 gives anchor 3 status 1, and the
                // previous boss seat is reset.
                BossSeatInfo bossSeatInfo = (BossSeatInfo) msg;
                Log.e("yxk BossSeatInfo", bossSeatInfo.getIndex() + ":" + bossSeatInfo.getShowState() + ":" + bossSeatInfo.getSvgaUrl());
                for (int i = 0; i < viewModel.getAnchorList().size(); i++) {
                    RoomUser roomUser = viewModel.getAnchorList().get(i);
                    if (roomUser.getBossStatus() == 1) {
                        roomUser.setBossStatus(0);
                        roomUser.setBossSvgaUrl("");
                        roomUser.setBossIndex(0);
                        seatList.get(i).setUser(roomUser);
                    }
                    if (i == bossSeatInfo.getIndex()) {
                        roomUser.setBossStatus(bossSeatInfo.getShowState());
                        roomUser.setBossSvgaUrl(bossSeatInfo.getSvgaUrl());
                        roomUser.setBossIndex(bossSeatInfo.getIndex());
                        seatList.get(i).setUser(roomUser);
                    }

                }
                seatAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Finds the receiver's seat by idx to use as the animation target. It stays null when the
     * receiver is not seated or the idx is 0 or less. The chat message is added whether or not the
     * effect plays.
     */
    public void playGiftEffect(Gift gift) {
        Fragment dialogFragment;
        if (gift != null) {
            int mUserIndex = gift.getToUserIdx();
            VideoChatSeatInfo seatInfo = null;
            for (VideoChatSeatInfo info : seatList) {
                if (gift.getToUserIdx() > 0 && gift.getToUserIdx() == info.getIdx()) {
                    seatInfo = info;
                    break;
                }
            }
            boolean isGiftToSelf = gift.getToUserIdx() == User.get().getIdx();
            addChatMessage(new Chat(gift));
            boolean anchorExistInSeat = (viewModel.getAnchorWithId(mUserIndex) != null);
            FragmentManager fm = getParentFragmentManager();
            // skipped only while live, when the gift is for someone else and room effects are off
            if (!viewModel.isLive() || isGiftToSelf || KeyValueStore.getBoolean("room_effects_switch", true)) {
                // Reuses an animation fragment that is already added by queueing the gift on it.
                // Otherwise a new one is added to main_container in the parent fragment manager.
                dialogFragment = fm.findFragmentByTag(SVGAAnimVideoChatFragment.class.getSimpleName());
                if (dialogFragment instanceof SVGAAnimVideoChatFragment) { // 已经加入
                    ((SVGAAnimVideoChatFragment) dialogFragment).enqueueGift(gift, null, anchorExistInSeat, seatInfo, null);
                } else {
                    dialogFragment = SVGAAnimVideoChatFragment.newInstance(gift, null, anchorExistInSeat, seatInfo, null);
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.main_container, dialogFragment, SVGAAnimVideoChatFragment.class.getSimpleName());
                    ft.commit();
                }
            }
        }
    }

    /**
     * The chat is passed on to handleMessage with event 5 only when the view model's addChat
     * returns true.
     */
    public void addChatMessage(Chat chat) {
        if (viewModel.addChat(chat)) {
            handleMessage(5, chat);
        }
    }

    /**
     * Sets the gift counter on each occupied seat's view from the user's cash count. Seats without
     * a laid-out child are skipped.
     */
    public void refreshGiftCounts() {
        for (int i = 0; i < seatList.size(); ++i) {
            RoomUser user = seatList.get(i).getUser();
            if (user != null && user.getIdx() > 0) {
                View seat = binding.seatList.getChildAt(i);
                if (seat != null) {
                    VoiceTalkView talkView = seat.findViewById(R.id.vt_guest);
                    talkView.setGiftCounter(user.getCashCount());
                }
            }
        }
    }

    /**
     * Looks the anchor up by seat index. A switch for an unknown seat is ignored.
     */
    public void handleAudioSwitch(VideoChatSwitchAudio switchAudio) {
        RoomUser anchor = viewModel.getAnchorWithPhoneNo(switchAudio.getIndex());
        if (anchor != null) {
            applyRemoteAudio(anchor, switchAudio);
        }
    }

    public void setSeatClickListener(RoomUserClickListener roomUserClickListener) {
        seatClickListener = roomUserClickListener;
    }

    /**
     * Engine callbacks are posted through handler rather than run on the calling thread.
     */
    @Override
    public void onLocalMuteChanged(int uid, boolean muted) {
        handler.post(() -> logMuteChange(muted, uid));
    }

    private static void logMuteChange(boolean muted, int uid) {
        AppLog.error("ssssssss onUserMuteAudio", (muted ? "静音" : "打开") + uid);
    }

    @Override
    public void onVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfo) {
        handler.post(() -> updateVolumes(audioVolumeInfo));
    }

    /**
     * An empty array clears the talking flag for every occupied seat. Otherwise a volume above 25
     * counts as talking: volume 30 sets it and volume 25 clears it. A uid of 0 is mapped to the
     * local user in updateTalkingState.
     */
    private void updateVolumes(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos) {
        if (audioVolumeInfos.length == 0) {
            for (VideoChatSeatInfo seat : seatList) {
                if (seat.getIdx() > 0) {
                    updateTalkingStateByUid(seat.getIdx(), false);
                }
            }
        } else {
            for (IRtcEngineEventHandler.AudioVolumeInfo info : audioVolumeInfos) {
                boolean isTalking = info.volume > 25;
                updateTalkingStateByUid(info.uid, isTalking);
            }
        }
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it starts a request and
     * returns false, and the outcome comes back through onPermissionGranted or onPermissionDenied.
     */
    public boolean checkRecordPermission() {
        if (PermissionRequest.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
            return true;
        } else {
            PermissionRequest.of(this)
                    .requestCode(REQ_PERMISSION_RECORD)
                    .permissions(new String[]{Manifest.permission.RECORD_AUDIO})
                    .message(getString(R.string.permission_audio_record))
                    .request();
            return false;
        }
    }

    public void startTalkIfPermitted() {
        if (checkRecordPermission()) {
            sendSeatRequest(-1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for the record request go to PermissionRequest. Results for any other code go to
        // the superclass.
        if (requestCode == REQ_PERMISSION_RECORD) {
            PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        if (requestCode == REQ_PERMISSION_RECORD) {
            handlePendingAction();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // On denial, a rationale dialog may appear. Its click listener runs handlePendingAction as
        // well.
        PermissionRequest.showRationaleIfNeeded(this,
                getString(R.string.voice_micr_permission),
                R.string.setting, R.string.cancel,
                (dialog, which) -> onPermissionDialogClick(dialog, which),
                perms);
    }

    private void onPermissionDialogClick(DialogInterface dialog, int which) {
        handlePendingAction();
    }

    /**
     * Replays whatever pendingAction holds: the stored seat click for PERMISSION_AFTER_TEXT, or a
     * seat request with index -1 for PERMISSION_AFTER_TALK.
     */
    private void handlePendingAction() {
        if (pendingAction == PERMISSION_AFTER_TEXT) {
            if (seatClickListener != null) {
                seatClickListener.onUserClick(selectedSeat.getUser(), selectedSeatIndex);
            }
        } else if (pendingAction == PERMISSION_AFTER_TALK) {
            sendSeatRequest(-1);
        }
    }

    /**
     * A userId of 0 means the local user. Speaking is forced false when the seat is locked, its
     * audio is off or the user is not talking; for example, volume 40 on a muted seat still shows
     * not talking. With local=true, only the seatList flag is updated.
     */
    private void updateTalkingState(int userId, boolean speaking, boolean local) {
        int id = userId == 0 ? User.get().getIdx() : userId;
        RoomUser user = viewModel.getAnchorWithId(id);
        if (user != null) {
            int pos = user.getnIndex();
            if (user.isLock() || !user.isAudioOn() || !user.isTalk()) {
                speaking = false;
            }
            // Uses the seat index as the RecyclerView child index. A seat with no child at that
            // position ends the update.
            View seat = binding.seatList.getChildAt(pos);
            if (seat == null) {
                return;
            }
            if (!local) {
                VoiceTalkView talkView = seat.findViewById(R.id.vt_guest);
                talkView.setTalking(speaking);
            }
            if (ListUtil.isNotEmpty(seatList)) {
                seatList.get(pos).setTalking(speaking ? 1 : 0);
            }
        }
    }

    private void updateTalkingStateByUid(int userId, boolean speaking) {
        updateTalkingState(userId, speaking, false);
    }

    /**
     * Records the audio flag on the user and stamps the switch with the user's idx before
     * publishing it, so that updateRemoteAudio mutes or unmutes that user. The publish happens
     * even when the seat's view is absent.
     */
    private void applyRemoteAudio(RoomUser user, VideoChatSwitchAudio switchAudio) {
        if (user == null) {
            return;
        }
        int pos = user.getnIndex();
        user.setAudioOn(switchAudio.isOpenAudio());
        switchAudio.setUserid(user.getIdx());
        viewModel.getEnableRemoteUserMicVoice().setValue(switchAudio);
        View seat = binding.seatList.getChildAt(pos);
        if (seat == null) {
            return;
        }
        VoiceTalkView seatView = seat.findViewById(R.id.vt_guest);
        seatView.setOtherMute(switchAudio.isOpenAudio());
        seatList.get(pos).setUser(user);
    }

    /**
     * Shows the emoji on the first seat whose occupant matches the sender, looking the view up by
     * that occupant's seat index.
     */
    private void showSeatEmoji(Emoji emoji) {
        for (int i = 0; i < seatList.size(); i++) {
            RoomUser seatUser = seatList.get(i).getUser();
            if (seatUser.getIdx() == emoji.getFromIdx()) {
                View seat = binding.seatList.getChildAt(seatUser.getnIndex());
                if (seat == null) {
                    continue;
                }
                VoiceTalkView anchorView = seat.findViewById(R.id.vt_guest);
                anchorView.addEmoji(emoji);
                break;
            }
        }
    }

    /**
     * Unregisters from EventBus and drops the engine role and the seat list together with the
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        releaseSeats();
    }


    /**
     * Engine state changes are ignored.
     */
    @Override
    public void onEngineStateChanged(int state) {

    }

    /**
     * Unlike releaseSeats, this also calls release on the engine fragment instead of only dropping
     * its role.
     */
    public void clearSeats() {
        seatList.clear();
        if (agoraFragment != null) {
            agoraFragment.release();
        }
    }

    public void releaseSeats() {
        if (agoraFragment != null) {
            agoraFragment.setRole(false);
        }
        seatList.clear();
    }

    /**
     * Does nothing without a context. An empty URL uses the bundled fallback image. Otherwise
     * Glide loads the image center-cropped to the screen size, and the blur is applied when it
     * arrives.
     */
    protected void loadRoomBackground(String roomPic) {
        if (getContext() == null) {
            return;
        }
        int width = DensityUtil.screenWidth(getContext());
        int height = DensityUtil.screenHeight(getContext());
        if (TextUtils.isEmpty(roomPic)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_voice_load_fail);
            setBlurredBackground(bitmap);
        } else {
            com.bumptech.glide.Glide.with(getContext())
                    .asBitmap()
                    .load(roomPic)
                    .apply(RequestOptions.overrideOf(width, height)
                            .centerCrop())
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            setBlurredBackground(resource);
                        }
                    });
        }
    }

    /**
     * Sets the sharp bitmap first, then scales it to a 60dp square, stack-blurs it with radius 10
     * and replaces the background with the result. For example, at 3x density the blur runs on a
     * 180px square.
     */
    private void setBlurredBackground(Bitmap bitmap) {
        int size = DensityUtil.dpToPx(60);
        binding.rootLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
        bitmap = Blur.onStackBlur(BitmapUtil.scaleBitmap(bitmap, size, size), 10);
        final BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        binding.rootLayout.setBackground(drawable);
    }
}
