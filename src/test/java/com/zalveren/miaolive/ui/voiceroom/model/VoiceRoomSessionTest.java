/*
 * Drives voice rooms through the app's room socket against the in-process backend and checks the
 * room messages that come back. Each EventRoomMessage posted on EventBus during a test is
 * collected, and awaitMessage waits until one with the wanted code and content type arrives.
 * Registration happens before each test. After each test the subscriber unregisters and the shared
 * socket leaves the voice room, so the next test starts outside any room. The tests cover entering
 * and taking a free seat, a wrong password answered with ret 3 and then a right one accepted, and
 * a seat held by a second session refused with a toast.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.VoiceRoomTestSupport;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.struct.StringField;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A voice room entered through the app's room socket: seats, taking a seat, password and taken seats. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSessionTest {

    /**
     * Callbacks may add messages while the test thread iterates in find; a copy-on-write list lets
     * both happen without locking.
     */
    private final List<EventRoomMessage> messages = new CopyOnWriteArrayList<>();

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
        // Type 2 leaves the voice room, which also frees any seat the session held in the backend.
        BaseSocket.getInstance().exitRoom(2);
    }

    @Subscribe
    public void onRoomMessage(EventRoomMessage message) {
        messages.add(message);
    }

    private <T> T awaitMessage(int code, Class<T> type) {
        // Polls until a match exists, then returns the first match in arrival order; tests clear
        // the list before a repeat request so an older answer is not returned.
        await("room message " + code, () -> find(code, type) != null);
        return find(code, type);
    }

    private <T> T find(int code, Class<T> type) {
        for (EventRoomMessage m : messages) {
            // Both the code and the content type must match before the content is cast.
            if (m.getMsgType() == code && type.isInstance(m.getMsgContent())) return type.cast(m.getMsgContent());
        }
        return null;
    }

    @Test
    public void enteringShowsTheSeatsAndTheUserTakesAFreeSeat() {
        BaseSocket socket = BaseSocket.getInstance();
        VoiceRoomTestSupport.enter(socket, "erin", "erin123", 40001, "");
        // ret 1 means the room was entered.
        assertEquals(1, awaitMessage(31003, EnterRoomResult.class).getRet());
        VoiceStreamInfo seats = awaitMessage(31004, VoiceStreamInfo.class);
        assertEquals("Alice's voice lounge", seats.channel);
        // Voice rooms have eight seats, seat 0 being the owner's.
        assertEquals(8, seats.anchorList.size());

        // Seat index -1 lets the server choose: it takes the first free guest seat, which is seat
        // 1 here.
        socket.sendMsg(31016, 10005, 10005, -1, 0, 1, new StringField("", 32), 0);
        VoiceUpMic up = awaitMessage(31017, VoiceUpMic.class);
        assertEquals(10005, up.getToUseridx());
        assertEquals(1, up.getIndex());
    }

    @Test
    public void aWrongPasswordAsksForThePassword() {
        BaseSocket socket = BaseSocket.getInstance();
        VoiceRoomTestSupport.enter(socket, "erin", "erin123", 40002, "0000");
        assertEquals(3, awaitMessage(31003, EnterRoomResult.class).getRet());

        // Dropped so the next await cannot return the earlier ret 3 answer.
        messages.clear();
        socket.enterRoom(40002, 1, 2, "1234");
        assertEquals(1, awaitMessage(31003, EnterRoomResult.class).getRet());
    }

    @Test
    public void aTakenSeatIsRefused() throws Exception {
        // A second session made through the private constructor, so Dave is logged in alongside
        // Erin's singleton socket.
        Constructor<BaseSocket> make = BaseSocket.class.getDeclaredConstructor();
        make.setAccessible(true);
        BaseSocket dave = make.newInstance();
        VoiceRoomTestSupport.enter(dave, "dave", "dave123", 40001, "");
        dave.sendMsg(31016, 10004, 10004, 2, 0, 1, new StringField("", 32), 0);
        await("dave on seat 2", () -> {
            VoiceUpMic up = find(31017, VoiceUpMic.class);
            return up != null && up.getToUseridx() == 10004;
        });

        BaseSocket socket = BaseSocket.getInstance();
        // Clears Dave's 31017 so that the null check further down sees only Erin's request.
        messages.clear();
        VoiceRoomTestSupport.enter(socket, "erin", "erin123", 40001, "");
        awaitMessage(31003, EnterRoomResult.class);
        // Dave's seat: his grade comes after the seat's 8-byte coin count.
        RoomUser daveSeat = awaitMessage(31004, VoiceStreamInfo.class).anchorList.get(2);
        assertEquals(10004, daveSeat.getIdx());
        assertEquals(8, daveSeat.getGrandLevel());
        messages.clear();
        socket.sendMsg(31016, 10005, 10005, 2, 0, 1, new StringField("", 32), 0);
        // The refusal arrives only as a toast; no seat message is sent.
        await("refusal", () -> "该麦位已有人".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, find(31017, VoiceUpMic.class));
        // Dave leaves, which frees seat 2 for later tests.
        dave.exitRoom(2);
    }
}
