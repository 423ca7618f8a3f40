/*
 * Checks that a user in the backend's second lottery mode sees the lottery entry on the find tab.
 * The account is put in that mode before any test, so login reports mode 1. Tapping the entry
 * starts LotteryCenterActivity, which is then built and shows its empty view.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In this build, the find tab (message home) offers the lottery center to users on the second lottery mode. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @BeforeClass
    public static void backend() {
        // Adds 10003 to the backend's second lottery mode before any test logs in, so that
        // account's profile carries the mode.
        AppTestSupport.backend().state().lotteryMode2.add(10003);
    }

    @Test
    public void lotteryEntryOpensTheLotteryCenter() {
        HomeTestSupport.login("carol", "carol123", 10003);
        // Waits for the logged-in user's profile to report mode 1 before the home page is built,
        // since the entry's visibility depends on it.
        await("the lottery mode", () -> User.get().getnLotteryMode() == 1);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        click(activity.findViewById(R.id.tab_find));
        // The find tab's fragment is looked up by its "find" tag once the tab has been tapped.
        View entry = activity.getSupportFragmentManager().findFragmentByTag("find").requireView()
                .findViewById(R.id.rl_messagetype_lottery);
        assertEquals(View.VISIBLE, entry.getVisibility());
        click(entry);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LotteryCenterActivity.class.getName(), next.getComponent().getClassName());
        LotteryCenterActivity center = Robolectric.buildActivity(LotteryCenterActivity.class, next).setup().get();
        // The lottery center loads its list after setup, so its empty view is awaited rather than
        // checked at once.
        await("no prizes yet", () -> center.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
