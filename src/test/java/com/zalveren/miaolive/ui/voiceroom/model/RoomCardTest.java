/*
 * Logs in through the BaseSocket singleton before each test and waits until User holds index
 * 10002. A RoomViewModel is pointed at room 30001, and its follow info is loaded to check the card
 * fields. The test follows the room, clears the LiveData, and loads the card again to see the fan
 * count go from 0 to 1. The EventBus subscription fills User from the login event, so it has to be
 * registered before login starts.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.PacketHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room card of a multi-user video room (what RoomCardDF shows) and following the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomCardTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Before
    public void login() {
        // Registering before login means the success event cannot be posted before anyone is
        // listening for it.
        EventBus.getDefault().register(this);
        BaseSocket.getInstance().login("bob", "bob123", 0);
        BaseSocket.getInstance().startServer();
        // The index becomes 10002 only after onLogin has run on the main thread, so this wait also
        // covers the event being handled.
        await("login", () -> User.get().getIdx() == 10002);
    }

    @After
    public void unregister() {
        // EventBus.getDefault is shared across the process, so unregistering stops this instance
        // from getting later tests' events.
        EventBus.getDefault().unregister(this);
    }

    /** On the main thread, as LoginController fills User (User's LiveData is set there). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(EventLogin login) {
        // Only the success event carries the PacketHeader that User is filled from; other login
        // events are ignored.
        if (login.getType() == EventLogin.LOGIN_SUCCESS) User.get().init((PacketHeader) login.getObject());
    }

    @Test
    public void theCardShowsTheRoomAndFollowingAddsAFan() {
        RoomViewModel room = new RoomViewModel(RuntimeEnvironment.getApplication());
        // roomType is set before setRoomId, so the follow-state request is made for this kind of
        // room.
        room.roomType = 1;
        room.setRoomId(30001);
        room.getFollowState();
        await("room card", () -> room.getRoomFollowInfo().getValue() != null);
        ChatRoomFollowInfo card = room.getRoomFollowInfo().getValue();
        assertEquals("Bob's video party", card.getRoomName());
        // The card should show a 60 countdown, a first admin with lead 100, and no fans yet.
        assertEquals(60, card.getCountdown());
        assertEquals(100, card.getRoomAdmin().get(0).getLead());
        assertEquals(0, card.getFansNum());

        room.followChatRoom();
        await("followed", room::isFollowed);
        // The old card is cleared so that the next wait sees the reloaded card and not the one
        // already held.
        room.getRoomFollowInfo().setValue(null);
        room.getFollowState();
        await("room card again", () -> room.getRoomFollowInfo().getValue() != null);
        // Following has to raise the fan count from 0 to 1, and the room has to stay marked as
        // followed.
        assertEquals(1, room.getRoomFollowInfo().getValue().getFansNum());
        assertTrue(room.isFollowed());
    }
}
