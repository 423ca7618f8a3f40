/*
 * Builds MultiplayVideoViewModel on the application, records each value its video-data LiveData
 * emits, and calls initData to start the load. The test waits for the first emission that holds a
 * list. It then checks that list's two rooms, their order and the first room's id.
 */
package com.zalveren.miaolive.ui.multiplayervideo.viewmodel;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.Multiplay;
import com.zalveren.miaolive.model.MultiplayVideoData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The video room tab lists the backend's multi-user video rooms. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayVideoViewModelTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theListShowsTheBackendsVideoRooms() {
        MultiplayVideoViewModel vm = new MultiplayVideoViewModel(RuntimeEnvironment.getApplication());
        List<MultiplayVideoData> results = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every emission is appended to results
        // without an activity.
        vm.getVideoData().observeForever(results::add);
        vm.initData();
        // Both checks are needed: the test should only continue once the first emission has
        // arrived and carries a list.
        await("video rooms", () -> !results.isEmpty() && results.get(0).getList() != null);

        // Only the first emission is read, so a later refresh would not change what is asserted.
        List<Multiplay> rooms = results.get(0).getList();
        assertEquals(2, rooms.size());
        assertEquals("Bob's video party", rooms.get(0).getRoomName());
        assertEquals(30001, rooms.get(0).getRoomid());
        assertEquals("Dave's night chat", rooms.get(1).getRoomName());
    }
}
