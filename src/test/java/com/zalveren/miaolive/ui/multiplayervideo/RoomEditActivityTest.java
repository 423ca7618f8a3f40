/*
 * Starts RoomEditActivity with an intent carrying an edit type and the current title, then types
 * into its single field and presses save. A valid name finishes the activity with RESULT_OK and
 * hands back the type and the new text. A bad password keeps the activity open and shows a toast
 * instead.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room settings' editor hands the new name or password back to the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomEditActivityTest {

    /** The app's start sends its requests to the backend stand-in, never outside. */
    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /**
     * The type chooses between name and password editing, and the title prefills the field.
     */
    private static RoomEditActivity start(int type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomEditActivity.class)
                .putExtra("type", type).putExtra("title", title);
        // setup() builds the activity through create, start and resume, so its views exist when
        // the test reads them.
        return Robolectric.buildActivity(RoomEditActivity.class, intent).setup().get();
    }

    @Test
    public void aNewRoomNameIsReturned() {
        RoomEditActivity activity = start(RoomEditActivity.TYPE_NAME, "Old name");
        EditText name = activity.findViewById(R.id.et_room_title);
        // The title extra is what prefills the field, so the field starts as "Old name".
        assertEquals("Old name", name.getText().toString());
        name.setText("Night owls");
        activity.findViewById(R.id.btn_room_edit_save).performClick();

        // After save, the activity is finishing and its result is RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // For a name edit the returned type is 0; -1 is only the fallback if the extra is missing.
        assertEquals(0, result.getIntExtra("type", -1));
        assertEquals("Night owls", result.getStringExtra("title"));
    }

    @Test
    public void aPasswordThatIsNotFourToEightDigitsIsRefused() {
        // The password editor uses the same et_room_title field as the name editor.
        RoomEditActivity activity = start(RoomEditActivity.TYPE_PASSWORD, "");
        EditText password = activity.findViewById(R.id.et_room_title);
        // "12a" is three characters and includes a letter, so it breaks both the four-to-eight
        // length and the digits-only rule.
        password.setText("12a");
        activity.findViewById(R.id.btn_room_edit_save).performClick();

        // A refused password leaves the activity open, and the toast carries the invalid-password
        // string.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.room_edit_password_invalid), ShadowToast.getTextOfLatestToast());
    }
}
