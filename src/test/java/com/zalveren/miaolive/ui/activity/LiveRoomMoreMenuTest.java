/*
 * Checks the room's "more" menu from the viewer side. User 10004 opens the room through
 * HomeTestSupport and taps the top layer's maoliao_sd button. The test waits for
 * RoomFunctionMoreDialogFragment to list the guard_open string, taps that entry, and then waits
 * for WebGuardDialogFragment to be added.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;

import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** For a viewer: the "more" menu of a star anchor's room offers the guard, which opens the guard page, to a viewer without a room of his own. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomMoreMenuTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theGuardEntryOpensTheGuardPage() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);
        // The label is read from resources, so the match follows the running locale rather than a
        // fixed text.
        String guard = room.getString(R.string.guard_open);
        HomeTestSupport.click(HomeTestSupport.topLayer(room).findViewById(R.id.maoliao_sd));
        await("the more menu with the guard", () -> {
            DialogFragment menu = HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomFunctionMoreDialogFragment");
            // requireView is reached only when the menu fragment has been found.
            return menu != null && texts(menu.requireView()).contains(guard);
        });
        // The dialog is looked up again because the lambda's local variable is not visible here.
        // The view passed to click is the one tappable returns for the guard text.
        HomeTestSupport.click(HomeTestSupport.tappable(HomeTestSupport.dialog(room.getSupportFragmentManager(),
                "RoomFunctionMoreDialogFragment").requireView(), guard));
        // The guard page counts as open as soon as a fragment with that tag exists in the
        // activity's manager.
        await("the guard page", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "WebGuardDialogFragment") != null);
    }
}
