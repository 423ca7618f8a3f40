/*
 * Runs two phone-number flows end to end against the test backend: resetting a forgotten password
 * from the login page, and binding a phone from account safety. Both flows reach a Geetest step
 * that a test cannot solve. solveCaptcha therefore reads the page's private helper by reflection
 * and feeds its listener a finished result. The backend then records an SMS code, which the test
 * reads from the server state and types in. Results are checked both on the server (the stored
 * password or phone) and in the app's User singleton.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.geetest.sdk.GT3ConfigBean;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.databinding.FragmentForgetPasswordBinding;
import com.zalveren.miaolive.databinding.PhoneVerifyBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;
import com.zalveren.miaolive.ui.fragment.ForgetPasswordFragment;
import com.zalveren.miaolive.ui.fragment.Login9158Fragment;
import com.zalveren.miaolive.ui.view.LoginEditView;
import com.zalveren.server.BackendServer;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The forgotten password from the login page (with the country code picker) and binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneFlowsTest {

    /**
     * Kept so the tests can read the backend's state, such as the SMS codes it sent and the
     * accounts it stores.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppTestSupport.backend();
    }

    /**
     * Reads a private field declared on the object's own runtime class; getDeclaredField does not
     * search superclasses, so a field inherited from a parent class would throw
     * NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Plays the solved Geetest challenge: the SDK hands the dialog result to the app's listener. */
    private static String solveCaptcha(Object gtAuthHelper, String phone) throws Exception {
        GT3ConfigBean config = (GT3ConfigBean) field(gtAuthHelper, "configBean");
        // The app's listener receives the JSON shape of a solved challenge; after that, the test
        // backend records an SMS code for the phone.
        config.getListener().onDialogResult("{\"geetest_challenge\":\"c\",\"geetest_validate\":\"v\",\"geetest_seccode\":\"s\"}");
        // The code is sent asynchronously, so the method waits until the server's smsCodes map has
        // an entry for this phone before returning it.
        await("SMS code sent", () -> server.state().smsCodes.get(phone) != null);
        return server.state().smsCodes.get(phone);
    }

    private static Fragment current(LoginActivity activity) {
        // Returns whichever login page is currently in the container; it changes as the test moves
        // between pages.
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
    }

    private static void login(LoginActivity activity, String account, String password) {
        View page = current(activity).requireView();
        ((LoginEditView) page.findViewById(R.id.login_user_name)).editText.setText(account);
        ((LoginEditView) page.findViewById(R.id.login_user_password)).editText.setText(password);
        click(page.findViewById(R.id.login_bt));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View logo = activity.findViewById(R.id.iv_9158);
        click(logo);
        if (!(current(activity) instanceof Login9158Fragment)) {
            click(logo); // outside Chinese locales the first tap only shows the agreement hint
        }
        await("password page", () -> current(activity) instanceof Login9158Fragment);
        click(current(activity).requireView().findViewById(R.id.tv_forget));
        await("forget page", () -> current(activity) instanceof ForgetPasswordFragment && current(activity).getView() != null);
        ForgetPasswordFragment page = (ForgetPasswordFragment) current(activity);
        FragmentForgetPasswordBinding b = DataBindingUtil.getBinding(page.requireView());

        click(b.areaCodeText);
        // Tapping the area code starts the picker for a result; the test builds that activity
        // itself from the same intent and hands its result back.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        SelectGloalRoamingActivity roam = Robolectric.buildActivity(SelectGloalRoamingActivity.class, pick.intent).setup().get();
        // Runs pending main-thread work so the picker's list has laid-out rows before the first
        // one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) roam.findViewById(R.id.roam_list)).getChildAt(0).performClick();
        assertTrue(roam.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(roam).getResultIntent());
        // The picker's first row is expected to set the +86 area code.
        assertEquals("+86", b.areaCodeText.getText().toString());

        b.phoneEdit.setText("13800000002");
        click(b.sendCodeButton);
        String code = solveCaptcha(field(page, "captchaHelper"), "13800000002");

        // Picks a code that cannot match: if the real code is 000000 the test types 111111,
        // otherwise 000000, so the refusal path always runs.
        b.verifyCodeEdit.setText("000000".equals(code) ? "111111" : "000000");
        b.passwordView.editText.setText("bobnew99");
        click(b.submitButton);
        await("wrong code refused", () -> page.getString(R.string.ver_code_error).equals(ShadowToast.getTextOfLatestToast()));

        // With the real code, the page must return to the password login and the server must hold
        // the new password.
        b.verifyCodeEdit.setText(code);
        b.passwordView.editText.setText("bobnew99");
        click(b.submitButton);
        await("back on the password page", () -> current(activity) instanceof Login9158Fragment && current(activity).getView() != null);
        assertEquals("bobnew99", server.state().user(10002).password);

        // The old password must now fail, which is matched by the backend's exact
        // wrong-credentials toast text.
        login(activity, "bob", "bob123");
        await("old password refused", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login(activity, "bob", "bobnew99");
        // A successful login both sets the User singleton to bob's id and finishes the login
        // activity.
        await("logged in with the new password", () -> User.get().getIdx() == 10002 && activity.isFinishing());
    }

    @Test
    public void phoneIsBoundFromAccountSafety() throws Exception {
        HomeTestSupport.login("official", "official123", 10007);
        // The check needs a login that reports no bound phone; await waits for the login answer to
        // fill User.
        await("the login's word that no phone is bound", () -> !User.get().isBindPhone());
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(safe.findViewById(R.id.phone_layout));
        // The phone row shows a BindingPhoneDialogFragment, found here by type; get() throws if
        // none was added.
        BindingPhoneDialogFragment ask = (BindingPhoneDialogFragment) safe.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BindingPhoneDialogFragment).findFirst().get();
        ((androidx.appcompat.app.AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's main-thread work so the start of the bind activity is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(safe).getNextStartedActivity();
        assertEquals(PhoneBindActivity.class.getName(), next.getComponent().getClassName());

        PhoneBindActivity bind = Robolectric.buildActivity(PhoneBindActivity.class, next).setup().get();
        Fragment page = bind.getSupportFragmentManager().findFragmentById(R.id.phone_container);
        PhoneVerifyBinding b = DataBindingUtil.getBinding(page.requireView());
        b.etPhone.setText("13900000007");
        click(b.btnGetCode);
        // This page keeps its Geetest helper in a field named authHelper, unlike captchaHelper on
        // the forgotten-password page.
        String code = solveCaptcha(field(page, "authHelper"), "13900000007");
        b.etVerifyCode.setText(code);
        click(page.requireView().findViewById(R.id.btn_bind_phone));

        // The bind page finishes once the backend accepts the number; the phone is then checked on
        // the server and in User.
        await("bound", () -> bind.isFinishing());
        assertEquals("13900000007", server.state().user(10007).phone);
        assertEquals("13900000007", User.get().getPhoneNum());
        assertTrue(User.get().isBindPhone());
    }
}
