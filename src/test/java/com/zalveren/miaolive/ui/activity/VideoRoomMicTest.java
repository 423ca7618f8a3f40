/*
 * Reaches Bob's video party the way a user does, through the home page's video-room tab, then
 * checks three controls: going up the mic, the room card's follow button, and the notice dialog.
 * Local helpers walk the view tree for a TextView with a given text and climb to its first
 * clickable ancestor, since a list row, not its label, takes the tap. The room is built from the
 * intent the home page started, with camera and audio permissions granted first. Results are
 * checked in the room UI or in the backend state held in the static field.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.fragment.RoomCardDF;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In Bob's video party, opened from the home page's video-room tab, a guest goes up the mic, opens the room card and reads the room's notice. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomMicTest {

    /**
     * Backend state read by the follow test; set once before the tests run.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    /** The view a user taps to reach the TextView showing text (the first such view up its parents). */
    private static View tappable(View root, String text) {
        // The text must be on screen: if no TextView shows it, view is null and the climb fails at
        // once.
        View view = textView(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View textView(View view, String text) {
        // Searches depth-first with children in order, so the first match in layout order wins.
        // contentEquals compares the text whatever CharSequence the view holds, spanned or plain.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Carol opens the video-room tab of the home page and taps Bob's video party. */
    private static RoomActivity openBobsVideoParty() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View decor = home.getWindow().getDecorView();
        await("the video-room tab", () -> texts(decor).contains("Video rooms"));
        HomeTestSupport.click(tappable(decor, "Video rooms"));
        await("Bob's video party in the list", () -> texts(decor).contains("Bob's video party"));
        HomeTestSupport.click(tappable(decor, "Bob's video party"));

        // Under Robolectric the tap only records the intent, so the room activity is built from it
        // by hand below.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Granted before the room activity is created, so its setup runs with camera and audio
        // access already present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
        // The chat room fragment and its view can appear after setup, so both are polled for.
        await("the room UI", () -> room.getChatRoomFragment() != null && room.getChatRoomFragment().getView() != null);
        return room;
    }

    /** The dialog of the room card the room UI shows, or null. */
    private static Dialog card(RoomActivity room) {
        // Searches the chat fragment's child fragments, not the activity's. The result is null
        // until a RoomCardDF exists, and can also be null while that fragment has no dialog yet.
        for (Fragment f : room.getChatRoomFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof RoomCardDF) return ((DialogFragment) f).getDialog();
        }
        return null;
    }

    @Test
    public void goingUpTheMicPutsTheUserOnASeat() {
        RoomActivity room = openBobsVideoParty();
        View seats = room.findViewById(R.id.chat_room_anchor_view);
        HomeTestSupport.click(room.findViewById(R.id.iv_up_room));
        View panel = room.findViewById(R.id.beauty_setting_panel);
        await("the mic panel", () -> panel.getVisibility() == View.VISIBLE);

        HomeTestSupport.click(room.findViewById(R.id.tv_up));
        // The seat shows Carol's video; its name label (bound to Carol) is hidden while the video is on.
        await("Carol on a seat", () -> textView(seats, "Carol") != null);
    }

    @Test
    public void theRoomCardShowsTheRoomAndFollowsIt() {
        RoomActivity room = openBobsVideoParty();
        // For a guest the head image opens the room card; for the owner it starts the settings
        // page instead (see VideoRoomSettingsTest).
        HomeTestSupport.click(room.findViewById(R.id.iv_player_head));
        await("the room card", () -> card(room) != null
                && texts(card(room).getWindow().getDecorView()).contains("Bob's video party"));
        HomeTestSupport.click(card(room).findViewById(R.id.tv_room_follow));
        // Checked in the backend, not the UI: 10003 must be among room 30001's followers.
        await("Carol follows the room", () -> state.chatRooms.get(30001).followers.contains(10003));
    }

    @Test
    public void theNoticeButtonShowsTheRoomsNotice() {
        RoomActivity room = openBobsVideoParty();
        HomeTestSupport.click(room.findViewById(R.id.ll_room_public));
        await("the notice dialog with the room's notice", () -> {
            DialogFragment notice = HomeTestSupport.dialog(room.getSupportFragmentManager(), "ChatRoomNoticeDF");
            // Both notice lines must be present at once; a dialog showing only part of the notice
            // keeps the wait going.
            return notice != null && texts(notice.requireView()).containsAll(java.util.List.of("Welcome", "Take a seat and say hi"));
        });
    }
}
