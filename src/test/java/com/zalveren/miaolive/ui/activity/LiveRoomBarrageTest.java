/*
 * Checks paid barrages in Alice's room against the backend's coin balances. The first test reads
 * the prices from the input hint and sends a room barrage. After the horn it sends a full-server
 * barrage, checking that the balance falls by exactly each price. The second test sends as carol,
 * whom the backend refuses, and follows the resulting AlertDialog's positive button to
 * RechargeH5Activity.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * With the barrage switch on, a message typed into a live room's input floats over the room as a paid barrage (room or
 * every room); one the user's coins don't cover brings the offer to recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomBarrageTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void aBarrageCostsWhatTheBackendSaysAndFloatsOverTheRoom() {
        BackendState state = AppTestSupport.backend().state();
        View top = HomeTestSupport.topLayer(HomeTestSupport.openAlicesRoom("dave", "dave123", 10004));
        // Read before any send, so both later balance checks are measured from this one starting
        // value.
        long before = state.coins(10004);
        // Opens the chat input; ss_switch then turns on barrage mode, which changes the hint to
        // the priced text.
        HomeTestSupport.click(top.findViewById(R.id.iv_public_talk));
        HomeTestSupport.click(top.findViewById(R.id.ss_switch));
        TextView input = top.findViewById(R.id.edit_input);
        // The room barrage's price comes from the backend's config (switch 1).
        assertEquals(top.getContext().getString(R.string.barrage, String.valueOf(BackendState.BARRAGE_PRICE)),
                input.getHint().toString());

        input.setText("hello barrage");
        HomeTestSupport.click(top.findViewById(R.id.bt_send));
        // barrageShown looks for the text drawn over the room, not for a line in the chat list.
        await("the barrage over the room", () -> HomeTestSupport.barrageShown(top, "hello barrage"));
        // With a starting balance B, one room barrage must leave exactly B − BARRAGE_PRICE; a free
        // send or a double charge fails here.
        assertEquals(before - BackendState.BARRAGE_PRICE, state.coins(10004));

        // The horn turns it into a barrage every room sees, at the backend's full-server price.
        HomeTestSupport.click(top.findViewById(R.id.bt_room_horn));
        assertEquals(top.getContext().getString(R.string.full_barrage) + BackendState.FULL_BARRAGE_PRICE
                + top.getContext().getString(R.string.barrage_price), input.getHint().toString());
        input.setText("hello everyone");
        HomeTestSupport.click(top.findViewById(R.id.bt_send));
        await("the barrage to every room", () -> HomeTestSupport.barrageShown(top, "hello everyone"));
        // Both prices are deducted from the starting balance: B − BARRAGE_PRICE −
        // FULL_BARRAGE_PRICE.
        assertEquals(before - BackendState.BARRAGE_PRICE - BackendState.FULL_BARRAGE_PRICE, state.coins(10004));
    }

    @Test
    public void aBarrageTheCoinsDontCoverOffersTheRechargePage() {
        // Carol has no coins: the room server refuses her paid barrage and the room offers the recharge page.
        RoomActivity room = HomeTestSupport.openAlicesRoom("carol", "carol123", 10003);
        View top = HomeTestSupport.topLayer(room);
        HomeTestSupport.click(top.findViewById(R.id.iv_public_talk));
        HomeTestSupport.click(top.findViewById(R.id.ss_switch));
        ((TextView) top.findViewById(R.id.edit_input)).setText("a barrage I can't pay");
        HomeTestSupport.click(top.findViewById(R.id.bt_send));

        // Waits for any showing AlertDialog as the latest dialog and takes it to be the
        // too-few-coins notice.
        await("the too-few-coins notice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        HomeTestSupport.click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        // Reads the intent started by the positive button; there must be one, or the call on it
        // fails.
        assertEquals(RechargeH5Activity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
}
