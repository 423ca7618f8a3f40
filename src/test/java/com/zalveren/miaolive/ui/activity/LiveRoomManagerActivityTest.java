/*
 * Robolectric tests of LiveRoomManagerActivity against the shared backend. One test adds a manager
 * entry (20002, 10004), logs in as 10004 and waits for the anchor name "Bob" in the rendered list.
 * The other logs in a user with no managed rooms and waits for the empty-state text to become
 * visible.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;

import android.view.View;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "My rooms" lists the live rooms the user manages. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomManagerActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void managedRoomsAreListed() {
        // The entry is added before login and setup, so the screen's first fetch already sees it.
        BackendState.current().addManager(20002, 10004);
        HomeTestSupport.login("dave", "dave123", 10004);
        LiveRoomManagerActivity activity = Robolectric.buildActivity(LiveRoomManagerActivity.class).setup().visible().get();

        // The wait searches every text under the decor view, so it passes wherever in the list the
        // name appears.
        await("Bob's room", () -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Bob")));
        // Undone so that later tests in this class, which share the backend started once in
        // backend(), see no managed room for 10004.
        BackendState.current().removeManager(20002, 10004);
    }

    @Test
    public void noManagedRoomShowsTheEmptyText() {
        HomeTestSupport.login("erin", "erin123", 10005);
        LiveRoomManagerActivity activity = Robolectric.buildActivity(LiveRoomManagerActivity.class).setup().visible().get();

        // This passes only once tv_room_manager_empty turns VISIBLE, that is, after the fetch
        // returned no rooms for 10005.
        await("the empty text", () -> activity.findViewById(R.id.tv_room_manager_empty).getVisibility() == View.VISIBLE);
    }
}
