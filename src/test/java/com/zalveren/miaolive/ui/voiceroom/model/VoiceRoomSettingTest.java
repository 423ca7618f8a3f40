package com.zalveren.miaolive.ui.voiceroom.model;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.PacketHeader;
import com.zalveren.struct.StringField;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A41: voice room settings sent through the room socket are kept and shown on the room card. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSettingTest {

    private final List<VrRoomSetting> settings = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
        BaseSocket.getInstance().exitRoom(2);
    }

    @Subscribe
    public void onSetting(VrRoomSetting setting) {
        settings.add(setting);
    }

    /** On the main thread, as LoginController fills User (User's LiveData is set there). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(EventLogin login) {
        if (login.getType() == EventLogin.LOGIN_SUCCESS) User.get().init((PacketHeader) login.getObject());
    }

    private static void enter(String account, String password, int idx) {
        BaseSocket socket = BaseSocket.getInstance();
        socket.login(account, password, 0);
        socket.startServer();
        await("login", () -> User.get().getIdx() == idx);
        socket.enterRoom(40001, 1, 2, "");
    }

    /** As VoiceRoomSettingVM.sendMsg sends a VrRoomSetting. */
    private static void rename(String name) {
        BaseSocket.getInstance().sendMsg(1074, 40001, 1, 1, 0, new StringField(name, 64), new StringField("", 8), 0, 0, 0);
    }

    @Test
    public void theOwnerRenamesTheRoomAndTheCardShowsIt() throws Exception {
        enter("alice", "alice123", 10001);
        rename("Alice's jazz lounge");
        await("setting reply", () -> !settings.isEmpty());
        assertEquals(1, settings.get(0).getRet());

        ChatRoomFollowInfo card = LiveApi.fetchVoiceRoomInfo(40001, 1).blockingFirst();
        assertEquals("Alice's jazz lounge", card.getRoomName());
    }

    @Test
    public void aGuestMayNotChangeTheRoom() throws Exception {
        enter("erin", "erin123", 10005);
        rename("Erin's room");
        await("setting reply", () -> !settings.isEmpty());
        assertEquals(2, settings.get(0).getRet());

        ChatRoomFollowInfo card = LiveApi.fetchVoiceRoomInfo(40001, 1).blockingFirst();
        assertEquals(false, "Erin's room".equals(card.getRoomName()));
    }
}
