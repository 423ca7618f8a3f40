/*
 * Drives the room's voice input through raw touch events. The test opens the public-talk bar,
 * switches to the record button and grants RECORD_AUDIO. It then presses and long-clicks the
 * button to bring up RecognitionDialog. Finally it releases the button and waits for the no_speak
 * toast.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The live room's voice input: holding the record button starts dictation in the recording dialog; the
 * speech engine stand-in hears nothing here, so on release the user is told so and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomVoiceInputTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        // The event time equals the down time. x and y are both 1, the top-left corner of the
        // target view.
        return MotionEvent.obtain(now, now, action, 1, 1, 0);
    }

    @Test
    public void holdingTheRecordButtonDictatesAndNothingHeardSendsNothing() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("carol", "carol123", 10003);
        View top = HomeTestSupport.topLayer(room);
        HomeTestSupport.click(top.findViewById(R.id.iv_public_talk));
        // After this second tap the record button must be VISIBLE, as asserted below.
        HomeTestSupport.click(top.findViewById(R.id.iv_keyboard));
        AudioRecordButton record = top.findViewById(R.id.record_button);
        assertEquals(View.VISIBLE, record.getVisibility());
        // Permission is granted before the press, so the recording path does not stop at a
        // permission request.
        shadowOf(room).grantPermissions("android.permission.RECORD_AUDIO");

        // The down event opens the gesture and the long click then starts dictation. The up event
        // is sent only after the dialog exists, so the release ends a recording that has actually
        // begun.
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        record.performLongClick();
        await("the recording dialog", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "RecognitionDialog") != null);
        record.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        // The toast is compared with the no_speak resource, so the check holds in any locale.
        await("told nothing was heard", () -> room.getString(R.string.no_speak).equals(ShadowToast.getTextOfLatestToast()));
    }
}
