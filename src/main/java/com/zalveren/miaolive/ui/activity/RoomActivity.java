package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Multiplay;
import com.zalveren.miaolive.model.event.EventCash;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * The room screen. A live room (type 0) is run by LiveBroadcastFragment, for watching or, with
 * the live flag, for broadcasting; a multi-user video room (type 1) by ChatRoomFragment and a
 * voice room (type 2) by VoiceFragment. The room's state lives in the activity's
 * {@link RoomViewModel}; the room server's messages reach the room fragment through
 * {@link BaseRoomActivity}.
 * <p>
 * The three room fragments belong to separate parts of the app and are hosted by class name (the
 * fragment factory creates them), so this screen does not depend on their code: a room whose
 * fragment is not part of the build reports that it can't be opened and closes.
 */
public class RoomActivity extends BaseRoomActivity {

    private static final String TAG = "RoomActivity";
    /**
     * These names must match the real fragment classes. The factory loads them by name, and
     * findRoomFragment derives each tag from the simple name.
     */
    private static final String LIVE_FRAGMENT = "com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment";
    private static final String CHAT_FRAGMENT = "com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment";
    private static final String VOICE_FRAGMENT = "com.zalveren.miaolive.ui.voiceroom.fragment.VoiceFragment";
    private static final String VOICE_ROOM_FRAGMENT = "com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment";

    /** A room fragment that takes the room server's messages. */
    public interface RoomMessageListener {
        void onRoomMessage(int what, Object content);
    }

    /** Gives the voice room's seat fragment (VoiceRoomFragment) once the voice room has added it. */
    public class VoiceRoomHolder {
        /**
         * Looked up on every call, so this is null until the voice room has added
         * VoiceRoomFragment under its simple class name.
         */
        @SuppressWarnings("unchecked")
        public <T extends Fragment> T getFragment() {
            return (T) findRoomFragment(VOICE_ROOM_FRAGMENT);
        }
    }

    public static final String EXTRA_ANCHOR = "anchor";
    public static final String EXTRA_LIVE = "live";
    public static final String EXTRA_TYPE = "room_type";
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_SERVER_ID = "server_id";
    public static final String EXTRA_NAME = "room_name";
    public static final String EXTRA_PIC = "room_pic";

    public static final int TYPE_LIVE = 0;
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_VOICE = 2;

    private RoomViewModel viewModel;
    private int roomType;
    private int roomId;
    private int serverId;
    private boolean live;
    private Anchor anchor;
    private boolean exited;
    private boolean voiceEntered;

    /** Watches the anchor's live room. */
    public static Intent getIntent(Context context, Anchor anchor) {
        return getIntent(context, anchor, false);
    }

    /** live = true opens the room to broadcast in it (the anchor is the current user). */
    public static Intent getIntent(Context context, Anchor anchor, boolean live) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(EXTRA_ANCHOR, anchor);
        intent.putExtra(EXTRA_LIVE, live);
        intent.putExtra(EXTRA_TYPE, TYPE_LIVE);
        if (anchor != null) {
            intent.putExtra(EXTRA_ROOM_ID, anchor.getRoomId());
            intent.putExtra(EXTRA_SERVER_ID, anchor.getServerId());
            intent.putExtra(EXTRA_NAME, anchor.getAnchorName());
            intent.putExtra(EXTRA_PIC, anchor.getBigPic());
        }
        return intent;
    }

    /** Opens the anchor's room of the given type (1 = its multi-user video room). */
    public static Intent getIntent(Context context, Anchor anchor, int type) {
        // A null anchor gives a live intent without room extras, so onCreate reads room 0 and
        // server 0.
        if (type == TYPE_LIVE || anchor == null) {
            return getIntent(context, anchor);
        }
        Multiplay multiplay = anchor.getMultiplay();
        // A chat room without Multiplay falls back to the anchor's own room id and server.
        if (type == TYPE_CHAT && multiplay != null) {
            return getIntent(context, multiplay.getRoomid(), multiplay.getServerid(), multiplay.getRoomName(),
                    multiplay.getRoomPic());
        }
        Intent intent = roomIntent(context, type, anchor.getRoomId(), anchor.getServerId(), anchor.getAnchorName(),
                anchor.getBigPic());
        intent.putExtra(EXTRA_ANCHOR, anchor);
        return intent;
    }

    /** Opens a multi-user video room. */
    public static Intent getIntent(Context context, int roomId, int serverId, String name, String pic) {
        return roomIntent(context, TYPE_CHAT, roomId, serverId, name, pic);
    }

    /** Opens a voice room. */
    public static Intent getVoiceIntent(Context context, int roomId, int serverId, String name, String pic) {
        return roomIntent(context, TYPE_VOICE, roomId, serverId, name, pic);
    }

    private static Intent roomIntent(Context context, int type, int roomId, int serverId, String name, String pic) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_SERVER_ID, serverId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_PIC, pic);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.main_container);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Intent intent = getIntent();
        roomType = intent.getIntExtra(EXTRA_TYPE, TYPE_LIVE);
        live = intent.getBooleanExtra(EXTRA_LIVE, false);
        anchor = intent.getParcelableExtra(EXTRA_ANCHOR);
        // Extras win. The anchor's ids are only the fallback, and 0 is used when neither is there.
        roomId = intent.getIntExtra(EXTRA_ROOM_ID, anchor != null ? anchor.getRoomId() : 0);
        serverId = intent.getIntExtra(EXTRA_SERVER_ID, anchor != null ? anchor.getServerId() : 0);

        viewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        viewModel.setRoomtype(roomType);
        viewModel.setRoomId(roomId);
        viewModel.setServerId(serverId);
        viewModel.setRoomName(intent.getStringExtra(EXTRA_NAME));
        viewModel.setRoomPic(intent.getStringExtra(EXTRA_PIC));
        if (anchor != null) {
            viewModel.setAnchor(anchor);
            viewModel.setWatchAnchorId(anchor.getUserIdx());
        } else if (roomType != TYPE_LIVE) {
            // A room list gives only the room; its anchor until the enter reply names the real one.
            Anchor roomAnchor = new Anchor();
            roomAnchor.setRoomId(roomId);
            roomAnchor.setServerId(serverId);
            roomAnchor.setAnchorName(intent.getStringExtra(EXTRA_NAME));
            roomAnchor.setBigPic(intent.getStringExtra(EXTRA_PIC));
            viewModel.setAnchor(roomAnchor);
        }

        AppHolder holder = AppHolder.getInstance();
        // Cleared on every open. exitRoom clears it as well.
        holder.setEnterRoom(false);
        // The chat flag covers both the video room and the voice room.
        holder.setChatRoom(roomType != TYPE_LIVE);
        // Set only when broadcasting in a live room, never for viewers or other types.
        holder.setLive(roomType == TYPE_LIVE && live);
        if (roomType == TYPE_LIVE && anchor != null) {
            holder.setCurrentAnchor(anchor);
            holder.setCurrentAnchorIdx(anchor.getUserIdx());
        }

        // Only on a fresh start. After recreation the fragment manager restores the room fragment
        // itself, and the extras are not read again.
        if (savedInstanceState == null) {
            addRoomFragment(intent.getExtras() != null ? intent.getExtras() : new Bundle());
        }
        // A live room's viewer is entered by its top layer (TopLayerFragment.initRoomInfo), a
        // broadcaster when the push starts (after the preview and countdown); a voice room once its
        // fragments are there (onStart).
        if (!isFinishing() && roomType == TYPE_CHAT) {
            enterRoom(roomId, serverId, roomType, "");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // VoiceFragment adds its seat and talk fragments when its view is made (in super.onStart),
        // so the room server's replies, queued after that commit, find them to take the seats and users.
        if (roomType == TYPE_VOICE && !voiceEntered && !isFinishing()) {
            voiceEntered = true;
            enterRoom(roomId, serverId, roomType, "");
        }
    }

    private void addRoomFragment(Bundle args) {
        // Any type other than 1 or 2 falls back to the live fragment.
        String className = roomType == TYPE_CHAT ? CHAT_FRAGMENT : roomType == TYPE_VOICE ? VOICE_FRAGMENT : LIVE_FRAGMENT;
        Fragment fragment;
        try {
            // The fragment factory throws a RuntimeException (Fragment.InstantiationException)
            // when the class can't be loaded or created.
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        } catch (RuntimeException e) {
            Log.e(TAG, "room fragment unavailable: " + className, e);
            ToastUtil.showToastRes(R.string.enter_room_failed);
            finish();
            return;
        }
        Bundle arguments = new Bundle(args);
        arguments.putParcelable(EXTRA_ANCHOR, anchor);
        arguments.putBoolean(EXTRA_LIVE, live);
        fragment.setArguments(arguments);
        // commitNow, so the fragment exists before the video room is entered later in onCreate. It
        // also exists before onStart, where the voice room is entered.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, fragment, fragment.getClass().getSimpleName())
                .commitNow();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T findRoomFragment(String className) {
        // For example, "com.zalveren.miaolive.ui.voiceroom.fragment.VoiceFragment" gives
        // "VoiceFragment", the tag used in addRoomFragment.
        String tag = className.substring(className.lastIndexOf('.') + 1);
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Asks the room server to enter the room; the result arrives as a room message. */
    public void enterRoom(int roomId, int serverId, int type, String password) {
        this.roomId = roomId;
        this.serverId = serverId;
        // Reset so a later exitRoom sends the exit again.
        exited = false;
        // A null password is sent as "".
        BaseSocket.getInstance().enterRoom(roomId, serverId, type, password == null ? "" : password);
    }

    /** Leaves the room on the room server (once). */
    public void exitRoom() {
        // finish, onDestroy and changeRoom all call this. Only the first call after an enter
        // reaches the server.
        if (exited) {
            return;
        }
        exited = true;
        BaseSocket.getInstance().exitRoom(roomType);
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setLive(false);
    }

    /** The live room's fragment (LiveBroadcastFragment), or null in other rooms. */
    public <T extends Fragment> T getLiveBraFragment() {
        return findRoomFragment(LIVE_FRAGMENT);
    }

    /** The multi-user video room's fragment (ChatRoomFragment), or null in other rooms. */
    public <T extends Fragment> T getChatRoomFragment() {
        return findRoomFragment(CHAT_FRAGMENT);
    }

    /** The voice room (VoiceFragment's seat fragment through getFragment()). */
    public VoiceRoomHolder getVoiceRoomFragment() {
        return new VoiceRoomHolder();
    }

    public int getRoomType() {
        return roomType;
    }

    /**
     * Hands a room server message to the room's fragment: the live room takes it as a
     * RoomMessageListener, the multi-user video room through onEvent2(int, Object) and the
     * voice room through dispatchEvent(int, Object) once its view exists.
     */
    @Override
    protected void onRoomMessage(int what, Object content) {
        // Same choice as in addRoomFragment, so the lookup uses the tag the fragment was added
        // under.
        String className = roomType == TYPE_CHAT ? CHAT_FRAGMENT : roomType == TYPE_VOICE ? VOICE_FRAGMENT : LIVE_FRAGMENT;
        Fragment fragment = findRoomFragment(className);
        // Messages that arrive before the fragment is added, or after it is removed, are dropped.
        if (fragment == null) {
            return;
        }
        if (fragment instanceof RoomMessageListener) {
            ((RoomMessageListener) fragment).onRoomMessage(what, content);
            return;
        }
        // The voice room needs its view, because its seat and talk fragments are made with it.
        if (roomType == TYPE_VOICE && fragment.getView() == null) {
            return;
        }
        String method = roomType == TYPE_VOICE ? "dispatchEvent" : "onEvent2";
        try {
            // getMethod finds public methods only, inherited ones included. A missing handler, or
            // one that throws (wrapped as InvocationTargetException), is logged and the message is
            // lost.
            Method handler = fragment.getClass().getMethod(method, int.class, Object.class);
            handler.invoke(fragment, what, content);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "room message " + what + " not delivered", e);
        }
    }

    /**
     * The room server refused a paid barrage or a gift that the user's coins don't cover (its tip of
     * type 2): the user is told and offered the recharge page, as on the user page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCash event) {
        // Offered on every EventCash received while this screen is registered.
        UserCenterActivity.showRechargeOffer(this);
    }

    @Override
    protected void changeRoom(Anchor newAnchor) {
        // A broadcaster stays in its own room and ignores the change.
        if (live) {
            // A broadcaster stays in its own room.
            return;
        }
        // Leaves this room on the server before the new screen enters the next one. The new room
        // always opens as a live room for watching.
        exitRoom();
        startActivity(getIntent(this, newAnchor));
        finish();
    }

    @Override
    protected void onBindAccountRequested() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onAccountChanged() {
        // Enter again under the new identity.
        if (!exited && (roomType != TYPE_LIVE || !live)) {
            BaseSocket.getInstance().exitRoom(roomType);
            enterRoom(roomId, serverId, roomType, "");
        }
    }

    @Override
    public void finish() {
        // finish and onDestroy both call exitRoom. The exited flag turns the second call into a
        // no-op.
        exitRoom();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        exitRoom();
        super.onDestroy();
    }
}
