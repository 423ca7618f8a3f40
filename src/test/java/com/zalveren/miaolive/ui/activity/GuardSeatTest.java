/*
 * Opens Alice's room as carol, taps the guard-seat entry on the room's top layer, and polls until
 * the guard-seat dialog shows a count of one along with Dave's name.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guard seat in Alice's live room lists her guards (Dave guards her). */
@RunWith(RobolectricTestRunner.class)
public class GuardSeatTest {

    @BeforeClass
    public static void backend() {
        // Runs once before the test so that openAlicesRoom has a backend to log in against.
        AppTestSupport.backend();
    }

    @Test
    public void theGuardSeatListsTheAnchorsGuards() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("carol", "carol123", 10003);
        View top = HomeTestSupport.topLayer(room);

        HomeTestSupport.click(top.findViewById(R.id.fl_guard_seat));

        // Polls because the dialog is only added by tag after the click; the header count and the
        // name must both appear in the same scan of its texts.
        await("Dave on the guard seat", () -> {
            DialogFragment seats = HomeTestSupport.dialog(room.getSupportFragmentManager(), "GuardSeatDialogFragment");
            return seats != null && texts(seats.getView()).containsAll(java.util.List.of("Guard seats (1)", "Dave"));
        });
    }
}
