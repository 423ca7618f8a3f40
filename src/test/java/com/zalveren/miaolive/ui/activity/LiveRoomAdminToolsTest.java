/*
 * Puts Erin in room 20001 on the backend, then opens the broadcast preview as alice and goes live.
 * The test finds the viewer in the audience strip, opens her card and then its admin menu. It
 * reads the menu titles from the latest dialog's ListView, checks that block is offered, picks
 * kick and confirms it in the follow-up AlertDialog. Finally it polls the backend until the viewer
 * has left the room's audience.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The room server's login answers the anchor's role in her room (100), so a viewer's card in her broadcast
 * offers kick and block; kicking takes the viewer out of the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomAdminToolsTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theAnchorKicksAViewerOutOfHerRoom() {
        // Erin is in Alice's room when Alice goes live.
        AppTestSupport.backend().state().enterRoom(20001, 10005);
        // get() returns the preview's RoomActivity, and startBroadcast takes that activity live.
        RoomActivity room = HomeTestSupport.openBroadcastPreview("alice", "alice123", 10001).get();
        HomeTestSupport.startBroadcast(room);
        RecyclerView audience = HomeTestSupport.topLayer(room).findViewById(R.id.recycler_room_user);
        // roomUserItem returns null until the row for user 10005 is bound in the audience
        // RecyclerView.
        await("Erin in the audience", () -> HomeTestSupport.roomUserItem(audience, 10005) != null);
        HomeTestSupport.click(HomeTestSupport.roomUserItem(audience, 10005));
        await("Erin's card", () -> {
            DialogFragment card = HomeTestSupport.dialog(room.getSupportFragmentManager(), "UserCardDF");
            return card != null && texts(card.requireView()).contains("Erin");
        });

        // The iv_police_seal button on the card opens the admin menu.
        HomeTestSupport.click(HomeTestSupport.dialog(room.getSupportFragmentManager(), "UserCardDF").requireView()
                .findViewById(R.id.iv_police_seal));
        // The menu is a plain dialog rather than a fragment, so its ListView is found by type
        // inside the dialog's window.
        ListView items = HomeTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        List<String> titles = new ArrayList<>();
        // The titles are the adapter items' string forms; they are compared with the app's own
        // string resources, so the test follows the app's language.
        for (int i = 0; i < items.getAdapter().getCount(); i++) titles.add(String.valueOf(items.getAdapter().getItem(i)));
        assertTrue(titles.contains(room.getString(R.string.menu_block)));
        int kick = titles.indexOf(room.getString(R.string.menu_kick_out));
        // Only the position and id are passed, both equal to the kick row's index; no row view is
        // given.
        items.performItemClick(null, kick, kick);
        // Idling the main looper lets the confirmation dialog be created before it is fetched as
        // the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        HomeTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        // Polls the backend, because the kick reaches it only after the confirmation.
        await("Erin out of Alice's room", () -> !AppTestSupport.backend().state().audience(20001).contains(10005));
    }
}
