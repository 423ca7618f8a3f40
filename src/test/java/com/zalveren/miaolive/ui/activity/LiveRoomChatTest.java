/*
 * Sends public chat in Alice's room as carol while a second socket, logged in as dave, sits in the
 * same room. The test registers itself on the EventBus and collects every Chat carried by room
 * messages of type 20007 from both sessions. It checks that an over-long line is refused with a
 * toast and that an accepted one appears in the chat list. It also checks that the accepted line
 * is delivered twice, once per session. openAlicesRoom is shared with other tests in this package.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Public chat typed into a live room's input shows in its chat list and reaches the room's other users. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {

    /**
     * Filled by EventBus delivery and read by await polls, hence a list that allows concurrent
     * reads and writes.
     */
    private final List<Chat> chats = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @After
    public void unregister() {
        // Stops this instance from receiving room messages once its test is over.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRoomMessage(EventRoomMessage message) {
        // Keeps only messages of type 20007 and casts their content to Chat.
        if (message.getMsgType() == 20007) chats.add((Chat) message.getMsgContent());
    }

    /** Carol opens Alice's live room from the home feed, as LiveRoomTest does; returns its top layer. */
    static TopLayerFragment openAlicesRoom() {
        // Returns the room's top layer through the MainDialogFragment found by tag; this fails if
        // that fragment is absent.
        RoomActivity room = HomeTestSupport.openAlicesRoom("carol", "carol123", 10003);
        return ((MainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment"))
                .getTopLayerFragment();
    }

    @Test
    public void aMessageSentShowsInTheChatListAndReachesAnotherSession() throws Exception {
        // Dave is in Alice's room on a connection of his own (logged in before Carol, who is the app's user).
        Constructor<BaseSocket> make = BaseSocket.class.getDeclaredConstructor();
        // The constructor is not accessible, so reflection builds a second instance apart from the
        // app's own socket.
        make.setAccessible(true);
        BaseSocket dave = make.newInstance();
        // Called in this order, the instance logs in, connects and joins room 20001 before Carol's
        // room is opened.
        dave.login("dave", "dave123", 0);
        dave.startServer();
        dave.enterRoom(20001, 1, 0, "");

        View top = openAlicesRoom().getView();
        // Registered only after the room is open, so only chat sent from this point is collected.
        EventBus.getDefault().register(this);
        HomeTestSupport.click(top.findViewById(R.id.iv_public_talk));
        // Over 40 characters is refused with a toast and not sent.
        ((TextView) top.findViewById(R.id.edit_input)).setText("0123456789012345678901234567890123456789x");
        HomeTestSupport.click(top.findViewById(R.id.bt_send));
        // The refusal toast shows the app's msg_content resource.
        assertEquals(top.getContext().getString(R.string.msg_content), ShadowToast.getTextOfLatestToast());

        ((TextView) top.findViewById(R.id.edit_input)).setText("hello room");
        HomeTestSupport.click(top.findViewById(R.id.bt_send));

        await("Carol's line in the chat list", () -> texts(top.findViewById(R.id.recycler_message)).stream()
                .anyMatch(t -> t.contains("Carol") && t.contains("hello room")));
        // The room server relays it to every session in the room: Carol's and Dave's.
        await("the message on both sessions", () -> chats.stream()
                .filter(c -> c.getFromUserIdx() == 10003 && c.getContent().contains("hello room")).count() == 2);
        // The refused 41-character line must never have reached either session.
        assertTrue(chats.stream().noneMatch(c -> c.getContent().contains("0123456789")));
        dave.exitRoom(0);
    }
}
