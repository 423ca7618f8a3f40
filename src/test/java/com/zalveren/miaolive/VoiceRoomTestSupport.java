package com.zalveren.miaolive;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.wanfenglive.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Voice rooms as the app opens them (the live tab's "voice room" choice), or entered straight over the room socket. */
public final class VoiceRoomTestSupport {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private VoiceRoomTestSupport() {
    }

    /**
     * Logs in as a voice room's owner, taps the live tab, chooses "voice room" once the user's rooms have loaded
     * and opens the room the app starts, up to its users (and so the owner's role).
     */
    public static RoomActivity openOwnVoiceRoom(String account, String password, int idx) {
        HomeTestSupport.login(account, password, idx);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        HomeTestSupport.click(home.findViewById(R.id.tab_live));
        DialogFragment choice = HomeTestSupport.dialog(home.getSupportFragmentManager(), "OpenPlayDF");
        // Tapping "voice room" before openLiveInfo is loaded would start nothing, and
        // getNextStartedActivity would then return null.
        await("the user's rooms", () -> myRooms(choice) != null);
        HomeTestSupport.click(choice.getView().findViewById(R.id.type_voice));
        // Robolectric only records the started intent, so the room activity is built from it by
        // hand below.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Granted before setup() so the room's start already finds the microphone permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
        // A non-empty user list means the owner's own entry, and so the role, has arrived.
        await("the room's users", () -> roomView(room) != null && !seats(room).getRoomUserList().isEmpty());
        return room;
    }

    /** The view of the voice room's seat fragment (VoiceRoomFragment), or null before it is shown. */
    public static View roomView(RoomActivity room) {
        Fragment f = room.getVoiceRoomFragment().getFragment();
        return f == null ? null : f.getView();
    }

    /**
     * Returns the RoomViewModel scoped to the room activity, so repeated calls read the same
     * instance rather than a fresh one.
     */
    public static RoomViewModel seats(RoomActivity room) {
        return new ViewModelProvider(room).get(RoomViewModel.class);
    }

    /** Logs the socket in with a password and enters the voice room (roomPassword "" when it has none). */
    public static void enter(BaseSocket socket, String account, String password, int roomId, String roomPassword) {
        // Keep this order: login, then startServer, then enterRoom, because the server runs the
        // socket's commands in sequence.
        socket.login(account, password, 0);
        socket.startServer();
        socket.enterRoom(roomId, 1, 2, roomPassword);
    }

    /** What OpenPlayDF loaded from /Room/GetMyLiveRoom (its choices do nothing before). */
    private static Object myRooms(DialogFragment choice) {
        try {
            // If openLiveInfo is renamed, this fails loudly with an AssertionError instead of
            // returning a null that await would wait on until timeout.
            java.lang.reflect.Field f = choice.getClass().getDeclaredField("openLiveInfo");
            f.setAccessible(true);
            return f.get(choice);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
