/*
 * Follows a head photo from the me tab through permission, album pick, crop and upload, and checks
 * the new photo on the edit page and on the me page. openEditProfile logs in, taps through the me
 * tab, keeps the home controller and pauses it while the edit page is built from the captured
 * intent. The album's result and the permission dialogs are driven by hand under Robolectric.
 * Glide's pending request is read by reflection to learn which URL an ImageView was asked to show.
 * The refusal test cancels both dialogs and expects only a toast, with nothing started.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.PhotoListActivity;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.databinding.UserCenterBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * From the me tab's edit-profile row, the head photo picked in the app's album (after the photo
 * permission) is cropped, uploaded to /Upload/UserPhoto and shown on the edit page and the me page.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileAvatarTest {


    /**
     * Kept so a test can bring the home page back after the edit page closes.
     */
    private ActivityController<HomeActivity> home;

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /** Logs in, opens the me tab and taps its edit-profile row; returns the edit page the app starts. */
    private EditProfileActivity openEditProfile(String account, String password, int idx) {
        HomeTestSupport.login(account, password, idx);
        home = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        click(home.get().findViewById(R.id.tab_me));
        click(home.get().getSupportFragmentManager().findFragmentByTag("me").requireView().findViewById(R.id.rl_edit_profile));
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // Cleared so later reads of home's started activities do not return this edit-page intent.
        shadowOf(home.get()).clearNextStartedActivities();
        // Home is paused and stopped as it would be behind the edit page, so restart().resume()
        // later is a valid lifecycle step.
        home.pause().stop();
        return Robolectric.buildActivity(EditProfileActivity.class, intent).setup().visible().get();
    }

    /** The url Glide was last asked to show in view. */
    private static Object shown(ImageView view) throws ReflectiveOperationException {
        // Glide stores its request in the view's custom tag; its private "model" field holds what
        // the view was asked to load.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void pickedPhotoBecomesTheHeadOnEditAndMePages() throws Exception {
        // Places one photo on the device, so the album's first row is that picture.
        HomeTestSupport.putPhotoOnDevice("holiday.png");
        String before = BackendState.current().user(10002).photo;

        EditProfileActivity edit = openEditProfile("bob", "bob123", 10002);
        click(edit.findViewById(R.id.head));
        // The first tap shows the app's own explanation dialog, not the system prompt.
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        // The user goes on from the app's explanation and allows both permissions in the system dialog.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(explanation.getButton(DialogInterface.BUTTON_POSITIVE));

        // With the permissions granted, confirming the explanation starts the album picker.
        Intent pick = shadowOf(edit).getNextStartedActivity();
        PhotoListActivity album = Robolectric.buildActivity(PhotoListActivity.class, pick).setup().visible().get();
        // Tapping the album's first row picks the photo and sets the album's result.
        click(find(album.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        // The system hands the album's result back to the edit page.
        shadowOf(edit).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        // The upload-success toast marks the upload as finished, so the backend photo can then be
        // read.
        await("upload accepted", () -> edit.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
        String after = BackendState.current().user(10002).photo;
        assertNotEquals(before, after);
        // The logged-in user's cached profile holds the same new photo URL as the backend.
        assertEquals(after, User.get().getPhoto());
        assertEquals(after, shown(edit.findViewById(R.id.head)));

        edit.finish();
        // Home comes back through restart and resume, so the me tab can refresh and show the new
        // photo.
        home.restart().resume();
        MeFragment me = (MeFragment) home.get().getSupportFragmentManager().findFragmentByTag("me");
        // The me fragment's binding is private, so it is read by reflection to reach the head
        // view.
        Field binding = MeFragment.class.getDeclaredField("binding");
        binding.setAccessible(true);
        assertEquals(after, shown(((UserCenterBinding) binding.get(me)).ivUserHead));
    }

    @Test
    public void refusedPhotoPermissionOnlyExplains() {
        // The user cancels the app's explanation; the rationale offers the settings page, cancelled too.
        EditProfileActivity edit = openEditProfile("carol", "carol123", 10003);
        click(edit.findViewById(R.id.head));
        // Cancelling the explanation leads to a second dialog rather than the system prompt.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));

        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        // That second dialog's positive button offers the settings page.
        assertEquals(edit.getString(R.string.setting), settings.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(settings.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(edit.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        // With both dialogs cancelled, a toast is the only outcome and nothing is started.
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
