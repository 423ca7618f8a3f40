/*
 * Has the owner, logged in as 10002, moderate guest 10004 through the guest's user card and its
 * admin sheet: admin, seal, mute, kick. The guest is a separate socket session that enters room
 * 30001 before the owner's room is opened. adminSheet is called before each action. It reuses the
 * user card if it is still open and otherwise taps Dave in the user strip again, and
 * VideoRoomInviteTest uses it too. Each step is checked where it lands: the backend's roles and
 * audience, the client's block list, or a toast.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.manager.UserListManager;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.server.BackendState;
import com.zalveren.server.ChatRooms;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bob, the owner of his video party, manages a guest from the guest's user card: admin, seal, mute, kick. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomModerationTest {

    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    /** Dave's user card (tapped in the room's user strip unless already open), then its admin sheet. */
    static View adminSheet(RoomActivity room) {
        if (dialog(room.getSupportFragmentManager(), "UserCardDF") == null) {
            RecyclerView audience = room.findViewById(R.id.recycler_room_user);
            // The strip fills as the room loads its users, so the row for 10004 is awaited before
            // it is tapped.
            await("Dave in the room's users", () -> HomeTestSupport.roomUserItem(audience, 10004) != null);
            HomeTestSupport.click(HomeTestSupport.roomUserItem(audience, 10004));
        }
        await("Dave's card", () -> dialog(room.getSupportFragmentManager(), "UserCardDF") != null);
        // The card's police-seal icon opens ChatRoomBottomDF, the sheet holding the admin actions.
        HomeTestSupport.click(dialog(room.getSupportFragmentManager(), "UserCardDF").requireView().findViewById(R.id.iv_police_seal));
        await("the admin sheet", () -> dialog(room.getSupportFragmentManager(), "ChatRoomBottomDF") != null);
        // Returns the sheet's view; callers find the action buttons in it by id.
        return dialog(room.getSupportFragmentManager(), "ChatRoomBottomDF").requireView();
    }

    static RoomActivity bobsPartyWithDave(BaseSocket dave) {
        dave.enterRoom(30001, 1, 1, "");
        return HomeTestSupport.openBobsVideoParty("bob", "bob123", 10002);
    }

    @Test
    public void theOwnerMakesAGuestAdminSealsMutesAndKicksHim() {
        BaseSocket dave = HomeTestSupport.session("dave", "dave123");
        RoomActivity room = bobsPartyWithDave(dave);

        HomeTestSupport.click(adminSheet(room).findViewById(R.id.bottom_handle_manager));
        await("Dave an admin of the room", () -> state.chatRooms.get(30001).role(10004) == ChatRooms.ADMIN);

        // Seal: Dave goes on Bob's own block list (SealDialogFragment confirms).
        HomeTestSupport.click(adminSheet(room).findViewById(R.id.bottom_handle_seal));
        HomeTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Checked on the client: the seal must put 10004 into UserListManager's list.
        await("Dave sealed", () -> UserListManager.getInstance().containsUser(10004));

        // Muting is checked from Dave's side: chat he sends over his socket as type 30023 must be
        // refused, and the refusal text must be the latest toast the app showed.
        HomeTestSupport.click(adminSheet(room).findViewById(R.id.block));
        dave.sendMsg(30023, 10004, 10002, 0, new StringField("", 32), new StringField("hi", 2));
        await("Dave's chat refused", () -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast()));

        HomeTestSupport.click(adminSheet(room).findViewById(R.id.kick_out));
        // Kicking asks for confirmation; the dialog is taken right after the tap, while it is
        // still the latest one shown.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        HomeTestSupport.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Done once the backend's audience for room 30001 no longer holds 10004.
        await("Dave out of the room", () -> !state.audience(30001).contains(10004));
    }
}
