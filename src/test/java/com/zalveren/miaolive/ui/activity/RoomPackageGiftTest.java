package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.find;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.gift.PackageViewpager;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A31: in Alice's live room a gift sent from the gift panel's package page is taken from the package, not paid in coins. */
@RunWith(RobolectricTestRunner.class)
public class RoomPackageGiftTest {

    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    @Test
    public void aGiftFromThePackageIsTakenFromIt() {
        View top = HomeTestSupport.topLayer(HomeTestSupport.openAlicesRoom("dave", "dave123", 10004));
        await("Alice in the room", () -> texts(top).contains("Room people 1"));
        HomeTestSupport.click(top.findViewById(R.id.iv_gift));
        await("the gift panel", () -> HomeTestSupport.tappable(top, "Heart") != null);
        HomeTestSupport.click(top.findViewById(R.id.tv_package));
        PackageViewpager bag = find(top, PackageViewpager.class);
        // The first package gift comes selected, one to send.
        await("Dave's roses in the package, one selected", () -> texts(bag).contains("Rose") && texts(bag).contains("X1"));
        long coins = state.coins(10004);
        HomeTestSupport.click(top.findViewById(R.id.gift_send));

        await("a rose taken from the package", () -> state.packageOf(10004).getOrDefault(1, 0) == 4);
        await("the package page counts four", () -> bag.getPackageGift().getNum() == 4);
        assertEquals(coins, state.coins(10004));
    }
}
