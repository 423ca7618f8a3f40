/*
 * Has Bob, through a second BaseSocket session, send a red packet into Alice's room while Dave
 * (10004) watches through the app. The test first checks that closing the packet's cover takes no
 * share. It then opens the packet and checks that Dave's gain shows both in the receive dialog and
 * in the luck list. Balances from the shared BackendState are compared against values read before
 * each step.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.databinding.RedPacketCoverBinding;
import com.zalveren.miaolive.databinding.RedPacketReceiveBinding;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

/**
 * A red packet that Bob sends into Alice's live room appears for a viewer, who opens it, is paid a share and
 * sees it in the packet's luck list.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRedPacketTest {

    /**
     * Shared backend, read for audience and coins.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    /** The shown dialog of that tag, in the room's fragment managers or any nested one. */
    private static DialogFragment dialog(RoomActivity room, String tag) {
        // Only passes the room's own fragment manager on to HomeTestSupport.dialog.
        return HomeTestSupport.dialog(room.getSupportFragmentManager(), tag);
    }

    @Test
    public void aViewerOpensAnotherUsersRedPacketAndGetsAShare() throws Exception {
        // Bob's own session (a second room-server connection) is in the room before the viewer logs in.
        Constructor<BaseSocket> make = BaseSocket.class.getDeclaredConstructor();
        // setAccessible lets the test build its own BaseSocket for Bob.
        make.setAccessible(true);
        BaseSocket bob = make.newInstance();
        bob.login("bob", "bob123", 0);
        bob.startServer();
        bob.enterRoom(20001, 1, 0, "");
        // Waits until the backend counts Bob in room 20001 before Dave's session starts.
        await("Bob in the room", () -> state.audience(20001).contains(10002));

        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);
        View top = HomeTestSupport.topLayer(room);

        // Both balances are read before the packet is sent, so each side's change can be measured.
        long bobBefore = state.coins(10002);
        long daveBefore = state.coins(10004);
        bob.sendMsg(20911, 10002, 3, 30, 0, 0, 10001); // 3 shares of 30 coins, no countdown, no condition
        // Bob pays the full 30 coins when sending, before anyone opens the packet.
        await("Bob paid the packet", () -> state.coins(10002) == bobBefore - 30);
        await("the red packet in the room", () -> top.findViewById(R.id.iv_packet) != null
                && top.findViewById(R.id.iv_packet).isShown());

        HomeTestSupport.click(top.findViewById(R.id.iv_packet));
        await("the packet's cover", () -> dialog(room, "RedPacketCoverDF") != null);
        // The cover shows Bob's name as the sender.
        assertTrue(texts(dialog(room, "RedPacketCoverDF").getView()).contains("Bob的红包"));
        RedPacketCoverBinding cover = DataBindingUtil.getBinding(dialog(room, "RedPacketCoverDF").getView());
        // Closing the cover takes no share.
        HomeTestSupport.click(cover.ivClose);
        long closed = System.currentTimeMillis();
        // Waits two seconds of wall-clock time after the close, giving any share the time to
        // arrive before the checks below.
        await("two seconds after closing", () -> System.currentTimeMillis() > closed + 2000);
        assertEquals(daveBefore, state.coins(10004));
        // After the cover is closed, the receive dialog must not have opened.
        assertTrue(dialog(room, "RedPacketReceiveDF") == null);

        HomeTestSupport.click(top.findViewById(R.id.iv_packet));
        await("the packet's cover again", () -> dialog(room, "RedPacketCoverDF") != null);
        // The cover was closed, so the dialog shown now is looked up and bound again.
        cover = DataBindingUtil.getBinding(dialog(room, "RedPacketCoverDF").getView());
        HomeTestSupport.click(cover.ivOpen);

        // The receive dialog and the backend payment are awaited together.
        await("the share received", () -> dialog(room, "RedPacketReceiveDF") != null && state.coins(10004) > daveBefore);
        long share = state.coins(10004) - daveBefore;
        // With 3 shares of 30, one share lies between 1 and 30 coins.
        assertTrue("a share of the 30 coins: " + share, share >= 1 && share <= 30);
        RedPacketReceiveBinding received = DataBindingUtil.getBinding(dialog(room, "RedPacketReceiveDF").getView());
        // The dialog shows the same amount the backend paid, e.g. 12 coins as "12".
        assertEquals(String.valueOf(share), received.tvRedTipMoney.getText().toString());

        HomeTestSupport.click(received.tvRedCheck);
        // The luck list fills after the tap, so Dave's row is awaited before the amount is
        // checked.
        await("the luck list", () -> texts(received.rcvRedCheck).contains("Dave"));
        assertTrue(texts(received.rcvRedCheck).contains(String.valueOf(share)));
        // Takes Bob's session out of the room.
        bob.exitRoom(0);
    }
}
