/*
 * Sends createOrder requests that the test backend answers with an error code and checks what an
 * OnError subscriber leads to: when its handler returns false a toast with the network error text
 * appears, and when it returns true no toast appears. The error is observed on the main thread so
 * that any toast is shown on Robolectric's main looper, and await waits until the handler has
 * stored the error.
 */
package com.zalveren.miaolive.net.callback;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.OrderWeixin;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.third.pay.PayType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.zalveren.wanfenglive.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.atomic.AtomicReference;

/** A backend error reply (code other than 100) reaching the app's OnError handling. */
@RunWith(RobolectricTestRunner.class)
public class OnErrorTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void anUnhandledBackendErrorIsShownAsAToast() {
        // Written by the error callback and read by await on the test thread, hence an
        // AtomicReference.
        AtomicReference<Throwable> seen = new AtomicReference<>();
        // User 99999 is not on the backend, so the reply carries code 101 and the text "user not
        // found".
        LiveApi.createOrder(99999, 6, PayType.WEIXIN, OrderWeixin.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                }, (OnError) e -> {
                    seen.set(e);
                    // Returning false leaves the error unhandled here, the case in which the toast
                    // checked below appears.
                    return false;
                });

        await("error reply", () -> seen.get() != null);
        // The error's localized message holds the reply code and getMessage holds the reply text,
        // so the two differ.
        assertEquals("101", seen.get().getLocalizedMessage());
        assertEquals("user not found", seen.get().getMessage());
        // A reply error arrives as HttpSender's ParseException, an IOException, which OnError
        // shows as the network error text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHandledErrorShowsNothing() {
        AtomicReference<Throwable> seen = new AtomicReference<>();
        LiveApi.createOrder(10002, 0, PayType.ALIPAY, OrderWeixin.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                }, (OnError) e -> {
                    seen.set(e);
                    // True marks the error as handled, so no toast follows.
                    return true;
                });

        await("error reply", () -> seen.get() != null);
        // Robolectric resets its shadows between tests, so null means no toast was shown in this
        // test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
