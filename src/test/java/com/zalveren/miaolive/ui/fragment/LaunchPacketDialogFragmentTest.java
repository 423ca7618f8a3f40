/*
 * Opens the red-packet dialog for Dave in Alice's room, fills in its quantity and amount, and
 * checks the coins the backend holds for Dave, user 10004. open logs the app's shared BaseSocket
 * in, starts it and enters room 20001, sets the local user and the current anchor, and shows the
 * dialog in a LotteryCenterActivity; send types both fields and presses send. One test sees 30
 * coins paid for 3 shares; in the other the client refuses the packet, so no coins move.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.PacketHeader;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The red-packet gift launches a red packet in the room, paid from the sender's coins. */
@RunWith(RobolectricTestRunner.class)
public class LaunchPacketDialogFragmentTest {

    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    private static LaunchPacketDialogFragment open() {
        // This is the app's own connection, not a separate session; it is logged in, started and
        // put in the room before the dialog opens.
        BaseSocket socket = BaseSocket.getInstance();
        socket.login("dave", "dave123", 0);
        socket.startServer();
        socket.enterRoom(20001, 0, 0, "");
        PacketHeader header = new PacketHeader();
        // The local user is set from a header whose sourceId is 10004, making Dave the sender
        // whose coins the tests read.
        header.sourceId = 10004;
        User.get().init(header);
        AppHolder.getInstance().setCurrentAnchorIdx(10001);
        FragmentActivity host = Robolectric.buildActivity(LotteryCenterActivity.class).setup().get();
        LaunchPacketDialogFragment dialog = new LaunchPacketDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "LaunchPacketDialogFragment");
        // show commits the fragment asynchronously, so the view is awaited before send looks
        // fields up in it.
        await("dialog", () -> dialog.getView() != null);
        return dialog;
    }

    private static void send(LaunchPacketDialogFragment dialog, String quantity, String amount) {
        ((EditText) dialog.getView().findViewById(R.id.et_packet_quantity)).setText(quantity);
        ((EditText) dialog.getView().findViewById(R.id.et_packet_amount)).setText(amount);
        dialog.getView().findViewById(R.id.btn_packet_send).performClick();
    }

    @Test
    public void launchingARedPacketPaysItFromTheSendersCoins() {
        LaunchPacketDialogFragment dialog = open();
        long before = state.coins(10004);

        send(dialog, "3", "30");

        // The payment reaches the backend over the socket, so this polls; 3 shares with 30 coins
        // cost the 30 typed, not 30 per share.
        await("coins paid", () -> state.coins(10004) == before - 30);
    }

    @Test
    public void fewerCoinsThanSharesIsRefused() {
        LaunchPacketDialogFragment dialog = open();
        long before = state.coins(10004);

        // 5 shares with only 2 coins fail the rule that coins must be at least the number of
        // shares.
        send(dialog, "5", "2");

        // The toast is read with no waiting, so the refusal is shown within the click itself.
        assertEquals("Coins must be at least the number of shares", ShadowToast.getTextOfLatestToast());
        assertEquals(before, state.coins(10004));
    }
}
