/*
 * Registers a new account by phone under Robolectric against the test backend, going from the
 * number page through the SMS code page to the profile page. In place of the Geetest step, the
 * test posts CheckMobile straight to the server and posts the step-1 PhoneAction on EventBus,
 * which moves PhoneActivity to the code page. The rest runs through the app's own pages. It checks
 * that a wrong code is refused, and that the final account is stored with the chosen password and
 * logged in.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.PhoneActionCaptchaFragment;
import com.zalveren.miaolive.ui.fragment.PhoneActionFinishFragment;
import com.zalveren.miaolive.ui.fragment.PhoneActionInitFragment;
import com.zalveren.server.BackendServer;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Phone registration. The number step ends in the Geetest dialog, whose success makes the
 * backend send the SMS code (CheckMobile) and the number page post step 1; the test does those two
 * things, then goes on through the app's code and profile pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterTest {

    /**
     * The number being registered; the server's SMS code and the new account are both looked up by
     * it.
     */
    private static final String PHONE = "13912345678";
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.backend();
    }

    /**
     * Sends a form-encoded POST to the test server and returns only the HTTP status; the response
     * body is never read.
     */
    private static int post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the stream ends the request body before getResponseCode waits for the server's
        // answer.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    private static Fragment current(PhoneActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.phone_container);
    }

    private static void type(Fragment page, int id, String text) {
        ((EditText) page.requireView().findViewById(id)).setText(text);
    }

    @Test
    public void registersWithTheSmsCodeAndLogsIn() throws Exception {
        // The phone_action extra selects the register flow in PhoneActivity.
        Intent start = new Intent().putExtra("phone_action", "register");
        PhoneActivity activity = Robolectric.buildActivity(PhoneActivity.class, start).setup().get();
        await("number page", () -> current(activity) instanceof PhoneActionInitFragment);

        // telAreaNo carries +86 URL-encoded; a 200 here means the server accepted the number and
        // stored a code in smsCodes.
        assertEquals(200, post("/Account/CheckMobile", "tel=" + PHONE + "&telAreaNo=%2B86&sendType=1"));
        String code = server.state().smsCodes.get(PHONE);
        assertNotNull(code);
        PhoneAction step1 = new PhoneAction();
        step1.setAction("register");
        step1.setStep(1);
        step1.setPhone(PHONE);
        // Step 1 for this phone tells PhoneActivity that the number was checked, and the activity
        // swaps in the code page.
        EventBus.getDefault().post(step1);
        await("code page", () -> current(activity) instanceof PhoneActionCaptchaFragment && current(activity).getView() != null);

        Fragment codePage = current(activity);
        // Guarantees a wrong code: 111111 if the real code is 000000, otherwise 000000.
        type(codePage, R.id.captcha, "000000".equals(code) ? "111111" : "000000");
        type(codePage, R.id.password, "secret99");
        View next = codePage.requireView().findViewById(R.id.nextOrDone);
        next.performClick();
        await("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Runs the main-looper tasks due within the next second before retyping and clicking
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        type(codePage, R.id.captcha, code);
        next.performClick();
        await("profile page", () -> current(activity) instanceof PhoneActionFinishFragment && current(activity).getView() != null);

        Fragment profile = current(activity);
        type(profile, R.id.nick, "Newbie");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        profile.requireView().findViewById(R.id.done).performClick();

        // The account may not exist yet while polling, so its phone is read only when findAccount
        // returns one; User must then hold the new account's idx.
        await("logged in as the new account", () -> PHONE.equals(server.state().findAccount(PHONE) == null ? null
                : server.state().findAccount(PHONE).phone) && User.get().getIdx() == server.state().findAccount(PHONE).idx);
        assertEquals("secret99", server.state().findAccount(PHONE).password);
    }
}
