/*
 * Exercises kid mode reached from the home screen. Class setup installs BouncyCastle and reroutes
 * every https URL opened in the JVM to the backend, so the kid API's own requests land there. Each
 * test logs a user in and keeps cycling HomeActivity until the kid-mode status yields a tip, a
 * started KidService or an intent to KidActivity. It then drives KidActivity's fragment container
 * through its screens. Passwords and the protected and time-locked sets seeded into BackendState
 * decide which path the app takes.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.kid.KidService;
import com.zalveren.kid.view.EnterKidFragment;
import com.zalveren.kid.view.KidAntiAddictionFragment;
import com.zalveren.kid.view.KidPwdFragment;
import com.zalveren.kid.view.KidTipDF;
import com.zalveren.kid.view.SeparatedEditText;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.kid.KidActivity;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.Security;

/** From the home screen, the kid-mode tip leads to the password screen; a protected account gets the anti-addiction service and screen. */
@RunWith(RobolectricTestRunner.class)
public class KidModeFromHomeTest {

    /**
     * Shared backend state; the second test seeds a password and protection for user 10004 and
     * later checks what the app changed.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
        // Adds the provider only when none named BC is registered.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        // KidApi talks HttpURLConnection to its own https host: the backend setting points it at the stand-in.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            // A stream handler factory can be set only once per JVM; returning null for every
            // protocol but https leaves the default handlers in place.
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                // The backend address comes from the wanfeng.backend system property, which must
                // be set before the first https URL is opened.
                URL base = new URL(System.getProperty("wanfeng.backend"));
                // Keeps u.getFile(), the path plus query, and swaps in the backend's scheme, host
                // and port; a port of -1 means the scheme's default.
                return new URL(base.getProtocol(), base.getHost(), base.getPort(), u.getFile()).openConnection();
            }
        });
    }

    /**
     * Returns the first fragment of the given class that has a view, because the kid dialogs are
     * found by type rather than by tag.
     */
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Home is shown again until what the kid-mode status (fetched at login) decides has happened. */
    private static HomeActivity homeUntil(String what, java.util.function.Predicate<HomeActivity> done) {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        await(what, () -> {
            if (done.test(home.get())) return true;
            // After a failed check, pausing and resuming the same activity instance gives its
            // resume-time work another pass before the next poll.
            home.pause().resume();
            return false;
        });
        return home.get();
    }

    private static KidActivity open(Intent intent) {
        // Fails early if the intent targets another activity, then builds KidActivity from that
        // intent so its extras reach it.
        assertEquals(KidActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(KidActivity.class, intent).setup().get();
    }

    private static Fragment top(KidActivity activity) {
        // This is the screen KidActivity is currently showing; it is null before any fragment is
        // added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.kid_container);
    }

    @Test
    public void tipLeadsToThePasswordScreen() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity home = homeUntil("the kid-mode tip", a -> shown(a.getSupportFragmentManager(), KidTipDF.class) != null);

        click(shown(home.getSupportFragmentManager(), KidTipDF.class).requireView().findViewById(R.id.tv_enter_kid));
        KidActivity kid = open(shadowOf(home).getNextStartedActivity());
        await("the entry screen", () -> top(kid) instanceof EnterKidFragment && top(kid).getView() != null);
        // On the entry screen, btn_next moves on to the password screen.
        click(top(kid).requireView().findViewById(R.id.btn_next));
        await("the password screen", () -> top(kid) instanceof KidPwdFragment && top(kid).getView() != null);
    }

    @Test
    public void protectedAccountGetsTheServiceAndWhenTimeIsUpTheAntiAddictionScreen() {
        // Seeded before login, so the status fetched at login reports that user 10004 is protected
        // and has a password.
        state.kidPasswords.put(10004, "1234");
        state.kidProtected.add(10004);
        HomeTestSupport.login("dave", "dave123", 10004);
        homeUntil("the anti-addiction service", a -> {
            Intent service;
            // Drains every service start recorded since the last poll; starts that are not
            // KidService are consumed and dropped.
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (KidService.class.getName().equals(service.getComponent().getClassName())) return true;
            }
            return false;
        });

        // The day's time is used up: the next start opens the anti-addiction screen.
        state.kidTimeLocked.add(10004);
        // Logging in again fetches the kid status anew, now with the time lock set.
        HomeTestSupport.login("dave", "dave123", 10004);
        HomeActivity home = homeUntil("the anti-addiction screen", a -> {
            // Uses peek rather than get, so the intent stays queued for open() below; only an
            // intent whose type extra is 1 ends the wait.
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && next.getIntExtra("type", 0) == 1;
        });
        KidActivity kid = open(shadowOf(home).getNextStartedActivity());
        await("the notice", () -> top(kid) instanceof KidAntiAddictionFragment && top(kid).getView() != null);
        assertEquals("你今日的使用时长已达上限，需监护人输入密码后才能继续使用。",
                ((TextView) top(kid).requireView().findViewById(R.id.tv_content)).getText().toString());

        // The guardian's password lifts kid mode.
        click(top(kid).requireView().findViewById(R.id.btn_next));
        await("the password step", () -> top(kid) instanceof KidPwdFragment && top(kid).getView() != null);
        ((SeparatedEditText) top(kid).requireView().findViewById(R.id.etPwd)).setText("1234");
        // The password screen uses the same btn_next id, which submits the four digits; they match
        // the password seeded for 10004.
        click(top(kid).requireView().findViewById(R.id.btn_next));
        await("mode off", () -> "青少年模式已关闭".equals(ShadowToast.getTextOfLatestToast()));
        // Turning the mode off removes the user from the protected set on the backend but leaves
        // the stored password.
        assertFalse(state.kidProtected.contains(10004));
        assertTrue(state.kidPasswords.containsKey(10004));
    }
}
