/*
 * Opens a voice room the way its room list does, through RoomActivity.getVoiceIntent, with audio
 * recording permission granted first. One test taps the room's up button and waits until the
 * logged-in user is found on a seat. It then checks the button's drawable. The other test opens a
 * locked room, waits for the password fragment, types one digit per box through whichever box has
 * focus, and confirms. It then expects the prompt to go away and the room's name to show.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.VoiceRoomTestSupport.roomView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.VoiceRoomTestSupport;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A voice room opened with the intent its room list builds (VoiceListFragment): a guest takes a seat from the
 * room UI, and a locked room asks for its password first.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSeatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /**
     * Builds the intent with room id, a type of 1, the display name and an empty last argument,
     * exactly as the caller passes them.
     */
    private static RoomActivity open(int roomId, String name) {
        Intent intent = RoomActivity.getVoiceIntent(RuntimeEnvironment.getApplication(), roomId, 1, name, "");
        // Permission is granted on the application before setup, so the check the activity makes
        // while it starts already finds it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        return Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
    }

    @Test
    public void takingASeatShowsTheUserOnIt() {
        HomeTestSupport.login("carol", "carol123", 10003);
        RoomActivity room = open(40001, "Alice's voice lounge");
        // The voice UI appears after setup returns, so both the room view and its up button are
        // awaited before either is used.
        await("the voice room UI", () -> roomView(room) != null && roomView(room).findViewById(R.id.iv_up_room) != null);
        RoomViewModel seats = VoiceRoomTestSupport.seats(room);
        ImageView upButton = roomView(room).findViewById(R.id.iv_up_room);

        HomeTestSupport.click(upButton);
        // Seat membership is read from the room's view model, not from the view, so the check does
        // not depend on how seats are drawn.
        await("Carol on a seat", () -> seats.findAnchorById(10003) != null);
        // A guest's button shows that she is on the mic and waits for her voice to go out.
        assertEquals(R.drawable.iv_wait_room, shadowOf(upButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLockedRoomAsksForItsPassword() {
        HomeTestSupport.login("erin", "erin123", 10005);
        RoomActivity room = open(40002, "Carol's secret room");
        // The fragment can be found by tag before its view is created, so both are required before
        // its boxes are looked up.
        await("the password prompt", () -> room.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment") != null
                && room.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment").getView() != null);
        Fragment prompt = room.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment");
        // Erin taps the first box and types the four digits; the keyboard types into the box that has the
        // focus, and each digit moves the focus on to the next empty box.
        HomeTestSupport.click(prompt.getView().findViewById(R.id.ed_pw1));
        // Each turn advances the main looper by 100 ms first, so any delayed focus move left by
        // the previous digit has run before findFocus is asked.
        for (int i = 1; i <= 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ((EditText) prompt.getView().findFocus()).append(String.valueOf(i));
        }
        // The fourth box holding "4" shows that the four digits landed one per box, in order.
        assertEquals("4", ((EditText) prompt.getView().findViewById(R.id.ed_pw4)).getText().toString());

        HomeTestSupport.click(prompt.getView().findViewById(R.id.tv_sure));
        // The prompt is removed once the password is accepted, so its no longer being added marks
        // entry into the room.
        await("the room entered", () -> !prompt.isAdded());
        // The room title comes from the name given in the intent.
        assertEquals("Carol's secret room", ((TextView) roomView(room).findViewById(R.id.tv_nickname)).getText().toString());
    }
}
