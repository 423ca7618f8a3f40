package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.VoiceRoomTestSupport.roomView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

/**
 * A40: a voice room opened with the intent its room list builds (VoiceListFragment): a guest takes a seat from the
 * room UI, and a locked room asks for its password first.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSeatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    private static RoomActivity open(int roomId, String name) {
        Intent intent = RoomActivity.getVoiceIntent(RuntimeEnvironment.getApplication(), roomId, 1, name, "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        return Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
    }

    private static void editTexts(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) editTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void takingASeatShowsTheUserOnIt() {
        HomeTestSupport.login("carol", "carol123", 10003);
        RoomActivity room = open(40001, "Alice's voice lounge");
        await("the voice room UI", () -> roomView(room) != null && roomView(room).findViewById(R.id.iv_up_room) != null);
        RoomViewModel seats = VoiceRoomTestSupport.seats(room);
        ImageView upButton = roomView(room).findViewById(R.id.iv_up_room);

        HomeTestSupport.click(upButton);
        await("Carol on a seat", () -> seats.findAnchorById(10003) != null);
        // A guest's button shows that she is on the mic and waits for her voice to go out.
        assertEquals(R.drawable.iv_wait_room, shadowOf(upButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLockedRoomAsksForItsPassword() {
        HomeTestSupport.login("erin", "erin123", 10005);
        RoomActivity room = open(40002, "Carol's secret room");
        await("the password prompt", () -> room.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment") != null
                && room.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment").getView() != null);
        Fragment prompt = room.getSupportFragmentManager().findFragmentByTag("VoicePwdFragment");
        List<EditText> boxes = new ArrayList<>();
        editTexts(prompt.getView(), boxes);
        assertEquals(4, boxes.size());
        for (int i = 0; i < 4; i++) boxes.get(i).setText(String.valueOf(i + 1));

        HomeTestSupport.click(prompt.getView().findViewById(R.id.tv_sure));
        await("the room entered", () -> !prompt.isAdded());
        assertEquals("Carol's secret room", ((TextView) roomView(room).findViewById(R.id.tv_nickname)).getText().toString());
    }
}
