/*
 * Covers the guest's side of a mic invitation. The owner's socket session sends the invite, and
 * the guest's RoomActivity shows MicInviteDF, whose accept button seats her. The owner's session
 * enters the room first. The invite is sent only once the backend lists the guest in room 30001's
 * audience, so the server has someone to deliver it to.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest in a video party invited to the mic by its owner says yes in the invitation (MicInviteDF) and is seated. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomMicInviteTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void anInvitedGuestSaysYesAndIsSeated() {
        BaseSocket bob = HomeTestSupport.session("bob", "bob123");
        bob.enterRoom(30001, 1, 1, "");
        RoomActivity room = HomeTestSupport.openBobsVideoParty("carol", "carol123", 10003);
        FragmentManager fm = room.getSupportFragmentManager();
        await("Carol in the room", () -> AppTestSupport.backend().state().audience(30001).contains(10003));

        // Bob invites Carol to any free seat, as the invite button of his admin sheet does.
        bob.sendMsg(30015, 10002, 10003, -1, 1, 1, new byte[32], 1);
        await("the invitation", () -> dialog(fm, "MicInviteDF") != null);
        HomeTestSupport.click(dialog(fm, "MicInviteDF").requireView().findViewById(R.id.mic_invite_show));
        // FreeUpMicTipDF is looked up once, right after the accept tap. If it is shown, its go-up
        // button is tapped; otherwise the seat comes straight from the accept.
        DialogFragment tip = dialog(fm, "FreeUpMicTipDF");
        if (tip != null) {
            HomeTestSupport.click(HomeTestSupport.findText(tip.requireView(), "上麦"));
        }
        await("Carol on a seat", () -> HomeTestSupport.findText(room.findViewById(R.id.chat_room_anchor_view), "Carol") != null);
        // Bob's session leaves so room 30001 does not keep him in it.
        bob.exitRoom(1);
    }
}
