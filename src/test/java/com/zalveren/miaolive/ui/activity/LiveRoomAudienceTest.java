/*
 * Puts Dave in room 20001 through a second socket session, then opens Alice's room as carol and
 * checks two ways of reaching him. In the audience strip a tap opens his user card dialog. In the
 * online-count panel a tap opens a conversation popup window. At the end, the second session
 * leaves the room again.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live room's audience strip and audience panel show who is in the room; tapping a viewer opens their card, or in the panel a conversation. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomAudienceTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void tappingAViewerOpensTheirCardOrAConversation() {
        // A logged-in session of its own, apart from the app's socket, so Dave is a real second
        // member of the room.
        BaseSocket dave = HomeTestSupport.session("dave", "dave123");
        dave.enterRoom(20001, 1, 0, "");
        RoomActivity room = HomeTestSupport.openAlicesRoom("carol", "carol123", 10003);
        View top = HomeTestSupport.topLayer(room);
        RecyclerView audience = top.findViewById(R.id.recycler_room_user);

        // Polls until the row for user 10004 is bound in the audience strip.
        await("Dave in the audience", () -> HomeTestSupport.roomUserItem(audience, 10004) != null);
        HomeTestSupport.click(HomeTestSupport.roomUserItem(audience, 10004));
        await("Dave's card", () -> {
            DialogFragment card = HomeTestSupport.dialog(room.getSupportFragmentManager(), "UserCardDF");
            return card != null && texts(card.requireView()).contains("Dave");
        });

        // The audience panel (the online count) lists him too; tapping him there opens a conversation with him.
        HomeTestSupport.click(top.findViewById(R.id.ll_online_vip));
        await("Dave in the audience panel", () -> {
            DialogFragment panel = HomeTestSupport.dialog(room.getSupportFragmentManager(), "VipSeatDialogFragment");
            // tappable returns the clickable view holding that text, or null while the panel has
            // not listed him yet.
            return panel != null && HomeTestSupport.tappable(panel.requireView(), "Dave") != null;
        });
        HomeTestSupport.click(HomeTestSupport.tappable(HomeTestSupport.dialog(room.getSupportFragmentManager(), "VipSeatDialogFragment").requireView(), "Dave"));
        // The conversation is a PopupWindow rather than a fragment, so the latest one is read from
        // the application's shadow.
        PopupWindow conversation = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(conversation != null && conversation.isShowing() && texts(conversation.getContentView()).contains("Dave"));
        // Leaves room 20001, so Dave does not stay in the shared backend's audience for other
        // tests.
        dave.exitRoom(0);
    }
}
