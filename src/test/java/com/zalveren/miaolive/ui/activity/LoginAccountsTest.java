/*
 * Covers the saved-account list and the freeze notice on the account/password page. passwordPage
 * opens LoginActivity and taps the iv_9158 logo until Login9158Fragment fills login_container;
 * field and current read that page's widgets. The first test logs in once with the remember box
 * ticked, then opens a new LoginActivity, picks the remembered account from its popup and logs in
 * from the filled fields. The second test marks 10005 frozen in BackendState and expects the
 * freeze dialog instead of the home page.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.Login9158Fragment;
import com.zalveren.miaolive.ui.view.LoginEditView;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A saved account is picked from the login page's list; a frozen account gets the freeze notice. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountsTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    private static Fragment current(LoginActivity activity) {
        // The page shown is whatever fragment sits in login_container, so callers read it again
        // after every navigation.
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
    }

    /** The login screen's account/password page. */
    private static LoginActivity passwordPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        View logo = activity.findViewById(R.id.iv_9158);
        click(logo);
        // The logo is tapped a second time only when the first tap did not already switch pages.
        if (!(current(activity) instanceof Login9158Fragment)) {
            click(logo); // outside Chinese locales the first tap only shows the agreement hint
        }
        // The wait runs in both cases, since the fragment swap may not be finished right after the
        // click.
        await("password page", () -> current(activity) instanceof Login9158Fragment);
        return activity;
    }

    private static LoginEditView field(LoginActivity activity, int id) {
        // Each field is a LoginEditView, and the tests use its editText and loginImg2 members
        // directly.
        return current(activity).requireView().findViewById(id);
    }

    private static View viewWithText(View view, String text) {
        // A depth-first search that returns the first TextView whose text equals the string
        // exactly, so a view showing "alice123" is not mistaken for "alice".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when nothing matches.
        return null;
    }

    @Test
    public void aSavedAccountIsPickedFromTheList() {
        LoginActivity first = passwordPage();
        // Ticking login_cb before submitting is what makes this login available as a saved account
        // to the second activity.
        click(current(first).requireView().findViewById(R.id.login_cb)); // remember the password
        field(first, R.id.login_user_name).editText.setText("alice");
        field(first, R.id.login_user_password).editText.setText("alice123");
        click(current(first).requireView().findViewById(R.id.login_bt));
        // isFinishing turning true means the login was accepted and LoginActivity handed over to
        // the home page.
        await("home after the first login", first::isFinishing);

        LoginActivity again = passwordPage();
        LoginEditView name = field(again, R.id.login_user_name);
        // loginImg2 on the name field opens the saved-account popup read below.
        click(name.loginImg2);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        await("saved account listed", () -> texts(popup.getContentView()).contains("alice"));
        // The popup shows the bare account name; the climb goes from that text up to the row with
        // the click listener.
        View row = viewWithText(popup.getContentView(), "alice");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        click(row);

        // Picking the row must fill both fields, the password too, from what the first login
        // saved.
        assertEquals("alice", name.editText.getText().toString());
        assertEquals("alice123", field(again, R.id.login_user_password).editText.getText().toString());
        click(current(again).requireView().findViewById(R.id.login_bt));
        await("home after picking the saved account", again::isFinishing);
        // 10001 is the idx the backend gives the account "alice", the same value LoginPasswordTest
        // checks.
        assertEquals(10001, User.get().getIdx());
    }

    @Test
    public void aFrozenAccountGetsTheFreezeNotice() {
        // This is set before the page is built, putting value 1 under key 10005 in the frozen map.
        BackendState.current().frozen.put(10005, 1);
        LoginActivity activity = passwordPage();
        field(activity, R.id.login_user_name).editText.setText("erin");
        field(activity, R.id.login_user_password).editText.setText("erin123");
        click(current(activity).requireView().findViewById(R.id.login_bt));

        await("freeze notice with the appeal contact", () -> {
            // The notice is a child of the login page fragment, not of the activity.
            Fragment notice = current(activity).getChildFragmentManager().findFragmentByTag("AccountFreezeDialogFragment");
            return notice != null && notice.getView() != null
                    && ((TextView) notice.requireView().findViewById(R.id.bl_content)).getText().toString().contains("service_official");
        });
        // The login must stop here: the activity stays open and the current user is not 10005.
        assertFalse(activity.isFinishing());
        assertNotEquals(10005, User.get().getIdx());
    }
}
