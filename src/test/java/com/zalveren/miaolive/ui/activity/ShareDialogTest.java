package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.third.share.FacebookShare;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShareDialogFragment;
import com.zalveren.miaolive.wxapi.WXEntryActivity;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.List;

/**
 * The live room's share button lists the platforms; WeChat, Facebook and LINE get the room's share link from
 * /share/index; a page's withdraw share (ShareDialogFragment) says so when WeChat is absent.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void roomShareHandsTheRoomLinkToFacebook() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("carol", "carol123", 10003);
        // The main dialog is found by its tag, and the share button lives in its top-layer
        // fragment, not in the activity's own layout.
        MainDialogFragment main = (MainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment");

        click(main.getTopLayerFragment().requireView().findViewById(R.id.iv_share));
        ShareBottomDialogFragment share = (ShareBottomDialogFragment) main.getTopLayerFragment().getChildFragmentManager()
                .findFragmentByTag("ShareBottomDialogFragment");
        List<String> platforms = texts(share.requireView());
        // The assertion message is the full list of texts, so a failure shows what the sheet did
        // contain.
        assertTrue(platforms.toString(), platforms.containsAll(List.of(room.getString(R.string.share_weixin),
                room.getString(R.string.share_friend), room.getString(R.string.facebook), room.getString(R.string.line_name))));
        // The wait is on wall-clock time only: it returns once a second has passed since the sheet
        // opened, which gives the /share/index request that long to answer.
        long asked = System.currentTimeMillis();
        await("the share text from /share/index", () -> System.currentTimeMillis() > asked + 1000);

        click(HomeTestSupport.findText(share.requireView(), room.getString(R.string.facebook)));
        Intent toFacebook = shadowOf(room).getNextStartedActivity();
        assertEquals(FacebookShare.class.getName(), toFacebook.getComponent().getClassName());
        assertEquals("Alice is live", toFacebook.getStringExtra("desc"));
        // FacebookShare is built from the queued intent, so its own start can be observed; it
        // queues an ACTION_SEND aimed at the Facebook app's package.
        FacebookShare facebook = Robolectric.buildActivity(FacebookShare.class, toFacebook).setup().get();
        Intent send = shadowOf(facebook).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.facebook.katana", send.getPackage());
        // Only the prefix up to the room id is fixed, and anything after it is not checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT),
                send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://live.streamhost.example/share/room?roomid=20001"));
    }

    @Test
    public void roomShareToLineNeedsTheLineApp() throws Exception {
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);
        click(HomeTestSupport.topLayer(room).findViewById(R.id.iv_share));
        View sheet = HomeTestSupport.dialog(room.getSupportFragmentManager(), "ShareBottomDialogFragment").requireView();
        long asked = System.currentTimeMillis();
        // After this wait, the loop below pops every intent queued so far, so the later reads see
        // only what the LINE taps start.
        await("the share text from /share/index", () -> System.currentTimeMillis() > asked + 1000);
        while (shadowOf(room).getNextStartedActivity() != null) ;

        click(HomeTestSupport.findText(sheet, room.getString(R.string.line_name)));
        // Without the LINE package, the tap shows the not_line toast and starts nothing.
        assertEquals(room.getString(R.string.not_line), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(room).getNextStartedActivity());

        // A bare PackageInfo registered under LINE's package name is enough for the shadow package
        // manager to report the app as installed.
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        shadowOf(room.getPackageManager()).installPackage(line);
        click(HomeTestSupport.findText(sheet, room.getString(R.string.line_name)));
        Intent toLine = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, toLine.getAction());
        String uri = toLine.getDataString();
        assertTrue(uri, uri.startsWith("line://msg/text/"));
        String text = URLDecoder.decode(uri.substring("line://msg/text/".length()), "UTF-8");
        assertTrue(text, text.startsWith("https://live.streamhost.example/share/room?roomid=20001"));
        // The sharetype value comes from the share_line string resource, so changing that resource
        // changes the expected link.
        assertTrue(text, text.contains("sharetype=" + room.getString(R.string.share_line)));
    }

    /**
     * Set by onShare only while this test instance is registered on EventBus; it stays null if no
     * EventShare arrives.
     */
    private EventShare shared;

    /**
     * With ThreadMode.MAIN the event is delivered on the main looper, which is why the test idles
     * that looper before reading shared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShare(EventShare event) {
        shared = event;
    }

    /** With WeChat installed the room's link goes to a WeChat chat; WeChat's success answer is posted as EventShare. */
    @Test
    public void roomShareToWeChatSendsTheRoomLink() {
        // WeChat is installed before the room opens, so the share path sees it from the start.
        HomeTestSupport.installWeChat();
        RoomActivity room = HomeTestSupport.openAlicesRoom("bob", "bob123", 10002);
        click(HomeTestSupport.topLayer(room).findViewById(R.id.iv_share));
        View sheet = HomeTestSupport.dialog(room.getSupportFragmentManager(), "ShareBottomDialogFragment").requireView();
        long asked = System.currentTimeMillis();
        await("the share text from /share/index", () -> System.currentTimeMillis() > asked + 1000);
        while (shadowOf(room).getNextStartedActivity() != null) ;

        click(HomeTestSupport.findText(sheet, room.getString(R.string.share_weixin)));
        // The request reaches WeChat as an intent whose extras are the serialized
        // SendMessageToWX.Req; the request is rebuilt below from those extras.
        Intent toWeChat = shadowOf(room).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        String link = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        assertTrue(link, link.startsWith("https://live.streamhost.example/share/room?roomid=20001"));
        // Like the LINE link, this one names its platform, here with the share_wx resource.
        assertTrue(link, link.contains("sharetype=" + room.getString(R.string.share_wx)));

        // The subscriber is registered only around the answer, so it cannot catch events from the
        // earlier steps.
        EventBus.getDefault().register(this);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Copying the request's transaction ties the success answer to the request just sent.
        resp.transaction = req.transaction;
        // The answer is delivered by building WXEntryActivity and calling onResp directly.
        WXEntryActivity weChatAnswer = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        weChatAnswer.onResp(resp);
        // Idling delivers the MAIN-mode event before the subscriber is removed on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals("wx", shared.getType());
        assertTrue(shared.isSuccess());
        // The entry activity finishes itself after handling the answer.
        assertTrue(weChatAnswer.isFinishing());
    }

    @Test
    public void aPagesWithdrawShareSaysWhenWeChatIsAbsent() {
        HomeTestSupport.login("erin", "erin123", 10005);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        click(home.findViewById(R.id.tab_me));
        View me = home.getSupportFragmentManager().findFragmentByTag("me").requireView();
        String join = home.getString(R.string.join_miaolive);
        // The join row appears only after the Me tab has loaded, so the test polls for it before
        // clicking.
        await("the join row", () -> HomeTestSupport.tappable(me, join) != null);
        click(HomeTestSupport.tappable(me, join));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        com.tencent.smtt.sdk.WebView page = web.findViewById(R.id.web_view);
        // The com.tencent.smtt WebView exposes a system WebView through getView(), and the bridge
        // object is read from that view under the interface name android.
        JsInjection bridge = (JsInjection) shadowOf((android.webkit.WebView) page.getView()).getJavascriptInterface("android");

        // The share dialog is only found after the main looper idles, so the bridge call's work
        // runs on the main thread.
        bridge.onWithdrawShare(12.5f);
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialogFragment share = (ShareDialogFragment) web.getSupportFragmentManager().findFragmentByTag("shareDialogFragment");
        click(share.getDialog().findViewById(R.id.btn_weixin));
        // No WeChat package is installed in this test, so the WeChat button ends in the
        // register_weixin_fail toast.
        assertEquals(web.getString(R.string.register_weixin_fail), ShadowToast.getTextOfLatestToast());
    }
}
