/*
 * Checks that a voice-room setting sent over the room socket gets a VrRoomSetting reply and that
 * the room card fetched over HTTP shows the result. Each test logs in and enters room 40001
 * through VoiceRoomTestSupport, then sends a rename. It waits for the first VrRoomSetting posted
 * on the default EventBus, checks its ret, and then reads the room info through LiveApi. The test
 * registers on the bus before each test and unregisters and leaves the room after it, so one
 * test's replies and room session do not leak into the next.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.VoiceRoomTestSupport;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.struct.StringField;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Voice room settings sent through the room socket are kept and shown on the room card. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSettingTest {

    /**
     * With EventBus's default thread mode, the subscriber runs on whatever thread posts the event,
     * while await reads the list on the test thread, so a thread-safe list is used.
     */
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
        // BaseSocket is a shared singleton, so the room entered by the test is left here;
        // otherwise the next test would start while still inside it.
        BaseSocket.getInstance().exitRoom(2);
    }

    @Subscribe
    public void onSetting(VrRoomSetting setting) {
        settings.add(setting);
    }

    /** As VoiceRoomSettingVM.sendMsg sends a VrRoomSetting. */
    private static void rename(String name) {
        // The new name is packed into a StringField of width 64; room 40001 matches the room
        // entered by the tests.
        BaseSocket.getInstance().sendMsg(1074, 40001, 1, 1, 0, new StringField(name, 64), new StringField("", 8), 0, 0, 0);
    }

    @Test
    public void theOwnerRenamesTheRoomAndTheCardShowsIt() throws Exception {
        VoiceRoomTestSupport.enter(BaseSocket.getInstance(), "alice", "alice123", 40001, "");
        rename("Alice's jazz lounge");
        // Blocks until at least one reply has arrived; only the first reply is checked after that.
        await("setting reply", () -> !settings.isEmpty());
        // alice is the account this test expects to be accepted, with ret 1.
        assertEquals(1, settings.get(0).getRet());

        // blockingFirst waits for the first emission, so the card reflects the server state after
        // the setting reply.
        ChatRoomFollowInfo card = LiveApi.fetchVoiceRoomInfo(40001, 1).blockingFirst();
        assertEquals("Alice's jazz lounge", card.getRoomName());
    }

    @Test
    public void aGuestMayNotChangeTheRoom() throws Exception {
        VoiceRoomTestSupport.enter(BaseSocket.getInstance(), "erin", "erin123", 40001, "");
        rename("Erin's room");
        await("setting reply", () -> !settings.isEmpty());
        // erin is expected to be refused, with ret 2.
        assertEquals(2, settings.get(0).getRet());

        ChatRoomFollowInfo card = LiveApi.fetchVoiceRoomInfo(40001, 1).blockingFirst();
        // The assertion only requires that the name is not Erin's. The other test may already have
        // renamed the room, and JUnit does not fix the test order.
        assertEquals(false, "Erin's room".equals(card.getRoomName()));
    }
}
