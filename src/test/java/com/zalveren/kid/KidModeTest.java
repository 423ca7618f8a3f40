/*
 * Drives the kid-mode screens end to end under Robolectric against the test backend, checking both
 * the app's state and the server's record. A one-time class setup starts the backend, makes the BC
 * provider available and routes every https URL to the backend's host and port. The single test
 * opens KidActivity through KidManager and walks the password steps with the shared enter helper.
 * It reads each outcome from toasts, KidManager.isProtected and the server state for user 10003.
 * The second half of the test relies on the mode having been switched on by the first half.
 */
package com.zalveren.kid;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalveren.kid.view.EnterKidFragment;
import com.zalveren.kid.view.KidIsProtectedFragment;
import com.zalveren.kid.view.KidFindPwdFragment;
import com.zalveren.kid.view.KidPwdFragment;
import com.zalveren.kid.view.SeparatedEditText;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.ui.kid.KidActivity;
import com.zalveren.server.BackendServer;
import com.zalveren.wanfenglive.R;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.Security;

/** Kid mode switched on with a guardian password, then off again only with that password. */
@RunWith(RobolectricTestRunner.class)
public class KidModeTest {

    private static BackendServer server;
    /**
     * URL.setURLStreamHandlerFactory throws if it is called a second time in the same JVM, so this
     * flag keeps a repeated class setup from installing the factory twice.
     */
    private static boolean routed;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.backend();
        // Android ships the BC provider that KidApi encrypts with.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        // KidApi talks HttpURLConnection to its own https host: the backend setting points it at
        // the stand-in too.
        if (!routed) {
            routed = true;
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    URL base = new URL(System.getProperty("wanfeng.backend"));
                    return new URL(base.getProtocol(), base.getHost(), base.getPort(), u.getFile()).openConnection();
                }
            });
        }
    }

    private static KidActivity openKidMode() {
        // The 10003 and contact arguments given here are the values the find-password page is
        // later expected to show, and 10003 is also the id checked in the server state.
        KidManager.instance.login(0, "App", "10003", "contact@mail.example", KidActivity.class);
        // launchKidActivity needs a running Activity to start from. Robolectric records the
        // started intent instead of launching it, so the intent is taken and the activity is built
        // by hand.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        KidManager.instance.launchKidActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(KidActivity.class, intent).setup().get();
    }

    private static Fragment top(KidActivity activity) {
        // The fragment in kid_container is the step the screen currently shows. It is null before
        // the first transaction has run.
        return activity.getSupportFragmentManager().findFragmentById(R.id.kid_container);
    }

    /** Types the digits into the current password step and taps Next. */
    private static void enter(KidActivity activity, String digits) {
        // The test also waits for the view, because a fragment can be attached before its view
        // exists, and requireView would then throw.
        await("password step", () -> top(activity) instanceof KidPwdFragment && top(activity).getView() != null);
        Fragment step = top(activity);
        ((SeparatedEditText) step.requireView().findViewById(R.id.etPwd)).setText(digits);
        step.requireView().findViewById(R.id.btn_next).performClick();
        // Idling runs the click's follow-up on the main looper, such as the next fragment
        // transaction or a toast, before the caller checks the result or types again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordSwitchesKidModeOnAndOff() {
        KidActivity activity = openKidMode();
        await("entry screen", () -> top(activity) instanceof EnterKidFragment);
        // Next on the entry screen leads to the first password step.
        top(activity).requireView().findViewById(R.id.btn_next).performClick();

        // A mismatching confirmation is refused.
        enter(activity, "1234");
        // The second entry is the confirmation. Only one more 1234 follows before the mode turns
        // on, so after the mismatch the confirmation step must still be checking against the first
        // 1234.
        enter(activity, "4321");
        await("mismatch toast", () -> "您两次输入的密码不一致哦".equals(ShadowToast.getTextOfLatestToast()));

        enter(activity, "1234");
        await("mode on", () -> "青少年模式已开启".equals(ShadowToast.getTextOfLatestToast()));
        // App state and server record are both checked, so a change on only one side fails the
        // test.
        assertTrue(KidManager.instance.isProtected());
        assertTrue(server.state().kidProtected.contains(10003));

        // While on, the entry screen offers to switch it off with the password.
        KidActivity again = openKidMode();
        // A fresh KidActivity now opens on the protected screen, because KidManager still reports
        // the mode as on.
        await("protected screen", () -> top(again) instanceof KidIsProtectedFragment);
        assertEquals("青少年模式", ((TextView) again.findViewById(R.id.kid_title)).getText().toString());
        top(again).requireView().findViewById(R.id.btn_next).performClick();
        enter(again, "0000");
        await("wrong password", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password must leave the server record unchanged.
        assertTrue(server.state().kidProtected.contains(10003));

        // A forgotten password: the page tells the guardian where to write, then back to the password.
        top(again).requireView().findViewById(R.id.tv_find_pwd).performClick();
        await("find-password page", () -> top(again) instanceof KidFindPwdFragment && top(again).getView() != null);
        String help = ((TextView) top(again).requireView().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(help.contains("contact@mail.example") && help.contains("10003"));
        // Back returns to the password step, which the following enter waits for.
        again.getOnBackPressedDispatcher().onBackPressed();

        enter(again, "1234");
        await("mode off", () -> "青少年模式已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(KidManager.instance.isProtected());
        // Switching off must clear both KidManager and the server record for 10003.
        assertFalse(server.state().kidProtected.contains(10003));
    }
}
