/*
 * Drives a Robolectric RoomActivity for Bob's video party, opened as user 10003, and checks two
 * room controls against the test backend. One test taps the top bar and reads the URL last loaded
 * into the rankings dialog's web view. The other goes up the mic, reopens the seat panel, taps the
 * audio switch and waits for its label to change. Each test opens its own room, and the backend is
 * started once for the class before either test runs.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.dialog;
import static com.zalveren.miaolive.HomeTestSupport.findText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In Bob's video party, the room's top bar opens the rankings page, and a seated guest switches her seat to audio. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomAudioRankTest {

    /**
     * Runs once before any test, so both tests share one backend; the handle it returns is not
     * needed here.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theTopBarOpensTheRoomsRankings() {
        RoomActivity room = HomeTestSupport.openBobsVideoParty("carol", "carol123", 10003);
        click(room.findViewById(R.id.ll_chat_top));
        DialogFragment ranks = dialog(room.getSupportFragmentManager(), "WebBottomDialogFragment");
        WebView page = ranks.getView().findViewById(R.id.web);
        // The page's view is cast to the platform WebView so that Robolectric's shadow can report
        // the URL last passed to it.
        String url = shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
        // The URL is the failure message, so a mismatch shows what was loaded. The user id must
        // match the login (10003) and the room id must match Bob's party (30001).
        assertTrue(url, url.contains("/H5/Ranking/MultiRoomRank") && url.contains("useridx=10003") && url.contains("roomid=30001"));
    }

    @Test
    public void aSeatedGuestSwitchesHerSeatToAudio() {
        RoomActivity room = HomeTestSupport.openBobsVideoParty("carol", "carol123", 10003);
        View seats = room.findViewById(R.id.chat_room_anchor_view);
        View panel = room.findViewById(R.id.beauty_setting_panel);
        click(room.findViewById(R.id.iv_up_room));
        await("the mic panel", () -> panel.getVisibility() == View.VISIBLE);
        click(room.findViewById(R.id.tv_up));
        await("Carol on a seat", () -> findText(seats, "Carol") != null);

        // Once seated, the up-mic button (now the adjust icon) opens her own seat panel with the audio switch; a first
        // tap may only close the panel still open from going up.
        TextView audio = room.findViewById(R.id.tv_audio);
        // Taps at most three times and stops as soon as both the panel and the audio switch are
        // visible. A first tap that only closes the leftover panel is then followed by one that
        // opens hers. The await below still fails if three taps were not enough.
        for (int i = 0; i < 3 && !(panel.getVisibility() == View.VISIBLE && audio.getVisibility() == View.VISIBLE); i++) {
            click(room.findViewById(R.id.iv_up_room));
        }
        await("her seat panel with the audio switch", () -> panel.getVisibility() == View.VISIBLE && audio.getVisibility() == View.VISIBLE);

        String muted = room.getString(R.string.mute_voice);
        // Keeps the label from before the tap so the wait below requires a change, and not just
        // one of the two known labels, which the switch already shows.
        String before = audio.getText().toString();
        click(audio);
        // The room server relays the switch (30020) to the room; her seat and her panel follow it.
        await("the seat switched", () -> !audio.getText().toString().equals(before)
                && (audio.getText().toString().equals(muted) || audio.getText().toString().equals(room.getString(R.string.close_mute))));
    }
}
