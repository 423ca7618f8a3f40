package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A31: in Alice's live room a viewer opens the gift panel, sends a gift, pays its price and sees its gift channel. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    /** The first view under view showing text, climbed up to the view that takes the tap. */
    private static View tappable(View view, String text) {
        View found = find(view, text);
        while (found != null && !found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aGiftSentFromThePanelIsPaidAndShownInTheRoom() {
        HomeTestSupport.login("dave", "dave123", 10004);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        await("Alice's live room in the feed", () -> texts(home.getWindow().getDecorView()).contains("Alice"));
        HomeTestSupport.click(tappable(home.getWindow().getDecorView(), "Alice"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
        await("the room's top layer", () -> {
            MainDialogFragment main = (MainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment");
            return main != null && main.getTopLayerFragment() != null && main.getTopLayerFragment().getView() != null;
        });
        View top = ((MainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment"))
                .getTopLayerFragment().getView();
        await("Alice in the room", () -> texts(top).contains("Room people 1"));

        HomeTestSupport.click(top.findViewById(R.id.iv_gift));
        await("the gift panel", () -> tappable(top, "Heart") != null);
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
        long before = state.coins(10004);
        HomeTestSupport.click(tappable(top, "Heart"));
        HomeTestSupport.click(top.findViewById(R.id.gift_send));

        await("the price paid", () -> state.coins(10004) == before - 10);
        await("the panel's balance", () -> String.valueOf(before - 10).equals(((TextView) top.findViewById(R.id.bill_count)).getText().toString()));
        await("the gift channel", () -> !channels.isEmpty());
        assertEquals("Dave", ((TextView) channels.get(0).findViewById(R.id.fromUser_gift)).getText().toString());
        assertEquals("Alice", ((TextView) channels.get(0).findViewById(R.id.toUser_gift)).getText().toString());
    }
}
