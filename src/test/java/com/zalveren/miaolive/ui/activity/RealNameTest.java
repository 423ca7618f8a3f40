/*
 * Walks the manual identity check under a zh-rCN configuration, where the ID number row is shown.
 * One test goes from account safety through the method choice, the name and ID form, and three
 * photos picked from the device album, then submits. It checks that the backend records the
 * pending review only after confirm. The other test checks that choosing the manual check without
 * ticking agree shows the anchor agreement dialog first, and that its OK leads to the same form.
 * Each activity is built by hand from the intent Robolectric recorded for it.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.PhotoListActivity;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.databinding.PhotoEditBinding;
import com.zalveren.miaolive.ui.fragment.ManMadeAuthFragment;
import com.zalveren.server.BackendServer;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The manual ID check from account safety: method choice, name and ID number, three album photos, review. */
// The ID number row is shown in Chinese locales (AppHolder.isOverseas).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RealNameTest {

    /**
     * Read for realNamePending, the set of user ids whose manual check awaits review.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.backend();
    }

    /** The next started intent for type; Robolectric keeps one queue for all activities. */
    private static Intent started(android.app.Activity from, Class<?> type) {
        Intent i;
        // Every intent read from the queue is consumed, including those of other types, so a
        // skipped intent cannot be found by a later call; null means the queue ran empty.
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void manualIdCheckIsFiledForReview() throws Exception {
        // The album opened later lists this photo, which each of the three slots picks as its
        // first entry.
        HomeTestSupport.putPhotoOnDevice("id.png");

        HomeTestSupport.login("carol", "carol123", 10003);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(safe.findViewById(R.id.real_name_layout));
        Intent next = started(safe, RealNameActivity.class);
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class, next).setup().get();

        View choice = realName.getSupportFragmentManager().findFragmentById(R.id.phone_container).requireView();
        // Agree is ticked first here, so the manual method opens the form directly; the second
        // test covers the path without the tick.
        click(choice.findViewById(R.id.cb_agree));
        click(choice.findViewById(R.id.man_made_authentication));
        await("ID form", () -> realName.getSupportFragmentManager().findFragmentById(R.id.phone_container) instanceof ManMadeAuthFragment);
        Fragment form = realName.getSupportFragmentManager().findFragmentById(R.id.phone_container);
        View f = form.requireView();
        ((EditText) f.findViewById(R.id.edit_realName)).setText("Carol Chen");
        ((EditText) f.findViewById(R.id.edit_phone)).setText("13800000003");
        ((EditText) f.findViewById(R.id.edit_idcard)).setText("110105194912310021");
        click(f.findViewById(R.id.nextStep));
        // The first ID number fails the app's format check: the toast is already there right after
        // the click, and no photo step is started.
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(started(realName, ManMadeAuthFinishActivity.class));

        ((EditText) f.findViewById(R.id.edit_idcard)).setText("11010519491231002X");
        click(f.findViewById(R.id.nextStep));
        Intent finishIntent = started(realName, ManMadeAuthFinishActivity.class);
        ManMadeAuthFinishActivity photos = Robolectric.buildActivity(ManMadeAuthFinishActivity.class, finishIntent).setup().get();
        // The photo page keeps its data binding in a private field, read by reflection to reach
        // the photo slots and the confirm button.
        Field field = ManMadeAuthFinishActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        PhotoEditBinding b = (PhotoEditBinding) field.get(photos);

        // Each slot starts the album for a result; the test runs the album, taps its first photo,
        // and returns the album's result code and intent to the photo page.
        for (View slot : new View[]{b.photoOne, b.photoTwo, b.photoThree}) {
            click(slot);
            ShadowActivity.IntentForResult pick = shadowOf(photos).getNextStartedActivityForResult();
            PhotoListActivity album = Robolectric.buildActivity(PhotoListActivity.class, pick.intent).setup().visible().get();
            click(find(album.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
            shadowOf(photos).receiveResult(pick.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        }
        // Nothing is filed before confirm, so a pending entry after it can only come from this
        // submission.
        assertFalse(server.state().realNamePending.contains(10003));
        click(b.confirmButton);

        await("under review", () -> photos.getString(R.string.auth_man_made_submitted).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state().realNamePending.contains(10003));
        // A successful filing closes both the photo page and the real-name page.
        assertTrue(photos.isFinishing());
        assertTrue(realName.isFinishing());
    }

    @Test
    public void manualIdCheckWithoutTickingAgreeAsksForTheAnchorAgreementFirst() {
        HomeTestSupport.login("carol", "carol123", 10003);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(safe.findViewById(R.id.real_name_layout));
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class, started(safe, RealNameActivity.class)).setup().get();

        // Agree is not ticked: the anchor agreement dialog asks first, its link words in place.
        click(realName.getSupportFragmentManager().findFragmentById(R.id.phone_container).requireView()
                .findViewById(R.id.man_made_authentication));
        // The agreement dialog is found by its tag AgreeDF in the activity's fragment manager.
        await("the agreement dialog", () -> HomeTestSupport.dialog(realName.getSupportFragmentManager(), "AgreeDF") != null);
        View agree = HomeTestSupport.dialog(realName.getSupportFragmentManager(), "AgreeDF").requireView();
        // The dialog's description must equal the anchor_agree string exactly, link words
        // included.
        assertEquals(realName.getString(R.string.anchor_agree),
                ((android.widget.TextView) agree.findViewById(R.id.agree_desc)).getText().toString());
        click(agree.findViewById(R.id.agree_ok));
        await("ID form", () -> realName.getSupportFragmentManager().findFragmentById(R.id.phone_container) instanceof ManMadeAuthFragment);
    }
}
