package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;

import com.zalveren.album.entity.PhotoItem;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

/** A21: the photo picked for the avatar on the me page is uploaded to /UserInfo/Upload and becomes the user's photo. */
@RunWith(RobolectricTestRunner.class)
public class MeAvatarUploadTest {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        HomeTestSupport.login("bob", "bob123", 10002);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        click(home.findViewById(R.id.tab_me));
        MeFragment me = (MeFragment) home.getSupportFragmentManager().findFragmentByTag("me");
        String before = BackendState.current().user(10002).photo;

        // What the photo picker (PhotoListActivity) hands back: the cropped file in "selectPhotoList".
        File picked = File.createTempFile("avatar", ".png");
        Files.write(picked.toPath(), PNG);
        ArrayList<PhotoItem> photos = new ArrayList<>();
        photos.add(new PhotoItem(picked.getAbsolutePath()));
        me.onActivityResult(274, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectPhotoList", photos));

        await("upload accepted", () -> home.getString(R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
        String after = BackendState.current().user(10002).photo;
        assertEquals(after, User.get().getPhoto());
        assertNotEquals(before, after);
    }
}
