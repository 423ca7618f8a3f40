/*
 * Covers the account screens end to end against one backend started per class: changing the
 * password, filing an account deletion, logging out from settings, and the hidden tap sequence on
 * the about page. login drives LoginController from a bare host activity and waits until the idx
 * is set and the host has finished. The tests then build the real screens, click through their
 * fragments and dialogs, and check both the UI toasts or intents and the server's BackendState.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.databinding.ChangePasswordBinding;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.debug.MiaoDebugActivity;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.ui.fragment.EditPasswordFragment;
import com.zalveren.miaolive.ui.fragment.LogoutDialogFragment;
import com.zalveren.miaolive.ui.fragment.accountLogout.AccountLogoutFragment;
import com.zalveren.miaolive.ui.fragment.accountLogout.LogoutCheckingFragment;
import com.zalveren.server.BackendServer;
import com.zalveren.wanfenglive.R;

import androidx.databinding.DataBindingUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account safety (password change), account deletion, logout and the about page. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Kept so the tests can read the server's state after the UI calls return.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.backend();
    }

    /** Logs in through LoginController as the login page does. */
    private static void login(String account, String password, int idx) {
        // A plain Activity is enough as the host; the wait below relies on LoginController
        // finishing it once login succeeds.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginController.getInstance(host).login(account, password, 0);
        // Both conditions are needed: the idx confirms the user was stored, and the finishing host
        // confirms the controller completed its flow.
        await("login of " + account, () -> User.get().getIdx() == idx && host.isFinishing());
    }

    @Test
    public void passwordIsChangedFromAccountSafety() {
        login("dave", "dave123", 10004);
        AccountSafeActivity activity = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // The fragment transaction is only committed when the main looper runs, hence the idle
        // after it.
        activity.showEidtPassword();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // Waits until the fragment has a view, since its data binding is read from that view next.
        await("password page", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof EditPasswordFragment && f.getView() != null));
        EditPasswordFragment edit = (EditPasswordFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditPasswordFragment).findFirst().get();
        ChangePasswordBinding binding = DataBindingUtil.getBinding(edit.requireView());
        // A wrong current password is tried first, so the server has to refuse with old_pwd_error
        // before the correct one is accepted.
        binding.currentPasswordEdit.setText("wrong-old");
        binding.newPasswordEdit.setText("dave456");
        binding.confirmPasswordEdit.setText("dave456");
        binding.submitButton.performClick();
        await("old password refused", () -> activity.getString(R.string.old_pwd_error).equals(ShadowToast.getTextOfLatestToast()));

        // Only the current-password field changes; the new and confirm fields still hold dave456
        // from the first attempt.
        binding.currentPasswordEdit.setText("dave123");
        binding.submitButton.performClick();
        await("password changed", () -> activity.getString(R.string.tip_password_changed).equals(ShadowToast.getTextOfLatestToast()));
        // Checks that the server itself now stores the new password, not just that the toast
        // appeared.
        assertTrue(server.state().passwordMatches(server.state().user(10004), "dave456"));
    }

    @Test
    public void deletionRequestIsFiledThenUnderReview() {
        login("erin", "erin123", 10005);
        AccountLogoutActivity activity = Robolectric.buildActivity(AccountLogoutActivity.class).setup().get();
        // The first fragment in edit_content_layout for a user with no pending request is the
        // deletion form.
        await("deletion form", () -> current(activity) instanceof AccountLogoutFragment && current(activity).getView() != null);
        current(activity).requireView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking next shows a ConfirmDialogFragment as the only child of the form, and its
        // positive button confirms the request.
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) current(activity).getChildFragmentManager().getFragments().get(0);
        confirm.requireView().findViewById(R.id.btn_position).performClick();

        await("under review", () -> current(activity) instanceof LogoutCheckingFragment);
        // The server records the pending deletion by user idx.
        assertTrue(server.state().deletionPending.contains(10005));

        // A second fresh activity goes straight to the review fragment, because the server already
        // holds the pending request.
        AccountLogoutActivity again = Robolectric.buildActivity(AccountLogoutActivity.class).setup().get();
        await("review screen at once", () -> current(again) instanceof LogoutCheckingFragment);
    }

    /**
     * Returns whichever fragment currently fills the activity's edit_content_layout container.
     */
    private static Fragment current(AccountLogoutActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.edit_content_layout);
    }

    @Test
    public void logoutConfirmClearsTheUserAndGoesHome() {
        // A device starts the manifest's FacebookInitProvider with the app; Robolectric does not.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.zalveren.wanfenglive.FacebookInitProvider");
        login("carol", "carol123", 10003);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The dialog is shown directly, not through a settings click, and is later looked up by
        // the same "logout" tag.
        new LogoutDialogFragment().show(settings.getSupportFragmentManager(), "logout");
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is the androidx AppCompat AlertDialog, not the platform one, so the cast and
        // getButton use that type.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ((LogoutDialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("logout")).getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the looper so the logout handling and the navigation home run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, User.get().getIdx()); // a new, logged-out user
        // The "logout" boolean extra on the home intent is what marks that the home screen was
        // reached by logging out.
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("logout", false));
    }

    @Test
    public void fiveTapsOnTheLogoOpenTheDebugScreen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View logo = about.findViewById(R.id.about_iv);
        // The taps are counted against the uptime, which starts near zero under the test runner.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // Four taps must not open anything; the fifth tap below is the one that starts
        // MiaoDebugActivity.
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        assertEquals(null, shadowOf(about).getNextStartedActivity());
        logo.performClick();
        Intent debug = shadowOf(about).getNextStartedActivity();
        assertEquals(MiaoDebugActivity.class.getName(), debug.getComponent().getClassName());
    }
}
