/*
 * Launches a red packet as Dave (10004) in Alice's room. The test picks the "Red packet" gift,
 * which opens a launcher dialog instead of paying at once. It fills in quantity and amount, sends,
 * and then checks the backend balance and the packet icon in the room.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;

import android.view.View;
import android.widget.EditText;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A viewer picks the red-packet gift in the gift panel and launches a red packet into the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomLaunchPacketTest {

    /**
     * Shared backend, read for Dave's coins.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    @Test
    public void aRedPacketLaunchedFromTheGiftPanelIsPaidAndShownInTheRoom() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);
        View top = HomeTestSupport.topLayer(room);
        await("Alice in the room", () -> texts(top).contains("1 online"));

        HomeTestSupport.click(top.findViewById(R.id.iv_gift));
        await("the gift panel", () -> HomeTestSupport.tappable(top, "Red packet") != null);
        HomeTestSupport.click(HomeTestSupport.tappable(top, "Red packet"));
        // For this gift, send opens LaunchPacketDialogFragment, which the test waits for by tag.
        HomeTestSupport.click(top.findViewById(R.id.gift_send));
        await("the red-packet launcher", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "LaunchPacketDialogFragment") != null);
        View launcher = HomeTestSupport.dialog(room.getSupportFragmentManager(), "LaunchPacketDialogFragment").getView();
        ((EditText) launcher.findViewById(R.id.et_packet_quantity)).setText("3");
        ((EditText) launcher.findViewById(R.id.et_packet_amount)).setText("30");
        // Read after the form is filled and before sending, so only the packet's cost is measured.
        long before = state.coins(10004);

        HomeTestSupport.click(launcher.findViewById(R.id.btn_packet_send));

        await("the packet paid", () -> state.coins(10004) == before - 30);
        // The icon is looked up on each poll, since it may not exist in the layout until the
        // packet arrives.
        await("the red packet in the room", () -> top.findViewById(R.id.iv_packet) != null
                && top.findViewById(R.id.iv_packet).isShown());
    }
}
