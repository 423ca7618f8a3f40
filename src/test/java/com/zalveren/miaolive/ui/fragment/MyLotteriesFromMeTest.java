/*
 * Gives Alice, 10001, the lottery privilege in the backend, logs her in, and walks from the me
 * tab's lottery row to MyLotteryManagerActivity and from there to LotteryRecordActivity. Each
 * screen is opened by replaying the intent that Robolectric recorded for the previous tap, and
 * each list is awaited because it fills from the backend.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LotteryRecordActivity;
import com.zalveren.miaolive.ui.activity.MyLotteryManagerActivity;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An anchor with the lottery privilege opens her lotteries from the me tab, and their records from there. */
@RunWith(RobolectricTestRunner.class)
public class MyLotteriesFromMeTest {

    @BeforeClass
    public static void backend() {
        // Set in BeforeClass, before Alice's login, so her privilege is already there when she
        // logs in.
        AppTestSupport.backend().state().lotteryRange.put(10001, 1); // Alice may start lotteries in her room
    }

    @Test
    public void theMeTabOpensMyLotteriesAndTheirRecords() {
        HomeTestSupport.login("alice", "alice123", 10001);
        // Awaited before HomeActivity is built, so the me tab is created after the privilege is
        // known.
        await("the lottery privilege", () -> User.get().getLotPrivilege() == 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        click(home.findViewById(R.id.tab_me));
        View me = home.getSupportFragmentManager().findFragmentByTag("me").requireView();
        // The row is found by its label rather than by an id and is awaited until it exists.
        await("the lottery row", () -> HomeTestSupport.tappable(me, home.getString(R.string.tv_lottery_manager)) != null);
        click(HomeTestSupport.tappable(me, home.getString(R.string.tv_lottery_manager)));

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyLotteryManagerActivity.class.getName(), next.getComponent().getClassName());
        MyLotteryManagerActivity mine = Robolectric.buildActivity(MyLotteryManagerActivity.class, next).setup().visible().get();
        // Matched by prefix because the lottery's entry has more text after that start.
        await("Alice's lottery listed", () -> texts(mine.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.startsWith("Coins for the audience")));

        click(mine.findViewById(R.id.btn_lottery_record));
        next = shadowOf(mine).getNextStartedActivity();
        assertEquals(LotteryRecordActivity.class.getName(), next.getComponent().getClassName());
        LotteryRecordActivity records = Robolectric.buildActivity(LotteryRecordActivity.class, next).setup().visible().get();
        // The records come from the backend after the activity starts, so the list is awaited
        // until it is non-empty.
        await("the records", () -> !records.getRecords().isEmpty());
    }
}
