/*
 * Seeds a two-day silver guard of Bob for a viewer, logs in and opens HomeActivity, then waits for
 * the renewal reminder dialog that home start shows. Clicking its open button renews through the
 * backend. Dave has enough coins and pays 300 for 30 more days. Erin does not, so she sees the
 * refusal and her guard's end time is unchanged. guardEnd reads the guard's expiry straight from
 * BackendState.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A guard that ends in two days is offered for renewal at home start, and the renewal buys 30 more days. */
@RunWith(RobolectricTestRunner.class)
public class GuardRemindTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Shared by both tests, since the backend is started once per class.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    private static DialogFragment remindAtHome(String account, String password, int idx) throws Exception {
        // The guard must exist before login so that home start finds it near its end and shows the
        // reminder.
        state.buyGuard(idx, 10002, 1, 2); // a two-day silver guard of Bob
        HomeTestSupport.login(account, password, idx);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-element array lets the polling lambda store the dialog it found, since a lambda
        // can only capture effectively final locals.
        DialogFragment[] remind = new DialogFragment[1];
        // The double-tap guard keeps the last tap's time across tests while the looper clock restarts: go on from the wall clock.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()));
        await("the renewal reminder", () -> (remind[0] = HomeTestSupport.dialog(home.getSupportFragmentManager(), "GuardRemindDialogFragment")) != null);
        return remind[0];
    }

    private static long guardEnd(int idx) {
        // Selects the guard of anchor 10002 (Bob) among the user's guards; the true flag is passed
        // as it stands.
        return state.guards(idx, true).stream().filter(g -> g.anchorIdx == 10002).findFirst().get().expireAt;
    }

    @Test
    public void theReminderRenewsTheGuardForItsPrice() throws Exception {
        DialogFragment remind = remindAtHome("dave", "dave123", 10004);
        // The text checks that the reminder names Bob and the two days that are left.
        assertTrue(HomeTestSupport.texts(remind.getView()).contains("您对Bob的守护将在2天后到期"));
        long coins = state.coins(10004);

        HomeTestSupport.click(remind.getView().findViewById(R.id.tv_open_guard));

        // The renewal is priced at 300 coins, which are taken in a single step.
        await("300 coins for 30 more days", () -> state.coins(10004) == coins - 300);
        // Two days left plus 30 renewed is about 32 days from now, so the end must lie past now
        // plus 31 days, leaving a day of margin.
        assertTrue(guardEnd(10004) > System.currentTimeMillis() + 31 * DAY);
    }

    @Test
    public void aRenewalTheCoinsDoNotCoverBuysNothing() throws Exception {
        DialogFragment remind = remindAtHome("erin", "erin123", 10005);
        long end = guardEnd(10005);

        HomeTestSupport.click(remind.getView().findViewById(R.id.tv_open_guard));

        // The refusal text comes from the server.
        await("the refusal shown", () -> "not enough coins".equals(ShadowToast.getTextOfLatestToast()));
        // Comparing with the end read before the click shows that no days were added.
        assertEquals(end, guardEnd(10005));
    }
}
