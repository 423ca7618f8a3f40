package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalveren.miaolive.AppTestSupport;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** A5: the login page's third-party buttons sign in and log in with the platform's account. */
@RunWith(RobolectricTestRunner.class)
public class LoginThirdPartyTest {

    /** WeChat's public signing certificate, which the open SDK checks on the installed WeChat app. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Before
    public void startFacebookSdk() {
        // A device starts the manifest's FacebookInitProvider with the app; a platform login logs app events.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.zalveren.wanfenglive.FacebookInitProvider");
    }

    /** Waits until the login page hands over to home with a new account of the platform. */
    private static void assertLoggedInWith(LoginActivity login, String platform, int before) {
        await(platform + " login", login::isFinishing);
        int idx = User.get().getIdx();
        assertNotEquals(before, idx);
        assertTrue(BackendState.current().user(idx).userId.startsWith(platform));
        boolean home = false;
        for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
            home |= next.getComponent() != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(home);
    }

    @Test
    public void signInStandInsLogIn() {
        int[] buttons = {R.id.iv_qq, R.id.iv_weibo, R.id.iv_twitter, R.id.iv_line};
        String[] platforms = {"qq", "weibo", "twitter", "line"};
        for (int i = 0; i < buttons.length; i++) {
            int before = User.get().getIdx();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login.findViewById(buttons[i]));
            if (buttons[i] == R.id.iv_line) {
                // LINE signs in in the SDK's own activity, started for a result.
                ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
                LineAuthenticationActivity line = Robolectric.buildActivity(LineAuthenticationActivity.class,
                        signIn.intent).setup().get();
                shadowOf(login).receiveResult(signIn.intent, shadowOf(line).getResultCode(),
                        shadowOf(line).getResultIntent());
            }
            assertLoggedInWith(login, platforms[i], before);
        }
    }

    /** WeChat is installed; tapping its button sends the auth request, and WeChat answers the app's WXEntryActivity. */
    private static LoginActivity weChatAnswers(int errCode) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.iv_wx));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? UUID.randomUUID().toString() : null;
        resp.state = "carjob_wx_login";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        return login;
    }

    @Test
    public void weChatSignInLogsIn() {
        int before = User.get().getIdx();
        assertLoggedInWith(weChatAnswers(BaseResp.ErrCode.ERR_OK), "weixin", before);
    }

    @Test
    public void cancelledSignInStaysOnTheLoginPage() {
        LoginActivity login = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        await("cancel toast", () -> login.getString(R.string.auth_canceled).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // Google sign-in needs Google Play services, which this device lacks.
        click(login.findViewById(R.id.iv_google));
        assertEquals(login.getString(R.string.pleaseCheckGoogleInstall), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
