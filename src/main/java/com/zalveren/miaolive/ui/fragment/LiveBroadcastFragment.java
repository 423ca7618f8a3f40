package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.deliver.RTMPDeliver;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.StateListener;
import com.zalveren.miaolive.live.LiveDialogFragment;
import com.zalveren.miaolive.live.LiveFragment;
import com.zalveren.miaolive.model.AnchorSendPushInfo;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.ChangeCdnInfo;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.InviteLiveInfo;
import com.zalveren.miaolive.model.LeaveInfo;
import com.zalveren.miaolive.model.RecvAlterRtmpInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.model.event.AccountBind;
import com.zalveren.miaolive.model.event.EventCloseRoom;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.model.event.StickerEvent;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Runs a live room inside RoomActivity, for a viewer or for the broadcasting anchor. Its
 * fragments sit beside it in the activity's fragment manager, each under its class name:
 * VideoFragment (the viewer's player) or LiveFragment (the anchor's camera and push) below,
 * MainDialogFragment (the room's UI with the top layer, hosted by class name as a
 * {@link RoomUi}) above, LiveDialogFragment (the anchor's preview) as a dialog, and the end
 * screens on top. It turns the room server's messages into the
 * room state of the activity's RoomViewModel and hands them on to the room UI.
 */
public class LiveBroadcastFragment extends Fragment implements StateListener, RoomActivity.RoomMessageListener {

    private static final String ARG_ANCHOR = "anchor";
    private static final String ARG_LIVE = "live";

    private static final String MAIN_FRAGMENT = "com.zalveren.miaolive.live.MainDialogFragment";
    private static final String MAIN_FRAGMENT_TAG = "MainDialogFragment";

    /** The room UI above the video: takes the room's events and sticker changes. */
    public interface RoomUi {
        void handleRoomEvent(int what, Object obj);

        void onStickerChanged(int type);
    }

    private RoomViewModel viewModel;
    private Anchor anchor;
    private boolean live;
    private boolean streaming;
    private boolean ended;
    private InviteLiveInfo inviteLiveInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            anchor = args.getParcelable(ARG_ANCHOR);
            live = args.getBoolean(ARG_LIVE, false);
        }
        viewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        viewModel.setLive(live);
        viewModel.setLiveType(live ? 1 : 0);
        if (anchor != null && viewModel.getAnchor() == null) {
            viewModel.setAnchor(anchor);
            viewModel.setWatchAnchorId(anchor.getUserIdx());
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_broadcast_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        if (live) {
            fm.beginTransaction()
                    .add(R.id.room_video_layout, new LiveFragment(), LiveFragment.class.getSimpleName())
                    .commit();
            LiveDialogFragment preview = new LiveDialogFragment();
            preview.setListener(this);
            preview.show(fm, LiveDialogFragment.class.getSimpleName());
        } else {
            VideoFragment video = new VideoFragment();
            Bundle args = new Bundle();
            args.putParcelable(ARG_ANCHOR, anchor);
            video.setArguments(args);
            fm.beginTransaction()
                    .add(R.id.room_video_layout, video, VideoFragment.class.getSimpleName())
                    .commit();
            addMainFragment();
        }
    }

    /**
     * Adds the room UI (MainDialogFragment, hosted by class name) above the video. False when the
     * room UI is not part of the build; the room then runs without it.
     */
    private boolean addMainFragment() {
        FragmentManager fm = getParentFragmentManager();
        if (fm.findFragmentByTag(MAIN_FRAGMENT_TAG) != null) {
            return true;
        }
        Fragment main;
        try {
            main = fm.getFragmentFactory().instantiate(requireContext().getClassLoader(), MAIN_FRAGMENT);
        } catch (RuntimeException e) {
            Log.e(MAIN_FRAGMENT_TAG, "room UI unavailable", e);
            return false;
        }
        main.setArguments(getArguments() != null ? new Bundle(getArguments()) : new Bundle());
        fm.beginTransaction()
                .add(R.id.room_main_layout, main, MAIN_FRAGMENT_TAG)
                .commitAllowingStateLoss();
        return true;
    }

    /** The room UI (MainDialogFragment), which holds the top layer (getTopLayerFragment()). */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getTopLayerHolder() {
        if (!isAdded()) return null;
        return (T) getParentFragmentManager().findFragmentByTag(MAIN_FRAGMENT_TAG);
    }

    private RoomUi getMainFragment() {
        Fragment main = getTopLayerHolder();
        return main instanceof RoomUi ? (RoomUi) main : null;
    }

    private LiveFragment getLiveFragment() {
        if (!isAdded()) return null;
        return (LiveFragment) getParentFragmentManager().findFragmentByTag(LiveFragment.class.getSimpleName());
    }

    private VideoFragment getVideoFragment() {
        if (!isAdded()) return null;
        return (VideoFragment) getParentFragmentManager().findFragmentByTag(VideoFragment.class.getSimpleName());
    }

    // region anchor preview (LiveDialogFragment)

    /** Start pressed in the preview: the preview closes and the room UI runs its countdown. */
    @Override
    public void onSelectionChanged(int share, boolean localShare) {
        Fragment preview = getParentFragmentManager().findFragmentByTag(LiveDialogFragment.class.getSimpleName());
        if (preview instanceof LiveDialogFragment) {
            ((LiveDialogFragment) preview).dismissAllowingStateLoss();
        }
        // The room UI counts down and then calls pushLiveStream; without it the live starts now.
        if (!addMainFragment() && pushLiveStream() && anchor != null) {
            BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
        }
    }

    /** Exit pressed in the preview, or the camera could not be used: the room closes. */
    @Override
    public void onStateReset() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Shows the beauty and filter panel over the anchor's preview. */
    public void showBeautyDialog() {
        BeautyFragment fragment = new BeautyFragment();
        LiveFragment liveFragment = getLiveFragment();
        if (liveFragment != null) {
            fragment.setParamsListener(liveFragment);
        }
        fragment.showIfNotShowing(getParentFragmentManager());
    }

    /**
     * Starts pushing the anchor's stream (at the end of the countdown). The address comes from
     * the room server's RTMP node; false when there is no camera fragment or the push can't start.
     */
    public boolean pushLiveStream() {
        LiveFragment liveFragment = getLiveFragment();
        if (liveFragment == null) {
            return false;
        }
        String base = User.get().getLiveUrl();
        if (TextUtils.isEmpty(base)) {
            base = ApiUrls.pushRtmpUrl + "/live";
        }
        int roomId = anchor != null ? anchor.getRoomId() : viewModel.getRoomId();
        String url = base + "/" + roomId + "_" + User.get().getIdx();
        streaming = liveFragment.startStream(url);
        if (!streaming) {
            ToastUtil.showToastRes(R.string.live_start_failed);
        }
        AppHolder.getInstance().setLive(streaming);
        return streaming;
    }

    /** Whether the anchor's push is running. */
    public boolean isLiveStreamActive() {
        return streaming;
    }

    /** A vice anchor was invited to go live from the anchor list: show the camera preview. */
    public void beginLive() {
        if (live) {
            return;
        }
        live = true;
        viewModel.setLive(true);
        viewModel.setLiveType(2);
        FragmentManager fm = getParentFragmentManager();
        VideoFragment video = getVideoFragment();
        if (video != null) {
            video.releasePlayer();
            fm.beginTransaction().remove(video).commitAllowingStateLoss();
        }
        fm.beginTransaction()
                .add(R.id.room_video_layout, new LiveFragment(), LiveFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        LiveDialogFragment preview = new LiveDialogFragment();
        preview.setListener(this);
        preview.show(fm, LiveDialogFragment.class.getSimpleName());
    }

    public InviteLiveInfo getInviteLiveInfo() {
        return inviteLiveInfo;
    }

    // endregion

    /** Plays the stream of another anchor on the mic. */
    public void showVideoForUser(RoomUser roomUser) {
        VideoFragment video = getVideoFragment();
        if (video != null) {
            video.enterRoom(roomUser);
        }
    }

    /** Adds a chat line (e.g. a gift animation's line) to the public chat. */
    public void addChatMessage(Chat chat) {
        if (chat == null) return;
        viewModel.addChat(chat);
        dispatch(5, chat);
    }

    /** The PK is over (code 20618 from the PK layer): the room UI drops the PK state. */
    public void onPkEnded(int code, Object data) {
        AppHolder.getInstance().setPK(false);
        AppHolder.getInstance().setEndPK(true);
        dispatch(code, data);
    }

    public boolean hasEndFragment() {
        if (!isAdded()) return false;
        FragmentManager fm = getParentFragmentManager();
        return fm.findFragmentByTag(EndLiveFragment.class.getSimpleName()) != null
                || fm.findFragmentByTag(WatchEndFragment.class.getSimpleName()) != null;
    }

    private void dispatch(int what, Object obj) {
        RoomUi main = getMainFragment();
        if (main != null && ((Fragment) main).getView() != null) {
            main.handleRoomEvent(what, obj);
        }
    }

    /**
     * A room server message for this room (from RoomActivity). Enter result, user lists, entries, exits and chat
     * update the room state first; every message then goes on to the room UI.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onRoomMessage(int what, Object obj) {
        if (!isAdded() || ended) {
            return;
        }
        switch (what) {
            case 20003: {
                int reason = obj instanceof Integer ? (Integer) obj : 0;
                if (reason != 0) {
                    onEnterFailed(reason);
                    return;
                }
                AppHolder.getInstance().setEnterRoom(true);
                dispatch(8000, null);
                return;
            }
            case 20016: {
                List<RoomUser> anchors = (List<RoomUser>) obj;
                viewModel.addAnchor(anchors);
                RoomUser publicAnchor = null;
                for (RoomUser user : anchors) {
                    if (user.isPublicMic() || publicAnchor == null) {
                        publicAnchor = user;
                    }
                }
                if (publicAnchor != null) {
                    viewModel.setPublicAnchor(publicAnchor);
                    if (viewModel.getWatchAnchorId() == 0) {
                        viewModel.setWatchAnchorId(publicAnchor.getIdx());
                    }
                }
                dispatch(40, null);
                return;
            }
            case 20004:
                viewModel.addRoomUser((List<RoomUser>) obj);
                // The top layer reads the list from the room state; its object is an entering user.
                dispatch(20004, null);
                return;
            case 20005:
                viewModel.addRoomUser((RoomUser) obj);
                dispatch(3, obj);
                return;
            case 20006:
                viewModel.removeRoomUser((Integer) obj);
                dispatch(3, obj);
                return;
            case 20007:
                if (obj instanceof Chat) {
                    // The room server sends only idxs: names, heads and levels come from the room's users.
                    Chat chat = (Chat) obj;
                    RoomUser from = viewModel.findRoomUserById(chat.getFromUserIdx());
                    RoomUser to = viewModel.findRoomUserById(chat.getToUserIdx());
                    if (from != null) {
                        chat.setFromUserName(from.getNickname());
                        chat.setFromHead(from.getPhoto());
                        chat.setFromLevel(from.getLevel());
                        chat.setFromGrandLevel(from.getGrandLevel());
                    }
                    if (to != null) {
                        chat.setToUserName(to.getNickname());
                        chat.setToHead(to.getPhoto());
                        chat.setToLevel(to.getLevel());
                    }
                    // Private chat (273) goes to the private chat panels, not the public list.
                    if (chat.getType() == 273) {
                        dispatch(7, chat);
                        return;
                    }
                    viewModel.addChat(chat);
                }
                dispatch(5, obj);
                return;
            case 20015:
                onAnchorLeft((LeaveInfo) obj);
                return;
            case 20951: {
                // The room server names the sender and receiver by idx only; the gift channel shows their names.
                Gift gift = (Gift) obj;
                RoomUser from = viewModel.findRoomUserById(gift.getFromUserIdx());
                RoomUser to = viewModel.findRoomUserById(gift.getToUserIdx());
                if (from != null) {
                    gift.setFromName(from.getNickname());
                    gift.setFromLevel(from.getLevel());
                    gift.setHeadUrl(from.getPhoto());
                }
                if (to != null) {
                    gift.setToName(to.getNickname());
                }
                dispatch(what, obj);
                return;
            }
            default:
                dispatch(what, obj);
        }
    }

    private void onEnterFailed(int reason) {
        ToastUtil.showToastRes(R.string.enter_room_failed);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * An anchor went off the mic. When it is the anchor watched (or this broadcaster), the live
     * is over and the end screen is shown.
     */
    private void onAnchorLeft(LeaveInfo info) {
        if (info == null) return;
        viewModel.removeAnchor(info.getAnchorId());
        boolean self = info.getAnchorId() == User.get().getIdx();
        if (!self && info.getAnchorId() != viewModel.getWatchAnchorId()) {
            dispatch(40, null);
            return;
        }
        showEndScreen(info);
    }

    private void showEndScreen(LeaveInfo info) {
        if (hasEndFragment()) return;
        ended = true;
        FragmentManager fm = getParentFragmentManager();
        if (live) {
            LiveFragment liveFragment = getLiveFragment();
            if (liveFragment != null) liveFragment.stopStreaming();
            streaming = false;
            AppHolder.getInstance().setLive(false);
            EndLiveFragment end = EndLiveFragment.newInstance(viewModel, info);
            end.setListener(endListener);
            fm.beginTransaction()
                    .add(R.id.room_end_layout, end, EndLiveFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            VideoFragment video = getVideoFragment();
            if (video != null) video.onLiveEnded();
            WatchEndFragment end = WatchEndFragment.newInstance(anchor, info);
            end.setListener(endListener);
            fm.beginTransaction()
                    .add(R.id.room_end_layout, end, WatchEndFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    private final EndFragment.EndListener endListener = new EndFragment.EndListener() {
        @Override
        public void closeRoom() {
            onStateReset();
        }

        /** The anchor wants to become a star anchor: the application page opens. */
        @Override
        public void upgradeAnchor() {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                LinkOpener.open(activity, ApiUrls.buildLiveUrl("/signApplyNew/index.aspx"));
            }
        }

        @Override
        public void stayInRoom(RoomUser roomUser) {
            // Stay in the room with another anchor still on the mic.
            ended = false;
            FragmentManager fm = getParentFragmentManager();
            Fragment end = fm.findFragmentById(R.id.room_end_layout);
            if (end != null) fm.beginTransaction().remove(end).commitAllowingStateLoss();
            viewModel.setWatchAnchorId(roomUser.getIdx());
            showVideoForUser(roomUser);
            dispatch(40, null);
        }
    };

    // region EventBus (see SubscriberIndex)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCloseRoom event) {
        onStateReset();
    }

    /**
     * The close button (or a forced logout). A broadcasting anchor stops the push and leaves the
     * room; the room server then sends the live's summary, shown on the end screen. Anyone else
     * just leaves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventExitRoom event) {
        FragmentActivity activity = getActivity();
        if (live && streaming && activity instanceof RoomActivity) {
            LiveFragment liveFragment = getLiveFragment();
            if (liveFragment != null) liveFragment.stopStreaming();
            streaming = false;
            ((RoomActivity) activity).exitRoom();
            return;
        }
        onStateReset();
    }

    /** The room server moved this room to another CDN: the anchor pushes again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeCdnInfo event) {
        LiveFragment liveFragment = getLiveFragment();
        if (live && streaming && liveFragment != null && RTMPDeliver.pushUrl != null) {
            liveFragment.playDelayed(RTMPDeliver.pushUrl);
        }
    }

    /** Another push line was assigned: restart the push on it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecvAlterRtmpInfo event) {
        LiveFragment liveFragment = getLiveFragment();
        if (live && streaming && liveFragment != null && RTMPDeliver.pushUrl != null) {
            liveFragment.startStream(RTMPDeliver.pushUrl);
        }
    }

    /** The room server asks the anchor for its push state; answered by resuming the push. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AnchorSendPushInfo event) {
        if (!live || RTMPDeliver.pushUrl == null) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            LiveFragment liveFragment = getLiveFragment();
            if (liveFragment != null && streaming) liveFragment.startStream(RTMPDeliver.pushUrl);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountBind event) {
        dispatch(1, null);
    }

    @Subscribe
    public void onEvent(EventShare event) {
        FragmentActivity activity = getActivity();
        if (activity != null) activity.runOnUiThread(() -> dispatch(11, null));
    }

    /**
     * Local live switches from the preview and the room's controls: the microphone is muted on the
     * push, and the gift-animation switch goes to the room UI (code 275).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLive event) {
        LiveFragment liveFragment = getLiveFragment();
        switch (event.getAction()) {
            case EventLive.SWITCH_AUDIO:
                if (liveFragment != null) liveFragment.setMuted(event.isSwitchLight());
                break;
            case EventLive.SWITCH_ROOM_EFFECTS:
                dispatch(275, event.isSwitchLight());
                break;
            default:
                break;
        }
    }

    /** A sticker template (type 1) or sticker text (type 2) was chosen: the top layer shows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerEvent(StickerEvent event) {
        RoomUi main = getMainFragment();
        if (main != null && ((Fragment) main).getView() != null) {
            main.onStickerChanged(event.getType());
        }
    }

    // endregion

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
