/*
 * Checks the H5 host and its JsInjection bridge under Robolectric. The activity is built from a
 * web_type extra, and the platform WebView behind the SDK wrapper is shadowed to read its last
 * loaded URL and the bridge registered as "android". Bridge calls post work to the main looper, so
 * each call is followed by idling it before checking the started activity, the share sheet or the
 * finishing state. The last test sends a share response into the share callback activity and
 * expects the open page to be handed a javascript result URL.
 */
package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.third.share.FacebookShare;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.wxapi.WXEntryActivity;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The H5 host and its JsInjection bridge; a page's share and a share result reaching the page. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /**
     * The web_type extra alone chooses the page and title; the activity is set up but never made
     * visible.
     */
    private static WebActivity open(String webType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("web_type", webType);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * The activity's WebView is the SDK wrapper; its getView returns the platform WebView, which
     * is what Robolectric can shadow.
     */
    private static ShadowWebView page(WebActivity activity) {
        WebView webView = activity.findViewById(R.id.web_view);
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    @Test
    public void aWebTypeOpensItsPageWithTheBridge() {
        WebActivity activity = open("web_level");

        assertEquals(activity.getString(R.string.web_title_level), activity.getTitle().toString());
        // The level page is loaded with the user's id appended as a useridx query.
        assertTrue(page(activity).getLastLoadedUrl().startsWith(ApiUrls.buildLiveUrl("/H5/User/Level") + "?useridx="));

        JsInjection bridge = (JsInjection) page(activity).getJavascriptInterface("android");
        bridge.openview("https://live.streamhost.example/H5/Active/Index");
        // The bridge's openview posts its work, so the looper is idled before the started activity
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://live.streamhost.example/H5/Active/Index", next.getStringExtra("web_url"));

        // Idling afterwards lets the posted close run; the activity is then finishing.
        bridge.closeview(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPagesShareOpensTheShareSheetWithItsLink() {
        WebActivity activity = open("web_iron_fans");
        JsInjection bridge = (JsInjection) page(activity).getJavascriptInterface("android");
        // Arguments are title, description, image and link; the assertions below show title going
        // to h5_title and description to desc.
        bridge.share("Fans week", "Join the fans club", "https://img.example/fans.png",
                "https://live.streamhost.example/H5/Active/Index");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShareBottomDialogFragment sheet = (ShareBottomDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ShareBottomDialogFragment");

        // Picking the Facebook entry in the sheet starts FacebookShare with the share details as
        // extras.
        HomeTestSupport.click(HomeTestSupport.findText(sheet.requireView(), activity.getString(R.string.facebook)));
        Intent toFacebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookShare.class.getName(), toFacebook.getComponent().getClassName());
        assertEquals("Join the fans club", toFacebook.getStringExtra("desc"));
        assertEquals("Fans week", toFacebook.getStringExtra("h5_title"));
        // The shared link is the page's own URL with a sharetype query added.
        assertTrue(toFacebook.getStringExtra("share_url").startsWith("https://live.streamhost.example/H5/Active/Index?sharetype="));
    }

    @Test
    public void aPagesOwnShareLeavesOutTheUsersIdAndToken() {
        WebActivity activity = open("web_level");
        JsInjection bridge = (JsInjection) page(activity).getJavascriptInterface("android");
        // With no arguments the page shares itself; although its loaded URL carries useridx, the
        // shared link must carry neither useridx nor token.
        bridge.share();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShareBottomDialogFragment sheet = (ShareBottomDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ShareBottomDialogFragment");

        HomeTestSupport.click(HomeTestSupport.findText(sheet.requireView(), activity.getString(R.string.facebook)));
        String link = shadowOf(activity).getNextStartedActivity().getStringExtra("share_url");
        assertTrue(link, link.startsWith(ApiUrls.buildLiveUrl("/H5/User/Level")));
        assertTrue(link, !link.contains("useridx=") && !link.contains("token="));
    }

    @Test
    public void aWeChatShareResultReachesThePage() {
        WebActivity activity = open("web_iron_fans");
        // Built without an intent; only its response callback is used.
        WXEntryActivity wechat = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // An error code of 0 is a successful share, which is what the expected "success" in the
        // page's URL reflects.
        resp.errCode = 0;
        wechat.onResp(resp);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The result reaches the web page that is already open, as a javascript URL loaded into
        // it.
        assertEquals("javascript:shareResult('wx','success')", page(activity).getLastLoadedUrl());
        assertTrue(wechat.isFinishing());
    }
}
