/*
 * Builds VoiceListVM on the application, records each value its room-info LiveData emits, and
 * calls initData. The test takes the first emission that holds a list and drops entries whose room
 * id is 0. It then checks the remaining rooms' names, their order and the first room's id.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.VoiceVideoData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The voice room tab lists the backend's voice rooms, fullest first. */
@RunWith(RobolectricTestRunner.class)
public class VoiceListVMTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theListShowsTheBackendsVoiceRooms() {
        VoiceListVM vm = new VoiceListVM(RuntimeEnvironment.getApplication());
        List<VoiceVideoData> results = new ArrayList<>();
        // observeForever collects every emission without a lifecycle owner, and only the first one
        // is used.
        vm.getmMultiplayVideoInfo().observeForever(results::add);
        vm.initData();
        await("voice rooms", () -> !results.isEmpty() && results.get(0).getList() != null);

        List<VoiceItem> rooms = new ArrayList<>();
        for (VoiceItem item : results.get(0).getList()) {
            // Entries with room id 0 are dropped, so the indexes below count only entries that
            // have a real room id.
            if (item.getRoomId() != 0) rooms.add(item);
        }
        // The first real room must be 40001, and the second must have the name checked below.
        assertEquals("Alice's voice lounge", rooms.get(0).getRoomName());
        assertEquals(40001, rooms.get(0).getRoomId());
        assertEquals("Carol's secret room", rooms.get(1).getRoomName());
    }
}
