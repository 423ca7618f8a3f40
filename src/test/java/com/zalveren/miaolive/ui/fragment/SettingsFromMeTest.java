/*
 * Walks from the home screen's me tab into settings, and from there into the privacy screen, cache
 * clearing and the about page. The about page leads to the debug screen, where the test switches
 * to the test server and checks the stored values and the tester notification. Each screen is
 * reached through next, which consumes the activity's next started intent, asserts its target
 * class, and builds that activity from the same intent so its extras arrive. The item and withText
 * helpers locate rows and labels by their text. A second test reaches the same debug screen from
 * the login page's logo without logging in.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.find;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.activity.AboutActivity;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.debug.MiaoDebugActivity;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.page.SecurityPrivacyActivity;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** From the me tab: settings, the privacy settings, clearing the cache, the about page and its debug screen, which the login page's logo opens too. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFromMeTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /** The item of a RecyclerView under view whose texts contain text. */
    private static View item(View view, String text) {
        // Only the first RecyclerView found under view is searched, and only among its laid-out
        // children, so a row that is scrolled out of sight is not found. If no RecyclerView
        // exists, the loop does not run and null is returned.
        RecyclerView list = find(view, RecyclerView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The visible TextView under view showing text, or null. */
    private static View withText(View view, String text) {
        // Searches depth-first and skips whole invisible subtrees, so a hidden label that has the
        // same text is never returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Consumes the started intent, so a second call on the same activity checks the activity
     * started after that one.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent rather than a new one, so whatever extras
        // the caller set reach it.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    @Test
    public void settingsLeadToPrivacyAboutAndTheDebugScreen() {
        // Logs in before HomeActivity is built, so the me tab belongs to user 10001.
        HomeTestSupport.login("alice", "alice123", 10001);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        click(home.findViewById(R.id.tab_me));
        // The me tab's fragment is found by its tag "me", which is only there once the tab click
        // above has been handled.
        View me = home.getSupportFragmentManager().findFragmentByTag("me").requireView();
        String setting = home.getString(R.string.setting);
        // The settings row comes from a list that fills asynchronously, so the test polls for it
        // before clicking.
        await("the setting row", () -> item(me, setting) != null);
        click(item(me, setting));
        SettingActivity settings = next(home, SettingActivity.class);

        // The settings window's decor view is kept and reused for the clicks below; the settings
        // activity stays alive after the privacy screen opens over it.
        View root = settings.getWindow().getDecorView();
        click(withText(root, settings.getString(R.string.auth_security_privacy)));
        SecurityPrivacyActivity privacy = next(settings, SecurityPrivacyActivity.class);
        assertTrue(privacy.findViewById(R.id.tv_set_camera).isShown());

        // Clearing the cache says how much it freed.
        click(withText(root, settings.getString(R.string.home_setting_clear_cache)));
        // The toast must read "Cache cleared (...)" with some size between the escaped
        // parentheses, for example "Cache cleared (1.2 MB)".
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().matches("Cache cleared \\(.+\\)"));

        click(withText(root, settings.getString(R.string.home_setting_about)));
        AboutActivity about = next(settings, AboutActivity.class);
        // Five taps within three seconds of uptime open the debug screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // performClick runs synchronously, so all five taps share the same uptime and fall within
        // the window.
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.about_iv).performClick();
        }
        MiaoDebugActivity debug = next(about, MiaoDebugActivity.class);
        View screen = debug.findViewById(R.id.frame_debug);
        // The debug list starts on the release host row, labelled 正式, which the test clicks to
        // open the host dialog.
        await("the release host row", () -> item(screen, "正式") != null);

        // Switching to the test server only stores the setting; nothing connects to it here.
        click(item(screen, "正式"));
        // The host dialog is the latest AlertDialog, and its port field and test switch are filled
        // before the dialog is confirmed.
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_test_Port)).setText("7900");
        ((SwitchCompat) dialog.findViewById(R.id.sw_test)).setChecked(true);
        // Per the assertions that follow, the negative button is the one that stores the values.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the click, so the stored values and the list refresh exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KeyValueStore.getBoolean("open_test", false));
        assertEquals(7900, KeyValueStore.getInt("test_port", 0));
        // After the switch, the host row's label changes and now carries the port 7900 that was
        // entered.
        await("the test host row", () -> item(screen, "测试/172.16.30.253/7900") != null);
        // Test mode posts the tester notification, which opens this screen again.
        NotificationManager notifications = debug.getSystemService(NotificationManager.class);
        // The tester notification is looked up by id -100, and its content intent has to point
        // back at MiaoDebugActivity.
        Notification tester = shadowOf(notifications).getNotification(-100);
        assertEquals("172.16.30.253/7900", shadowOf(tester).getContentText().toString());
        assertEquals(MiaoDebugActivity.class.getName(),
                shadowOf(tester.contentIntent).getSavedIntent().getComponent().getClassName());
        // Without Tinker installed the development switch stays disabled; the pip switch is stored.
        assertFalse(item(screen, "development_device").isEnabled());
        // Clicking the pip row has to store support_pip as true.
        click(item(screen, "support_pip"));
        assertTrue(KeyValueStore.getBoolean("support_pip", false));
    }

    @Test
    public void fiveQuickTapsOnTheLoginLogoOpenTheDebugScreen() {
        // No login happens here, so the logo shortcut works from a fresh login screen.
        com.zalveren.miaolive.ui.activity.LoginActivity login =
                Robolectric.buildActivity(com.zalveren.miaolive.ui.activity.LoginActivity.class).setup().visible().get();
        View logo = login.findViewById(R.id.portrait);
        for (int i = 0; i < 5; i++) {
            click(logo);
        }
        // next fails unless the five clicks started MiaoDebugActivity.
        next(login, MiaoDebugActivity.class);
    }
}
