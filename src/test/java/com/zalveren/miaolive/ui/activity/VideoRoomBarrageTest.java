/*
 * Checks barrage billing in Bob's video party, opened as user 10005: the first barrage is free and
 * leaves the coins at 50, and the next, priced at BackendState.BARRAGE_PRICE, is refused. The
 * refusal is seen through EventBus: the test instance registers itself, and any EventCash posted
 * sets a flag that the test awaits. The registration is dropped after each test so a finished test
 * instance stops receiving events.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.event.EventCash;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** In a video party a barrage uses one of the user's free barrages; with none left and too few coins it is refused. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomBarrageTest {

    /**
     * Set by onCash and read by the await lambda; any EventCash counts, whatever it carries.
     */
    private final AtomicBoolean tooFewCoins = new AtomicBoolean();

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCash(EventCash cash) {
        tooFewCoins.set(true);
    }

    @Test
    public void aFreeBarrageIsUsedFirstThenTooFewCoinsRefuseOne() {
        BackendState state = AppTestSupport.backend().state();
        RoomActivity room = HomeTestSupport.openBobsVideoParty("erin", "erin123", 10005);
        View root = room.getChatRoomFragment().requireView();
        // Registers only after the room is open, so only events caused by the sends below can set
        // the flag.
        EventBus.getDefault().register(this);
        HomeTestSupport.click(root.findViewById(R.id.iv_public_talk));
        // The switch turns the input from chat into a barrage, and the hint then shows how many
        // free barrages are left (one here).
        HomeTestSupport.click(root.findViewById(R.id.ss_switch));
        TextView input = root.findViewById(R.id.edit_input);
        assertEquals(room.getString(R.string.barrage_free_vip, "1"), input.getHint().toString());

        input.setText("free barrage");
        HomeTestSupport.click(root.findViewById(R.id.bt_send));
        await("the free barrage over the room", () -> HomeTestSupport.barrageShown(root, "free barrage"));
        // The free barrage costs nothing, so the user still has 50 coins.
        assertEquals(50, state.coins(10005));
        // Once the free barrage is used, the hint shows the paid price instead, formatted from
        // BackendState.BARRAGE_PRICE.
        await("no free barrage left", () -> room.getString(R.string.barrage, String.valueOf(BackendState.BARRAGE_PRICE))
                .equals(input.getHint().toString()));

        // Erin's 50 coins do not pay for a 100-coin barrage.
        input.setText("paid barrage");
        HomeTestSupport.click(root.findViewById(R.id.bt_send));
        await("too few coins", tooFewCoins::get);
        // Both checks run after the event arrived: the paid barrage never reached the room and no
        // coins were taken.
        assertFalse(HomeTestSupport.barrageShown(root, "paid barrage"));
        assertEquals(50, state.coins(10005));
    }
}
