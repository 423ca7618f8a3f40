/*
 * Walks the owner through RoomSettingActivity, reached by tapping the room's head image, and
 * checks each setting against backend room 30001. Robolectric only records the activities a tap
 * starts, so each page (settings, name edit, admin list) is built from the recorded intent, and
 * results are fed back with receiveResult. The timer and the new name stay on the settings page
 * until its save button sends both; the cover uploads by itself once a photo comes back. The steps
 * run in order on one settings page, and each reads the recorded intent right after its tap.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.dialog;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalveren.album.entity.PhotoItem;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.multiplayervideo.ChatRoomManagerListActivity;
import com.zalveren.miaolive.ui.multiplayervideo.RoomEditActivity;
import com.zalveren.miaolive.ui.multiplayervideo.RoomSettingActivity;
import com.zalveren.server.ChatRooms;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

/** The owner of a video party opens its settings from the room: timer, name, cover and its admins (one taken off). */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomSettingsTest {

    /**
     * Image bytes, decoded once and written to the temp file that the picker result points to.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theOwnerSetsTimerNameAndCoverAndSeesTheAdmins() throws Exception {
        // The backend's own room object: its countdown, name, cover and roles are read as the
        // steps change them.
        ChatRooms.ChatRoom party = AppTestSupport.backend().state().chatRooms.get(30001);
        RoomActivity room = HomeTestSupport.openBobsVideoParty("bob", "bob123", 10002);
        HomeTestSupport.click(room.findViewById(R.id.iv_player_head));
        Intent open = shadowOf(room).getNextStartedActivity();
        // For the owner the head image starts the settings page rather than showing a card.
        assertEquals(RoomSettingActivity.class.getName(), open.getComponent().getClassName());
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class, open).setup().visible().get();

        // Timer: two hours, saved to the room.
        HomeTestSupport.click(settings.findViewById(R.id.layout_room_time));
        await("the timer choices", () -> dialog(settings.getSupportFragmentManager(), "ChatRoomSetTimeDF") != null);
        View timer = dialog(settings.getSupportFragmentManager(), "ChatRoomSetTimeDF").requireView();
        String twoHours = settings.getString(R.string.my_chat_room_2h);
        HomeTestSupport.click(HomeTestSupport.findText(timer, twoHours));
        // Confirms the two-hour row with the first Button found in the dialog; the label below
        // updates at once, before anything is saved.
        HomeTestSupport.click(HomeTestSupport.find(timer, Button.class));
        assertEquals(twoHours, ((TextView) settings.findViewById(R.id.tv_room_time)).getText().toString());

        // Name: edited on its own page (an empty name is refused there), then saved with the timer.
        HomeTestSupport.click(settings.findViewById(R.id.layout_room_name));
        Intent editIntent = shadowOf(settings).getNextStartedActivity();
        RoomEditActivity edit = Robolectric.buildActivity(RoomEditActivity.class, editIntent).setup().visible().get();
        TextView name = edit.findViewById(R.id.et_room_title);
        assertEquals("Bob's video party", name.getText().toString());
        name.setText("");
        HomeTestSupport.click(edit.findViewById(R.id.btn_room_edit_save));
        // An empty name only shows room_edit_empty and leaves the page open, so the same edit page
        // is reused with a real name.
        assertEquals(edit.getString(R.string.room_edit_empty), ShadowToast.getTextOfLatestToast());
        name.setText("Bob's late party");
        HomeTestSupport.click(edit.findViewById(R.id.btn_room_edit_save));
        // Hands the edit page's result code and intent to the settings page, so the settings page
        // holds the new name.
        shadowOf(settings).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        HomeTestSupport.click(settings.findViewById(R.id.btn_room_save));
        // One save sends both values; the two-hour choice arrives as a countdown of 120, i.e. 2 ×
        // 60.
        await("the timer and name saved", () -> party.countdown == 120 && "Bob's late party".equals(party.name));

        // Cover: the picture the photo picker hands back is uploaded as the room's cover.
        String cover = party.cover;
        // Granted first, so the logo tap goes on to start the picker whose intent is read next.
        shadowOf(settings).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        HomeTestSupport.click(settings.findViewById(R.id.layout_room_logo));
        Intent picker = shadowOf(settings).getNextStartedActivity();
        File picked = File.createTempFile("cover", ".png");
        Files.write(picked.toPath(), PNG);
        ArrayList<PhotoItem> photos = new ArrayList<>();
        photos.add(new PhotoItem(picked.getAbsolutePath()));
        // The result carries PhotoItem entries under selectPhotoList; the settings page takes the
        // picked file's path from there to upload it.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectPhotoList", photos));
        await("the cover uploaded", () -> settings.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
        // The toast only shows the upload finished; this second wait requires the backend's cover
        // to differ from the one kept above.
        await("the room's new cover", () -> !cover.equals(party.cover));

        // Admins: Alice is one.
        HomeTestSupport.click(settings.findViewById(R.id.layout_room_manager));
        ChatRoomManagerListActivity admins = Robolectric.buildActivity(ChatRoomManagerListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().visible().get();
        await("Alice among the admins", () -> texts(admins.getWindow().getDecorView()).contains("Alice"));
        // Tapping Alice's row asks for confirmation, and the positive button removes her as an
        // admin.
        HomeTestSupport.click(HomeTestSupport.tappable(admins.getWindow().getDecorView(), "Alice"));
        HomeTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Requires both role 0 for 10001 in the backend and her row gone from the list page.
        await("Alice no longer an admin", () -> party.role(10001) == 0
                && !texts(admins.getWindow().getDecorView()).contains("Alice"));
    }
}
