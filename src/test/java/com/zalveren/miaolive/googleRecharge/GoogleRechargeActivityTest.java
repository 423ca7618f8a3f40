/*
 * Runs the Google Play recharge screen under Robolectric against the shared test backend and
 * checks the two failure toasts a device without Play services would show. Each test builds its
 * own activity. The second test also drives a BillingHelper directly, passing the activity for
 * both constructor arguments, and drains the main looper so the billing failure has posted its
 * toast before the assertion reads it.
 */
package com.zalveren.miaolive.googleRecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalveren.googlepay.BillingHelper;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Google Play recharge. There is no Play Store here, so Play services are missing and Play
 * Billing cannot connect: the screen says so, and a billing query reports the failure (unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleRechargeActivityTest {

    @BeforeClass
    public static void backend() {
        // Starts the backend once for the class, before any activity is built, so the app's
        // requests have a server to reach.
        AppTestSupport.backend();
    }

    @Test
    public void withoutPlayServicesTheScreenSaysSo() {
        // setup() runs the activity through create, start and resume, so the Play services check
        // has already toasted when the assertion runs.
        GoogleRechargeActivity activity = Robolectric.buildActivity(GoogleRechargeActivity.class).setup().get();
        assertEquals(activity.getString(R.string.serviceUnabailble), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBillingQueryThatCannotConnectIsReported() {
        GoogleRechargeActivity activity = Robolectric.buildActivity(GoogleRechargeActivity.class).setup().get();
        // The helper is given a one-element mutable list of SKU ids.
        new BillingHelper(activity, activity).querySkus(new ArrayList<>(Collections.singletonList("coins_600")));
        // The connection failure arrives through the main looper, so the queue is drained first;
        // until then the latest toast could still be the Play services one from setup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());
    }
}
