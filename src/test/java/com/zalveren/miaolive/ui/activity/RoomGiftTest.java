/*
 * Sends a Heart in Alice's room and checks three things: the backend takes its price, the panel
 * shows the new balance, and a gift channel naming sender and receiver appears. The paid case runs
 * as Dave (10004). A second case runs as Carol, who cannot pay, and checks that the refusal
 * reaches the app as an EventCash on the default EventBus while her balance stays at 0. A
 * hierarchy listener and a bus subscriber catch the passing effects, so the test sees them even if
 * the views or events are short-lived.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.event.EventCash;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * In Alice's live room a viewer opens the gift panel, sends a gift, pays its price and sees its gift channel;
 * a gift the balance cannot pay is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    /**
     * Shared backend, read for balances only.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    /** The first view under view showing text, climbed up to the view that takes the tap. */
    private static View tappable(View view, String text) {
        // Returns null when no view under the given one shows the text. Otherwise it climbs from
        // the text view up to the first ancestor with a click listener, since labels are usually
        // children of the tappable cell.
        View found = HomeTestSupport.findText(view, text);
        while (found != null && !found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        return found;
    }

    @Test
    public void aGiftSentFromThePanelIsPaidAndShownInTheRoom() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);
        View top = HomeTestSupport.topLayer(room);
        await("Alice in the room", () -> texts(top).contains("1 online"));

        HomeTestSupport.click(top.findViewById(R.id.iv_gift));
        await("the gift panel", () -> tappable(top, "Heart") != null);
        // Every child ever added to the gift container is kept. Nothing is dropped on removal, so
        // a channel that has already ended can still be inspected.
        List<View> channels = new ArrayList<>();
        ((ViewGroup) top.findViewById(R.id.rl_gift_container)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                channels.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Read just before the send, so the 10-coin fall is the Heart's price alone.
        long before = state.coins(10004);
        HomeTestSupport.click(tappable(top, "Heart"));
        HomeTestSupport.click(top.findViewById(R.id.gift_send));

        await("the price paid", () -> state.coins(10004) == before - 10);
        // The panel shows the balance as a bare number, e.g. 100 before becomes "90".
        await("the panel's balance", () -> String.valueOf(before - 10).equals(((TextView) top.findViewById(R.id.bill_count)).getText().toString()));
        await("the gift channel", () -> !channels.isEmpty());
        // The first channel added must be the one for this gift, from Dave to Alice.
        assertEquals("Dave", ((TextView) channels.get(0).findViewById(R.id.fromUser_gift)).getText().toString());
        assertEquals("Alice", ((TextView) channels.get(0).findViewById(R.id.toUser_gift)).getText().toString());
    }

    /** Collects the "not enough coins" events (EventCash) the room server's refusal becomes. */
    public static class CashPrompts {
        /**
         * Filled on the main thread by onEvent. The test only checks whether it is still empty.
         */
        final List<EventCash> received = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(EventCash event) {
            received.add(event);
        }
    }

    @Test
    public void aGiftTheBalanceCannotPayIsRefused() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("carol", "carol123", 10003); // Carol has no coins
        View top = HomeTestSupport.topLayer(room);
        await("Alice in the room", () -> texts(top).contains("1 online"));
        CashPrompts prompts = new CashPrompts();
        // Registered before the send, so an event posted early is not missed.
        EventBus.getDefault().register(prompts);

        HomeTestSupport.click(top.findViewById(R.id.iv_gift));
        await("the gift panel", () -> tappable(top, "Heart") != null);
        HomeTestSupport.click(tappable(top, "Heart"));
        HomeTestSupport.click(top.findViewById(R.id.gift_send));

        // BaseSocket turns the refusal (9999, type 2) into EventCash, which the user page answers with a recharge prompt.
        await("the refusal", () -> !prompts.received.isEmpty());
        // Unregistered so the default bus does not keep this collector for later tests.
        EventBus.getDefault().unregister(prompts);
        // The refused gift takes nothing, so Carol's balance stays 0.
        assertEquals(0, state.coins(10003));
    }
}
