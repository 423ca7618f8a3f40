/*
 * Runs the anchor's side of a PK session through Agora callbacks, each moved onto the UI thread.
 * Joining the channel records the uid, rebuilds the layout and starts the RTMP push. A remote join
 * adds at most one more uid. When a member leaves with a non-zero reason, the server is told to
 * end the PK and LiveBroadcastFragment is notified. endPk2 stops the push and clears the shared PK
 * flags in AppHolder.
 */
package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.view.View;

import com.zalveren.deliver.RTMPDeliver;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import io.agora.rtc.live.LiveTranscoding;

public class PkLiveFragment extends PkLiveBaseFragment {

    private int location;
    private LiveTranscoding transcodingConfig;
    private int remoteUid = 0;
    private PkInvite pkInvite;

    /**
     * The invite travels as a Serializable argument and is read back in onViewCreated along with
     * location.
     */
    public static PkLiveFragment newInstance(PkInvite pkInvite, int uid, int location) {

        Bundle args = new Bundle();
        args.putString("channelId", pkInvite.getPkChannelId());
        args.putInt("uid", uid);
        args.putSerializable("pkInvite", pkInvite);
        args.putInt("location", location);
        PkLiveFragment fragment = new PkLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pkRoot.setBackgroundResource(R.drawable.pk_bg);
        Bundle arguments = getArguments();
        if (arguments != null) {
            pkInvite = (PkInvite) arguments.getSerializable("pkInvite");
            location = arguments.getInt("location");
        }
        // Location 1 puts the local view 125 dp from the top; any other value uses 135 dp.
        if (location == 1) {
            setLocalTopMargin(DensityUtil.dp2px(125f));
        } else {
            setLocalTopMargin(DensityUtil.dp2px(135f));
        }

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (getActivity() == null) {
            return;
        }
        // Agora callbacks arrive off the UI thread, so the work is posted to it and dropped when
        // the fragment is detached.
        getActivity().runOnUiThread(() -> renderOnUiThread(uid));
    }

    /**
     * The joining uid is stored in remoteUid, which makes it the left slot of the layout, before
     * the first transcoding update and the stream push.
     */
    private void renderOnUiThread(int uid) {
        remoteUid = uid;
        pkUids.add(uid);
        updateTranscoding();
        publishPkStream();
    }


    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> renderRemoteView(uid));
    }

    private void renderRemoteView(int uid) {
        // Only a second member is accepted, so later joiners never enter the layout.
        if (pkUids.size() < 2) {
            pkUids.add(uid);
            updateTranscoding();
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> onPkUserExit(reason, uid));
    }

    private void onPkUserExit(int reason, int uid) {
        // Reason 0 is ignored. For any other reason a toast tells which side left. If that uid was
        // a member, the server is told to end the PK before the uid is dropped, and the broadcast
        // fragment is notified with code 20618.
        if (reason == 0) {
            return;
        }
        ToastUtil.showToastRes(remoteUid == uid ? R.string.self_anchor_exit_pk : R.string.other_anchor_exit_pk);
        if (pkUids.contains(uid)) {
            sendEndPk();
            pkUids.remove((Integer) uid);
            LiveBroadcastFragment liveBroadcast = (LiveBroadcastFragment) getParentFragmentManager()
                    .findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
            liveBroadcast.onPkEnded(20618, null);
        }
    }

    @Override
    public void onRemoteAudioStarting(int uid) {

    }

    /**
     * Creates the multi-user config once and reuses it. Each call replaces its users with the
     * current layout, sets userCount to the list size and sends it to the engine; two uids give
     * userCount 2.
     */
    public void updateTranscoding() {
        if (transcodingConfig == null) {
            transcodingConfig = createTranscoding(true);
        }
        if (transcodingConfig != null) {
            transcodingConfig.setUsers(buildTranscodingUsers(remoteUid, pkUids, location)); //设置旁路直播推流
            transcodingConfig.userCount = pkUids.size();
            getRtcEngine().setLiveTranscoding(transcodingConfig);
        }
    }

    public void endPk2() {
        // The push is removed before the uid list is cleared; the transcoding config itself is
        // kept for reuse.
        unpublishPkStream();
        pkUids.clear();
        AppHolder.getInstance().setPK(false);
        AppHolder.getInstance().setClickPkRandomJoin(false);
        AppHolder.getInstance().setAnchorRoomIsPK(false);
        AppHolder.getInstance().setMajorAnchor(false);
    }

    /**
     * 添加PK直播流
     */
    private void publishPkStream() {
        // Publish and unpublish both read the static RTMPDeliver.pushUrl, so the URL removed is
        // the one added; true enables transcoding with the layout set above.
        String pushUrl = RTMPDeliver.pushUrl;
        getRtcEngine().addPublishStreamUrl(pushUrl, true);
    }

    /**
     * 移除PK直播流
     */
    private void unpublishPkStream() {
        String pushUrl = RTMPDeliver.pushUrl;
        getRtcEngine().removePublishStreamUrl(pushUrl);
    }

    /**
     * 退出通知服务器结束pk
     */
    private void sendEndPk() {
        // The peer is the invite's target when this user is the major anchor, and its sender
        // otherwise. The request carries this user's idx, the peer's idx and room, 2 and the order
        // id.
        boolean majorAnchor = AppHolder.getInstance().isMajorAnchor();
        int userIdx = User.get().getIdx();
        int targetIdx = majorAnchor ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx();
        int targetRoomId = majorAnchor ? pkInvite.getnToRoomId() : pkInvite.getnFromRoomId();
        BaseSocket.getInstance().endPk(userIdx, targetIdx, targetRoomId, 2, pkInvite.getOrderId());
    }

}
