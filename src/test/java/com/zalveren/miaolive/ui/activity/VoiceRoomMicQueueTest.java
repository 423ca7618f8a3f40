/*
 * Checks the owner-approval path of the mic queue end to end. The owner's room is opened and its
 * settings activity is built from the intent the room starts, and the auto-up switch is turned off
 * until the backend's room record shows approval is needed. A second socket session then enters
 * the room and sends a request, and the test waits until the owner's RoomViewModel lists that user
 * as queued. It opens the queue dialog, taps agree on its first row, and waits until the user
 * holds a seat and has left the queue. Every step awaits the state the previous one produced.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.VoiceRoomTestSupport.roomView;
import static com.zalveren.miaolive.VoiceRoomTestSupport.seats;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.VoiceRoomTestSupport;
import com.zalveren.miaolive.databinding.VoiceRoomSettingBinding;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.voiceroom.fragment.UpMicManagerVoiceDialog;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.server.BackendState;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** In a room whose owner approves who goes up, a guest's request waits in the mic queue until approved. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomMicQueueTest {

    /**
     * Runs once before any test in the class, so the backend is up before the room is opened.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theOwnerApprovesAQueuedRequestAndTheGuestIsSeated() {
        RoomActivity room = VoiceRoomTestSupport.openOwnVoiceRoom("alice", "alice123", 10001);
        // Tapping the room's picture only records the started intent; Robolectric does not launch
        // it, so the settings activity is built by hand from that intent.
        click(roomView(room).findViewById(R.id.iv_player_head));
        Intent intent = shadowOf(room).getNextStartedActivity();
        VoiceRoomSettingActivity settings = Robolectric.buildActivity(VoiceRoomSettingActivity.class, intent).setup().visible().get();
        // The switch must first show the room's current "on" state; clicking before that could
        // toggle from a default value, and the backend wait below would never pass.
        await("free mic shown on", () -> binding(settings).switchAutoUp.isChecked());
        click(settings.findViewById(R.id.layout_switch_autoUp));
        // The click alone proves nothing; the backend's room record must reach isAuto 0 before any
        // request is sent, or the guest could be seated at once instead of queued.
        await("the room asks for approval", () -> BackendState.current().chatRooms.get(40001).isAuto == 0);

        BaseSocket erin = HomeTestSupport.session("erin", "erin123");
        erin.enterRoom(40001, 1, 2, "");
        // The request goes straight over the second session's socket, with no UI involved; only
        // the owner's view model is checked for its effect.
        erin.sendMsg(31016, 10005, 10005, -1, 0, 1, new StringField("", 32), 0);
        await("Erin in the queue", () -> seats(room).isUpMicUser(10005));

        // Tapping the queue count opens the queue dialog as a child fragment of the voice
        // fragment, which is where queueRow looks for it.
        click(roomView(room).findViewById(R.id.up_list_num));
        Fragment voice = room.getVoiceRoomFragment().getFragment();
        await("the queue dialog", () -> queueRow(voice) != null);
        click(queueRow(voice).findViewById(R.id.bt_agree));
        // Both halves are needed: the guest found on a seat, and no longer listed as waiting, so
        // approval moved the guest rather than copying the entry.
        await("Erin on a seat", () -> seats(room).findAnchorById(10005) != null && !seats(room).isUpMicUser(10005));
        // The guest session leaves the room once the test is done.
        erin.exitRoom(2);
    }

    /**
     * Reads the activity's private binding by reflection; a missing or renamed field fails the
     * test through an AssertionError rather than a reflection exception.
     */
    private static VoiceRoomSettingBinding binding(VoiceRoomSettingActivity settings) {
        try {
            Field f = VoiceRoomSettingActivity.class.getDeclaredField("binding");
            f.setAccessible(true);
            return (VoiceRoomSettingBinding) f.get(settings);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first row of the mic queue dialog, or null while it is not shown. */
    private static View queueRow(Fragment voice) {
        // Only a queue dialog whose view already exists counts, so a dialog that is added but not
        // yet created yields null and the await polls again.
        for (Fragment f : voice.getChildFragmentManager().getFragments()) {
            if (f instanceof UpMicManagerVoiceDialog && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rv_list);
                // Under Robolectric the list may have no laid-out children even with data, so it
                // is measured and laid out once at 1080 by 1920 to make the adapter bind its rows.
                if (list.getChildCount() == 0) {
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1080, 1920);
                }
                // Still null if the adapter has nothing to show yet, which keeps the caller's
                // await waiting.
                return list.getChildCount() == 0 ? null : list.getChildAt(0);
            }
        }
        // No queue dialog is attached yet.
        return null;
    }
}
