/*
 * Exercises an owner's own voice room (room 40001, opened as user 10001 through
 * VoiceRoomTestSupport) against the test backend. The emoji, notice, rankings, mounts and a
 * full-screen gift are checked in the room UI; a second user's socket session enters and sends the
 * gift. Leaving the room open as a small window is checked through the service and intents that
 * Robolectric records. ShadowSettings.setCanDrawOverlays decides which close path runs: when true,
 * the room finishes and VoiceFloatManagerService starts; when false, the overlay permission
 * settings screen is started instead.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.dialog;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static com.zalveren.miaolive.VoiceRoomTestSupport.roomView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.VoiceRoomTestSupport;
import com.zalveren.miaolive.manager.MountManager;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.BigGiftTitleLayout;
import com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView;
import com.zalveren.miaolive.ui.voiceroom.voicesmall.VoiceFloatManagerService;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

/**
 * A voice room's owner opens her room from the live tab and uses what the room links: the emoji panel (voice
 * expressions from the bootstrap), the notice, the rankings, the mounts the room loads, and the small floating
 * window when she leaves the room open (which first needs the overlay permission); a full-screen gift sent to her
 * plays with its title.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomFromHomeTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theOwnersEmojiShowsInHerRoom() {
        RoomActivity room = VoiceRoomTestSupport.openOwnVoiceRoom("alice", "alice123", 10001);
        // Taken before the tap: this seat's EmojiWebpView turning GONE later shows that the
        // animation has ended.
        View seatEmoji = HomeTestSupport.find(room.getSupportFragmentManager().findFragmentByTag("VoiceTalkFragment").getView(),
                EmojiWebpView.class);
        click(roomView(room).findViewById(R.id.iv_emoji));
        DialogFragment panel = dialog(room.getSupportFragmentManager(), "EmojiDialogFragment");
        RecyclerView page = HomeTestSupport.find(panel.getView(), RecyclerView.class);
        // The expressions load into the panel's first RecyclerView after it opens; the first row
        // is tapped once any row exists.
        await("the expressions", () -> page.getChildCount() > 0);
        click(page.getChildAt(0));

        // The room server tells the room; its messages show the emoji, with its animation, from Alice.
        await("Alice's emoji among the room's messages", () -> VoiceRoomTestSupport.seats(room).getPublicChatList().stream()
                .anyMatch(c -> c.getEmoji() != null && c.getFromUserIdx() == 10001 && c.getEmoji().getEmojiSvga() != null));
        // On her seat its animation plays and then clears (at once here: the image host serving the .svga is not run).
        await("the emoji played on Alice's seat", () -> seatEmoji.getVisibility() == View.GONE);
    }

    @Test
    public void theNoticeRankingsAndMountsOfTheRoom() {
        RoomActivity room = VoiceRoomTestSupport.openOwnVoiceRoom("alice", "alice123", 10001);
        click(roomView(room).findViewById(R.id.ll_room_public));
        await("the notice", () -> dialog(room.getSupportFragmentManager(), "VoiceRoomNoticeDF") != null
                && texts(dialog(room.getSupportFragmentManager(), "VoiceRoomNoticeDF").getView()).contains("Be kind"));
        // Dismissed so the rankings tap below reaches the room rather than the notice.
        dialog(room.getSupportFragmentManager(), "VoiceRoomNoticeDF").dismiss();

        click(roomView(room).findViewById(R.id.ll_chat_top));
        DialogFragment ranks = dialog(room.getSupportFragmentManager(), "WebBottomDialogFragment");
        WebView page = ranks.getView().findViewById(R.id.web);
        // Read through the platform WebView's shadow, as in the video room, but the voice-room
        // ranking path and room 40001 are expected here.
        String url = shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/H5/Ranking/VoiceRoomRank") && url.contains("roomid=40001"));

        // The room loads the mounts (/Mount/MountList); Dave rides his in when he enters.
        await("the mounts", () -> MountManager.getInstance().findMount(2).getPrice() == 2000);
        BaseSocket dave = HomeTestSupport.session("dave", "dave123");
        // The third argument is 2 here, while the video-room tests pass 1, and Dave's exit below
        // passes the same 2.
        dave.enterRoom(40001, 1, 2, "");
        await("Dave's mount entrance", () -> {
            View entrance = roomView(room).findViewById(R.id.iv_mounts);
            // The entrance counts only when its parent is on screen and reads Dave's name followed
            // by enter_room4.
            return entrance != null && ((View) entrance.getParent()).isShown()
                    && texts((View) entrance.getParent()).contains("Dave" + room.getString(R.string.enter_room4));
        });
        // Dave sends Alice a rocket as the room's gift bar does (to the seats picked: gift, count, type, url, seats).
        dave.sendMsg(31024, 10004, 5, 1, 2, new StringField("", 256), 1, List.of(10001));
        await("the rocket's title", () -> {
            // Searched over the whole decor view on every poll, so a title added after the gift
            // arrives is still found.
            BigGiftTitleLayout title = HomeTestSupport.find(room.getWindow().getDecorView(), BigGiftTitleLayout.class);
            return title != null && title.isShown() && texts(title).containsAll(List.of("Dave", "Alice", "Rocket"));
        });
        dave.exitRoom(2);
    }

    @Test
    public void leavingTheRoomOpenShowsTheSmallWindowThatReopensIt() {
        RoomActivity room = VoiceRoomTestSupport.openOwnVoiceRoom("alice", "alice123", 10001);
        // Set before the close tap, so the small-window choice sees the permission as granted.
        ShadowSettings.setCanDrawOverlays(true);
        click(roomView(room).findViewById(R.id.iv_close));
        click(dialog(room.getSupportFragmentManager(), "VoiceCloseMoreDF").getView().findViewById(R.id.iv_small));
        assertTrue(room.isFinishing());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VoiceFloatManagerService.class.getName(), started.getComponent().getClassName());
        // The service is created from the recorded intent and started by hand, which makes its
        // float view exist to tap.
        VoiceFloatManagerService service = Robolectric.buildService(VoiceFloatManagerService.class, started).create().startCommand(0, 1).get();
        View window = service.getFloatView();
        click(window.findViewById(R.id.container));

        // Tapping the window's container starts RoomActivity again with the voice type and room
        // 40001 as extras.
        Intent reopened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.TYPE_VOICE, reopened.getIntExtra(RoomActivity.EXTRA_TYPE, -1));
        assertEquals(40001, reopened.getIntExtra(RoomActivity.EXTRA_ROOM_ID, 0));
    }

    @Test
    public void withoutOverlayPermissionMinimizingAsksForIt() {
        RoomActivity room = VoiceRoomTestSupport.openOwnVoiceRoom("alice", "alice123", 10001);
        ShadowSettings.setCanDrawOverlays(false);
        click(roomView(room).findViewById(R.id.iv_close));
        click(dialog(room.getSupportFragmentManager(), "VoiceCloseMoreDF").getView().findViewById(R.id.iv_small));

        // Without the permission the room stays open, the only activity started is the overlay
        // permission settings screen, and no float service starts.
        assertFalse(room.isFinishing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(room).getNextStartedActivity().getAction());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
