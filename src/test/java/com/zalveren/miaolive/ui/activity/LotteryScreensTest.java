/*
 * Tests the lottery screens against data held in BackendState. loginAs sets the current user by
 * initialising User from a PacketHeader, without the login UI. The center test draws a lottery in
 * the backend first and logs in as its first winner, and the empty test logs in as 10003. The last
 * test logs in as 10001, lists that user's lotteries and follows the record button to
 * LotteryRecordActivity, built from the started Intent.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.PacketHeader;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The lottery center (prizes won), my lotteries and their records. */
@RunWith(RobolectricTestRunner.class)
public class LotteryScreensTest {

    /**
     * Kept from backend() so tests can read and draw lotteries directly.
     */
    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    static void loginAs(int idx) {
        PacketHeader header = new PacketHeader();
        // Only sourceId is set; it carries the idx that User.init takes the current user from.
        header.sourceId = idx;
        User.get().init(header);
    }

    @Test
    public void lotteryCenterListsThePrizesWon() {
        BackendState.Lottery lottery = state.lotteries().get(0);
        // Drawing here fixes the winners before the screen asks; winners.get(0) requires the draw
        // to return at least one.
        List<Integer> winners = state.drawLottery(lottery.id);
        loginAs(winners.get(0));

        LotteryCenterActivity activity = Robolectric.buildActivity(LotteryCenterActivity.class).setup().get();

        await("prizes", () -> !activity.getResults().isEmpty());
        // The first result's reward must equal the drawn lottery's rewardAmount.
        assertEquals(lottery.rewardAmount, activity.getResults().get(0).getReward_Amount());
    }

    @Test
    public void lotteryCenterWithoutPrizesShowsTheEmptyText() {
        // Each test sets its own user, because the class shares one User across tests.
        loginAs(10003);

        LotteryCenterActivity activity = Robolectric.buildActivity(LotteryCenterActivity.class).setup().get();

        await("empty text", () -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // Both the visible tv_empty and an empty result list are required, so a hidden list with
        // data would not pass.
        assertTrue(activity.getResults().isEmpty());
    }

    @Test
    public void myLotteriesListTheAnchorsLotteriesAndOpenTheRecords() {
        loginAs(10001);

        MyLotteryManagerActivity activity = Robolectric.buildActivity(MyLotteryManagerActivity.class).setup().get();

        await("my lotteries", () -> !activity.getItems().isEmpty());
        // The first of 10001's lotteries must carry the name held in the backend data.
        assertEquals("Coins for the audience", activity.getItems().get(0).getLotName());
        // performClick is used directly with no throttle wait; the started Intent is then read to
        // build the record screen by hand.
        activity.findViewById(R.id.btn_lottery_record).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LotteryRecordActivity.class.getName(), next.getComponent().getClassName());

        LotteryRecordActivity records = Robolectric.buildActivity(LotteryRecordActivity.class, next).setup().get();
        // The record screen must load at least one record for the lottery it was opened for.
        await("records", () -> !records.getRecords().isEmpty());
    }
}
