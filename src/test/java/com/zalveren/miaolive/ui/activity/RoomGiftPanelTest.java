package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.find;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.gift.GiftPanelView;
import com.zalveren.miaolive.ui.gift.PackageViewpager;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * In Alice's live room, from the gift panel: the tapped gift shows selected; a package gift is taken from the package, not paid in coins;
 * a sent gift comes back on the quick-send button when the panel closes; fireworks (gift 107) go to the room server,
 * and another room's fireworks open a door to that room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftPanelTest {

    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    @Test
    public void aGiftFromThePackageIsTakenFromIt() {
        View top = HomeTestSupport.topLayer(HomeTestSupport.openAlicesRoom("dave", "dave123", 10004));
        await("Alice in the room", () -> texts(top).contains("1 online"));
        HomeTestSupport.click(top.findViewById(R.id.iv_gift));
        await("the gift panel", () -> HomeTestSupport.tappable(top, "Heart") != null);
        HomeTestSupport.click(top.findViewById(R.id.tv_package));
        assertTrue("the package tab shows selected", top.findViewById(R.id.tv_package).isSelected());
        PackageViewpager bag = find(top, PackageViewpager.class);
        // The first package gift comes selected, one to send.
        await("Dave's roses in the package, one selected", () -> texts(bag).contains("Rose") && texts(bag).contains("X1"));
        long coins = state.coins(10004);
        HomeTestSupport.click(top.findViewById(R.id.gift_send));

        await("a rose taken from the package", () -> state.packageOf(10004).getOrDefault(1, 0) == 4);
        await("the package page counts four", () -> bag.getPackageGift().getNum() == 4);
        assertEquals(coins, state.coins(10004));
    }

    @Test
    public void theQuickSendButtonSendsTheGiftAgain() {
        View top = HomeTestSupport.topLayer(HomeTestSupport.openAlicesRoom("dave", "dave123", 10004));
        await("Alice in the room", () -> texts(top).contains("1 online"));
        HomeTestSupport.click(top.findViewById(R.id.iv_gift));
        await("the gift panel", () -> HomeTestSupport.tappable(top, "Heart") != null);
        // Frames only as the clock moves: else each idle() runs the 5-s countdown out.
        ShadowChoreographer.setPaused(true);
        long coins = state.coins(10004);
        HomeTestSupport.click(HomeTestSupport.tappable(top, "Heart"));
        HomeTestSupport.click(top.findViewById(R.id.gift_send));
        await("the heart paid", () -> state.coins(10004) == coins - 10);

        HomeTestSupport.click(top.findViewById(R.id.rl_play)); // closes the panel (200 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        QuickSendGift quick = find(top, QuickSendGift.class);
        assertEquals(View.VISIBLE, quick.getVisibility());
        HomeTestSupport.click(quick);
        await("the heart paid again", () -> state.coins(10004) == coins - 20);
    }

    @Test
    public void fireworksFromThePanelReachTheRoom() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);
        View top = HomeTestSupport.topLayer(room);
        await("Alice in the room", () -> texts(top).contains("1 online"));
        HomeTestSupport.click(top.findViewById(R.id.iv_gift));
        await("the gift panel", () -> HomeTestSupport.tappable(top, "Fireworks") != null);
        HomeTestSupport.click(HomeTestSupport.tappable(top, "Fireworks"));
        long coins = state.coins(10004);
        HomeTestSupport.click(top.findViewById(R.id.gift_send));
        // The room server's firework notice (40003) closes the gift panel (TopLayerFragment).
        GiftPanelView panel = find(top, GiftPanelView.class);
        await("the panel closed by the fireworks", () -> panel.getVisibility() == View.GONE);
        assertEquals(coins - 520, state.coins(10004));

        // The room shows who set the fireworks off; a tap on him opens his card.
        await("the firework's sender", () -> top.findViewById(R.id.rl_firework_gift) != null
                && top.findViewById(R.id.rl_firework_gift).isShown());
        HomeTestSupport.click(top.findViewById(R.id.rl_firework_gift));
        await("Dave's card", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "UserCardDF") != null);
    }

    @Test
    public void theDoorLeadsToTheRoomItShowsAfterADoorToThisRoom() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);
        View top = HomeTestSupport.topLayer(room);
        await("Alice in the room", () -> texts(top).contains("1 online"));
        // Alice sets fireworks off in Bob's room: every room gets a door to it.
        BaseSocket alice = HomeTestSupport.session("alice", "alice123");
        alice.enterRoom(20002, 1, 0, "");
        alice.sendFirework(20002, 10002, -1);
        await("the door to Bob's room", () -> top.findViewById(R.id.rl_firework_transfer) != null
                && top.findViewById(R.id.rl_firework_transfer).isShown());

        // Dave's own fireworks bring a door to this room, which the room doesn't show.
        HomeTestSupport.click(top.findViewById(R.id.iv_gift));
        await("the gift panel", () -> HomeTestSupport.tappable(top, "Fireworks") != null);
        HomeTestSupport.click(HomeTestSupport.tappable(top, "Fireworks"));
        HomeTestSupport.click(top.findViewById(R.id.gift_send));
        await("the firework's sender", () -> top.findViewById(R.id.rl_firework_gift).isShown());
        HomeTestSupport.click(top.findViewById(R.id.rl_firework_transfer));
        TextView question = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(room.getString(R.string.transport_msg, "Bob"), question.getText().toString());
        alice.exitRoom(0);
    }

    @Test
    public void theTappedGiftShowsSelected() {
        View top = HomeTestSupport.topLayer(HomeTestSupport.openAlicesRoom("dave", "dave123", 10004));
        HomeTestSupport.click(top.findViewById(R.id.iv_gift));
        await("the gift panel", () -> HomeTestSupport.tappable(top, "Heart") != null);
        View heart = HomeTestSupport.tappable(top, "Heart");
        View kiss = HomeTestSupport.tappable(top, "Kiss");
        HomeTestSupport.click(heart);
        assertTrue(heart.isSelected());

        HomeTestSupport.click(kiss);
        assertTrue(kiss.isSelected());
        assertFalse(heart.isSelected());
    }
}
