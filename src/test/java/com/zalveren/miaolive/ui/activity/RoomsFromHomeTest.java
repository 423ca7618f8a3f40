/*
 * Builds RoomActivity from the two intent factories that the room lists use, once for a video room
 * and once for a voice room. Each test then checks that the expected fragment is attached and has
 * a view. Both tests log in the same account before the activity is built, so each room screen
 * starts with a user already set.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RoomActivity opens a multi-user video room and a voice room with the intents the room
 * lists build (MultiplayerVideoListFragment, VoiceListFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsFromHomeTest {

    /**
     * Runs once for the class, before any test, so the backend prepared by AppTestSupport is up
     * before the first login below.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void videoRoomOpens() {
        HomeTestSupport.login("carol", "carol123", 10003);
        Intent intent = RoomActivity.getIntent(RuntimeEnvironment.getApplication(), 30001, 1, "Bob's video party", "");
        // setup() runs create, start and resume, and visible() attaches the window, so the
        // activity's views and fragment views are laid out when get() returns.
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
        Fragment fragment = room.getChatRoomFragment();
        assertTrue(fragment instanceof ChatRoomFragment);
        // A non-null view proves the fragment got through onCreateView, not merely that it was
        // added.
        assertNotNull(fragment.getView());
    }

    @Test
    public void voiceRoomOpens() {
        HomeTestSupport.login("carol", "carol123", 10003);
        Intent intent = RoomActivity.getVoiceIntent(RuntimeEnvironment.getApplication(), 40001, 1, "Alice's voice lounge", "");
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
        // The outer VoiceFragment is found by its tag right after setup, with no polling.
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("VoiceFragment") instanceof VoiceFragment);
        // The seat fragment inside the voice fragment appears later, so the test polls until it
        // both exists and has a view, instead of asserting at once.
        await("voice seat fragment", () -> room.getVoiceRoomFragment().getFragment() instanceof VoiceRoomFragment
                && room.getVoiceRoomFragment().getFragment().getView() != null);
    }
}
