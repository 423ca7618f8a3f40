/*
 * Has the room owner, logged in as 10002, invite a guest who is in the room through a separate
 * socket session, then sends the guest's yes over that socket. Invitations reach the test as
 * EventRoomMessage of type 30018 on EventBus and are collected in a list. The room and the admin
 * sheet come from VideoRoomModerationTest's helpers.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatUpMic;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The owner of a video party invites a guest to a seat from the guest's admin sheet; the guest says yes and is seated. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomInviteTest {

    /**
     * Copy-on-write because EventBus may call the subscriber on the posting thread while the await
     * lambda streams the list.
     */
    private final List<VideoChatUpMic> invites = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRoomMessage(EventRoomMessage message) {
        // Other message types are ignored. A 30018 whose content is not a VideoChatUpMic would
        // throw at the cast.
        if (message.getMsgType() == 30018) invites.add((VideoChatUpMic) message.getMsgContent());
    }

    @Test
    public void theOwnerInvitesAGuestWhoTakesASeat() {
        BaseSocket dave = HomeTestSupport.session("dave", "dave123");
        RoomActivity room = VideoRoomModerationTest.bobsPartyWithDave(dave);
        EventBus.getDefault().register(this);

        HomeTestSupport.click(VideoRoomModerationTest.adminSheet(room).findViewById(R.id.bottom_handle_invite));
        await("Dave asked to a seat", () -> invites.stream().anyMatch(i -> i.getToUseridx() == 10004));
        // Takes the first invitation collected; its index goes back in the reply below.
        VideoChatUpMic invite = invites.get(0);
        assertEquals(10002, invite.getFromIdx());
        // Dave says yes, as his MicInviteDF does.
        dave.sendMsg(30018, 10002, 10004, invite.getIndex(), 0, 1, new StringField("", 32), 0);
        // The seat strip shows Dave only once the backend has seated him, so this proves the yes
        // was accepted.
        await("Dave on a seat", () -> HomeTestSupport.findText(room.findViewById(R.id.chat_room_anchor_view), "Dave") != null);
        // Leaves the room so Dave's session does not stay in room 30001.
        dave.exitRoom(1);
    }
}
