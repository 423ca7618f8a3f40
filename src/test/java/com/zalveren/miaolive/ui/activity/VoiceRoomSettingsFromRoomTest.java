/*
 * Drives the owner's voice-room settings activity, reached by tapping the room's picture, and
 * checks each change in both the backend record and the room UI. Edits go through
 * RoomEditActivity: the row is tapped, the edit page is built from the captured intent and filled
 * in, and its result is delivered back by hand. Cover upload feeds a temporary image file back as
 * the photo picker's result. Another test toggles the boss-seat switch and watches both the record
 * and the switch follow. The admins row's list activity must show the room's admins.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static com.zalveren.miaolive.VoiceRoomTestSupport.roomView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalveren.album.entity.PhotoItem;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.VoiceRoomTestSupport;
import com.zalveren.miaolive.ui.multiplayervideo.ChatRoomManagerListActivity;
import com.zalveren.miaolive.ui.multiplayervideo.RoomEditActivity;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.server.BackendState;
import com.zalveren.server.ChatRooms;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

/**
 * The owner of a voice room opens its settings from the room (the room's picture) and changes its name,
 * password, notice and cover; the room server keeps them and the room shows them (the notice in its messages and
 * its notice dialog). The admins row lists the room's admins.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSettingsFromRoomTest {

    /**
     * Image bytes written into the temporary cover file that is handed back as the picker's
     * result.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /**
     * Same path as the room opens it: the room's picture records an intent, and the settings
     * activity is built from it, set up and made visible.
     */
    private static VoiceRoomSettingActivity openSettings(RoomActivity room) {
        click(roomView(room).findViewById(R.id.iv_player_head));
        Intent intent = shadowOf(room).getNextStartedActivity();
        return Robolectric.buildActivity(VoiceRoomSettingActivity.class, intent).setup().visible().get();
    }

    /** Taps a settings row, fills the edit page it opens, saves, and hands its result back to the settings. */
    private static void edit(VoiceRoomSettingActivity settings, int row, String title, String content) {
        click(settings.findViewById(row));
        // The recorded for-result intent carries the request code; passing this same intent to
        // receiveResult below lets Robolectric route the result to the matching request.
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Not made visible: the edit page is only filled in and saved, never drawn.
        RoomEditActivity edit = Robolectric.buildActivity(RoomEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_room_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_room_content)).setText(content);
        click(edit.findViewById(R.id.btn_room_edit_save));
        // Robolectric does not return results between activities by itself, so the edit page's
        // result code and data are handed to the settings' result handling here.
        shadowOf(settings).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void theOwnerRenamesTheRoomLocksItAndPostsANotice() {
        RoomActivity room = VoiceRoomTestSupport.openOwnVoiceRoom("alice", "alice123", 10001);
        VoiceRoomSettingActivity settings = openSettings(room);
        // The live backend record is held once and read again after each edit; the awaits below
        // pass only because the server changes this same object.
        ChatRooms.ChatRoom kept = BackendState.current().chatRooms.get(40001);

        // The name row takes only a title, so its content is left empty.
        edit(settings, R.id.layout_name, "Alice's jazz lounge", "");
        await("the new name in the room", () -> "Alice's jazz lounge".equals(
                ((TextView) roomView(room).findViewById(R.id.tv_nickname)).getText().toString()));
        // Once the room shows the new name, the backend record is expected to hold it already, so
        // no wait is needed.
        assertEquals("Alice's jazz lounge", kept.name);

        // The password row reuses the title field for the password text.
        edit(settings, R.id.layout_pwd, "2468", "");
        await("the password kept", () -> "2468".equals(kept.password));

        edit(settings, R.id.layout_notice, "News", "Jazz on Fridays");
        // The notice reaches the room as one of its messages, so all texts under the room view are
        // searched for it.
        await("the notice in the room's messages", () -> texts(roomView(room)).stream().anyMatch(t -> t.contains("Jazz on Fridays")));
        assertEquals("Jazz on Fridays", kept.noticeContent);
        click(roomView(room).findViewById(R.id.ll_room_public));
        // The notice dialog is shown asynchronously, so the dialog is looked up again on every
        // poll until its view holds the new text.
        await("the new notice in the notice dialog", () -> {
            DialogFragment notice = HomeTestSupport.dialog(room.getSupportFragmentManager(), "VoiceRoomNoticeDF");
            return notice != null && texts(notice.requireView()).contains("Jazz on Fridays");
        });
    }

    @Test
    public void theOwnerUploadsACoverAndSeesTheAdmins() throws Exception {
        RoomActivity room = VoiceRoomTestSupport.openOwnVoiceRoom("alice", "alice123", 10001);
        VoiceRoomSettingActivity settings = openSettings(room);
        // Kept for comparison, since a successful upload is seen only as a changed cover value.
        String before = BackendState.current().chatRooms.get(40001).cover;

        // Permissions are granted first, so tapping the picture row starts the picker directly
        // instead of asking.
        shadowOf(settings).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        click(settings.findViewById(R.id.layout_pic));
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        // What the photo picker (PhotoListActivity) hands back: the cropped file in "selectPhotoList".
        File picked = File.createTempFile("cover", ".png");
        Files.write(picked.toPath(), PNG);
        ArrayList<PhotoItem> photos = new ArrayList<>();
        photos.add(new PhotoItem(picked.getAbsolutePath()));
        // The result mimics the picker: RESULT_OK with one PhotoItem for the temporary file, under
        // the "selectPhotoList" key the settings read.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectPhotoList", photos));
        // The cover changes only after the file is uploaded and the backend record is updated.
        await("the new cover kept", () -> !before.equals(BackendState.current().chatRooms.get(40001).cover));

        click(settings.findViewById(R.id.layout_manager));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The admins list is built from the intent the admins row starts, since Robolectric does
        // not launch it.
        ChatRoomManagerListActivity admins = Robolectric.buildActivity(ChatRoomManagerListActivity.class, intent).setup().visible().get();
        // The list fills after a backend call, so the whole window's texts are polled for the
        // admin's name.
        await("Dave, the vice owner, listed", () -> texts(admins.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Dave")));
    }

    @Test
    public void theOwnerOpensAndClosesTheBossSeat() {
        RoomActivity room = VoiceRoomTestSupport.openOwnVoiceRoom("alice", "alice123", 10001);
        VoiceRoomSettingActivity settings = openSettings(room);
        ChatRooms.ChatRoom kept = BackendState.current().chatRooms.get(40001);
        android.view.View row = settings.findViewById(R.id.layout_switch_boss);
        androidx.appcompat.widget.SwitchCompat boss = HomeTestSupport.find(row, androidx.appcompat.widget.SwitchCompat.class);
        // The settings must first show the room's name, meaning the room's data has loaded;
        // clicking earlier could toggle from a default state.
        await("the room's settings", () -> texts(settings.getWindow().getDecorView()).contains(kept.name));

        // Each click toggles the boss seat; both the backend's isWheat8 and the switch must agree
        // before the next click.
        click(row);
        await("the boss seat open", () -> kept.isWheat8 == 1 && boss.isChecked());
        click(row);
        await("the boss seat closed", () -> kept.isWheat8 == 0 && !boss.isChecked());
    }
}
