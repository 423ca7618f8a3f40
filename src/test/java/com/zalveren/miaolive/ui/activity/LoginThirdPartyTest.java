/*
 * Logs in through each third-party button of LoginActivity without the real platform apps. QQ,
 * Weibo, Twitter and LINE run in one loop. Facebook and WeChat need their answers injected by
 * hand: Facebook's as an activity result carrying a token, WeChat's through
 * WXEntryActivity.onResp. assertLoggedInWith is the shared check: the activity finishes, the user
 * differs from the one before, the backend userId starts with the platform name, and HomeActivity
 * was among the started activities. A cancelled WeChat reply and a Google tap without Play
 * services must both leave the page open.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.wxapi.WXEntryActivity;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** The login page's third-party buttons sign in and log in with the platform's account. */
@RunWith(RobolectricTestRunner.class)
public class LoginThirdPartyTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /**
     * This runs per test rather than per class, so the SDK is set up before every test's login.
     */
    @Before
    public void startFacebookSdk() {
        // A device starts the manifest's FacebookInitProvider with the app; a platform login logs app events.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.zalveren.wanfenglive.FacebookInitProvider");
    }

    /** Waits until the login page hands over to home with a new account of the platform. */
    private static void assertLoggedInWith(LoginActivity login, String platform, int before) {
        // Finishing is the signal that login completed; the idx checks run only after it.
        await(platform + " login", login::isFinishing);
        int idx = User.get().getIdx();
        // A changed idx shows that a new session started, and the prefix check shows which
        // platform created it; for example, the QQ button must yield a userId starting with "qq".
        assertNotEquals(before, idx);
        assertTrue(BackendState.current().user(idx).userId.startsWith(platform));
        boolean home = false;
        // Every started Intent is drained, since the login may start other activities as well;
        // home only has to be one of them.
        for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
            home |= next.getComponent() != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(home);
    }

    @Test
    public void signInStandInsLogIn() {
        // buttons and platforms are parallel arrays: index i pairs a button with the userId prefix
        // its login must produce.
        int[] buttons = {R.id.iv_qq, R.id.iv_weibo, R.id.iv_twitter, R.id.iv_line};
        String[] platforms = {"qq", "weibo", "twitter", "line"};
        for (int i = 0; i < buttons.length; i++) {
            // before is read in every round, since each round's login replaces the user from the
            // previous round.
            int before = User.get().getIdx();
            // A fresh LoginActivity is built for each platform, because the previous one has
            // finished.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login.findViewById(buttons[i]));
            if (buttons[i] == R.id.iv_line) {
                // LINE signs in in the SDK's own activity, started for a result.
                ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
                // The SDK's activity is built from the captured Intent and run through setup so
                // that it produces its result.
                LineAuthenticationActivity line = Robolectric.buildActivity(LineAuthenticationActivity.class,
                        signIn.intent).setup().get();
                // That result code and Intent are handed back to the login page under the same
                // request Intent, as a device would deliver them.
                shadowOf(login).receiveResult(signIn.intent, shadowOf(line).getResultCode(),
                        shadowOf(line).getResultIntent());
            }
            assertLoggedInWith(login, platforms[i], before);
        }
    }

    /** Facebook's login page answers the SDK's request with the signed-in user's token; the app reads the profile. */
    @Test
    public void facebookSignInLogsIn() {
        int before = User.get().getIdx();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.iv_facebook));
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The request the SDK sent is read back from the started Intent, so the token carries
        // exactly the permissions it asked for.
        LoginClient.Request request = signIn.intent.getBundleExtra(LoginFragment.REQUEST_KEY)
                .getParcelable(LoginFragment.EXTRA_REQUEST);
        // The token has a random string, the SDK's application id and user id "0". The nulls leave
        // the declined and expired permissions and all three dates unset.
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), FacebookSdk.getApplicationId(), "0",
                request.getPermissions(), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        // A RESULT_OK with a token result under RESULT_KEY is the success answer the SDK's login
        // fragment reads.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
        assertLoggedInWith(login, "facebook", before);
    }

    /** WeChat is installed; tapping its button sends the auth request, and WeChat answers the app's WXEntryActivity. */
    private static LoginActivity weChatAnswers(int errCode) {
        // WeChat is installed first, so the tap takes the path that sends the auth request.
        HomeTestSupport.installWeChat();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.iv_wx));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // The response carries a random code on success and null otherwise.
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? UUID.randomUUID().toString() : null;
        resp.state = "carjob_wx_login";
        // onResp is called directly on a freshly built WXEntryActivity; the LoginActivity returned
        // is the one that waits for the outcome.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        return login;
    }

    @Test
    public void weChatSignInLogsIn() {
        int before = User.get().getIdx();
        // A WeChat login must produce a userId prefixed "weixin".
        assertLoggedInWith(weChatAnswers(BaseResp.ErrCode.ERR_OK), "weixin", before);
    }

    @Test
    public void cancelledSignInStaysOnTheLoginPage() {
        LoginActivity login = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // A cancel must show the auth_canceled toast and leave the activity unfinished.
        await("cancel toast", () -> login.getString(R.string.auth_canceled).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // Google sign-in needs Google Play services, which this device lacks.
        click(login.findViewById(R.id.iv_google));
        // The toast is checked right away without await, so the message must be shown during the
        // tap itself.
        assertEquals(login.getString(R.string.pleaseCheckGoogleInstall), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
