/*
 * Runs password login end to end against the shared backend. submit builds LoginActivity, taps the
 * iv_9158 logo until Login9158Fragment fills login_container, writes the account and password into
 * its fields and taps login_bt. A right password must finish the activity, start HomeActivity and
 * set the user idx. A wrong password must show the failure toast and keep the page open.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.Login9158Fragment;
import com.zalveren.miaolive.ui.view.LoginEditView;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Password login from the login screen, through the account/password page. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    private static void click(View view) {
        // ClickThrottle drops taps within 600 ms of the previous one.
        try {
            // 650 ms clears the 600 ms window with 50 ms to spare, at the cost of that delay on
            // every click.
            Thread.sleep(650); // ClickThrottle reads the wall clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idling the main looper runs whatever the click posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the account/password page and submits the account and password. */
    private static LoginActivity submit(String account, String password) {
        // Unlike LoginAccountsTest, the activity is only set up here, not made visible.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View logo = activity.findViewById(R.id.iv_9158);
        click(logo);
        if (!(current(activity) instanceof Login9158Fragment)) {
            // Outside Chinese locales the first tap only shows the agreement hint.
            click(logo);
        }
        await("password page", () -> current(activity) instanceof Login9158Fragment);
        // The await above guarantees that current now returns the password fragment, so
        // requireView reads that page.
        View page = current(activity).requireView();
        ((LoginEditView) page.findViewById(R.id.login_user_name)).editText.setText(account);
        ((LoginEditView) page.findViewById(R.id.login_user_password)).editText.setText(password);
        // This goes through the throttled click too, so the submit comes at least 650 ms after the
        // logo tap.
        click(page.findViewById(R.id.login_bt));
        return activity;
    }

    private static Fragment current(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
    }

    @Test
    public void rightPasswordOpensHome() {
        LoginActivity activity = submit("alice", "alice123");

        await("home page", activity::isFinishing);
        // Finishing alone does not show where the activity went, so the started Intent's component
        // is checked as well.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // 10001 is the idx the backend holds for the account "alice".
        assertEquals(10001, User.get().getIdx());
    }

    @Test
    public void wrongPasswordShowsTheFailure() {
        LoginActivity activity = submit("bob", "wrong-password");

        // The toast is matched against a literal string rather than a resource, so the text the
        // app shows must equal it exactly.
        await("failure toast", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
