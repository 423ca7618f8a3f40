/*
 * Tests the recharge page's payment path. The page's JavaScript bridge starts a payment, the
 * backend records an order, and WXPayEntryActivity turns the WeChat SDK's result code into a
 * toast. Before each test, bob is logged in over the room socket, so User holds his data and new
 * orders carry his id. Payment results are fed in by calling onResp directly with a PayResp.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.PacketHeader;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.wxapi.WXPayEntryActivity;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** A WeChat order created on the backend from the recharge page, and the SDK's result. */
@RunWith(RobolectricTestRunner.class)
public class RechargeH5ActivityTest {

    /**
     * The shared backend state, read for its list of orders.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    /** Logs bob in on the room server and fills User from the reply, as LoginController does. */
    public static class Login {
        /**
         * Written by the EventBus subscriber and read by await in the test, hence the atomic
         * reference.
         */
        final AtomicReference<PacketHeader> header = new AtomicReference<>();

        @Subscribe
        public void onEvent(EventLogin event) {
            // Other login event types are ignored, so a failed login leaves the header null and
            // await times out.
            if (event.getType() == EventLogin.LOGIN_SUCCESS) {
                header.set((PacketHeader) event.getObject());
            }
        }
    }

    @Before
    public void loginBob() {
        Login login = new Login();
        // Registered before the socket login starts, so the success event cannot be missed.
        EventBus.getDefault().register(login);
        BaseSocket.getInstance().login("bob", "bob123", 0);
        BaseSocket.getInstance().startServer();
        await("socket login", () -> login.header.get() != null);
        // Unregistered once used, so later logins do not write into this instance.
        EventBus.getDefault().unregister(login);
        User.get().init(login.header.get());
    }

    private static JsInjection bridge(RechargeH5Activity activity) {
        WebView webView = activity.findViewById(R.id.web_view);
        // The Tencent WebView wraps a platform WebView; the JavaScript object registered on that
        // view as android is the JsInjection the page calls.
        return (JsInjection) shadowOf((android.webkit.WebView) webView.getView()).getJavascriptInterface("android");
    }

    private static void weChatAnswers(int errCode) {
        WXPayEntryActivity wechat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        wechat.onResp(resp);
        // Runs the main-thread work the response queued, so the toast exists when the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWeChatPaymentCreatesTheOrderAndShowsTheResult() {
        // The me page's coins entry opens the recharge page.
        RechargeH5Activity activity = HomeTestSupport.openFromMe(RechargeH5Activity.class, R.id.user_cash_layout);
        // The order count before paying locates the new order, which is expected at the end of the
        // list.
        int before = state.orders().size();

        bridge(activity).onPay("weixin", "6");
        await("order created", () -> state.orders().size() == before + 1);
        BackendState.Order order = state.orders().get(before);
        // 10002 is bob, logged in by loginBob before the test.
        assertEquals(10002, order.userIdx);
        assertEquals(6, order.money);
        assertEquals("weixin", order.channel);

        // errCode 0 is the SDK's success code; -2 in the next test is its user-cancel code.
        weChatAnswers(0);
        assertEquals(activity.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledPaymentShowsWhy() {
        Robolectric.buildActivity(RechargeH5Activity.class,
                RechargeH5Activity.getIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup();
        weChatAnswers(-2);
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownChannelFails() {
        RechargeH5Activity activity = Robolectric.buildActivity(RechargeH5Activity.class,
                RechargeH5Activity.getIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        int before = state.orders().size();
        // An unknown channel must fail in the app without creating an order on the backend.
        bridge(activity).onPay("bank", "6");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(state.orders().size() == before);
    }
}
