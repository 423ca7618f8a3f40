/*
 * Sets the user from a PacketHeader, waits for GiftManager to load the gift list, and builds a
 * GiftTabViewPager directly in a host activity. The panel is given a fixed size and filled from
 * the manager's grouped gifts and tabs. The test then selects the second tab and taps the first
 * gift of the visible page. It expects two tabs, no gift chosen before the tap, and the luxury
 * tab's first gift after it.
 */
package com.zalveren.miaolive.ui.gift;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.PacketHeader;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gift panel shows the backend's gift tabs, and a tap picks the gift to send. */
@RunWith(RobolectricTestRunner.class)
public class GiftTabViewPagerTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theBackendsTabsAreShownAndATapSelectsTheGift() {
        // The user comes from a header whose sourceId is 10004, and this is set before
        // GiftManager.getInstance runs.
        PacketHeader header = new PacketHeader();
        header.sourceId = 10004;
        User.get().init(header);
        Activity host = Robolectric.buildActivity(LotteryCenterActivity.class).setup().get();
        GiftManager gifts = GiftManager.getInstance(host);
        // getGroupedGifts and getTabs are only read once isLoaded is true; read earlier they could
        // give an empty panel.
        await("gift list", gifts::isLoaded);

        GiftTabViewPager panel = new GiftTabViewPager(host);
        // The explicit 800 by 1200 size gives the pages room to lay out children; at zero size the
        // page wait below could never end.
        host.setContentView(panel, new ViewGroup.LayoutParams(800, 1200));
        panel.init(gifts.getGroupedGifts(), gifts.getTabs(true));
        assertEquals(2, panel.mBinding.tabLayout.getTabCount());
        // Until a gift is tapped, getGift returns null.
        assertNull(panel.getGift());

        // Selecting tab 1 moves the view pager's current item, which picks the page read next.
        panel.mBinding.tabLayout.getTabAt(1).select();
        // The page is taken from the adapter's page list at the pager's current item, so it is the
        // one tab 1 just showed.
        RecyclerView page = (RecyclerView) ((GiftPagerAdapter) panel.mBinding.viewPager.getAdapter()).getPages()
                .get(panel.mBinding.viewPager.getCurrentItem());
        await("luxury gifts laid out", () -> page.getChildCount() > 0);
        page.getChildAt(0).performClick();

        // The first gift on the second tab must be the one named "Sports car".
        assertEquals("Sports car", panel.getGift().getName());
    }
}
