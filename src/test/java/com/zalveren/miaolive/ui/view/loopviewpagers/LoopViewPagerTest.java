/*
 * Builds a LoopViewPager over three strings in a bare activity, starts its banner with a 1000 ms
 * delay and moves the main looper's clock four seconds, one second at a time. A page-change
 * listener records each selected position reduced to an item index, and the binder records each
 * item it binds. Together these let the test check the order of the pages, that every item was
 * bound, and that the indicator dots follow the current page.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zalveren.miaolive.ui.view.loopviewpagers.listener.PageImageBinder;
import com.zalveren.wanfenglive.R;

import com.zalveren.miaolive.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The loop banner pages through its items on its timer, wrapping from the last to the first. */
@RunWith(RobolectricTestRunner.class)
public class LoopViewPagerTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.backend();
    }

    @Test
    public void bannerPagesThroughItemsAndWrapsAround() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoopViewPager<String> banner = new LoopViewPager<>(activity);
        activity.setContentView(banner);
        List<String> bound = new ArrayList<>();
        List<Integer> selected = new ArrayList<>();
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager's positions run past the item count, so they are taken mod 3 to get
                // the item, e.g. position 3 gives 0.
                selected.add(position % 3);
            }
        });
        banner.setData(activity, Arrays.asList("a", "b", "c"),
                (PageImageBinder<String>) (view, position, data) -> {
                    view.setContentDescription(data);
                    bound.add(data);
                });
        // 1000 ms matches the length of each clock step in the loop below.
        banner.setDelayTime(1000);
        banner.startBanner();

        // Four steps of 1000 ms; the assertions below expect three page changes from them, ending
        // on position 3.
        for (int tick = 0; tick < 4; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }

        // Trace: positions 1, 2 and 3 give items 1, 2 and 0, so the wrap from "c" back to "a"
        // shows up as 0.
        assertEquals(Arrays.asList(1, 2, 0), selected);
        assertEquals(3, banner.getViewPager().getCurrentItem());
        // A page can be bound more than once, so the LinkedHashSet drops repeats and keeps the
        // order of first binding.
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(new java.util.LinkedHashSet<>(bound)));
        // Child 1 of the banner is the indicator, with one dot per item.
        IndicatorView dots = (IndicatorView) banner.getChildAt(1);
        assertEquals(3, dots.getChildCount());
        // On item 0 the first dot uses the selected drawable and the others use the plain one.
        assertEquals(R.drawable.icon_dot_selected,
                shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_dot,
                shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
    }
}
